package com.prisanex.ringtone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.prisanex.ringtone.Apinetwork.APIClient;
import com.prisanex.ringtone.Apinetwork.Api;
import com.prisanex.ringtone.FontHelper.SecurePreferences;
import com.prisanex.ringtone.R;

/**
 * The update check: asks the backend for the latest published version name and, when it differs
 * from the installed one, offers the store page. A failed request shows nothing.
 */
public class ForceUpdateAsync extends AsyncTask<Void, Void, String> {

    private final Context context;

    public ForceUpdateAsync(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            JsonObject body = APIClient.getClient().create(Api.class).getVersion().execute().body();
            return body != null && body.has("version_name") ? body.get("version_name").getAsString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String latestVersion) {
        // A screen closed meanwhile, say as the phone turns, can show no dialog; its successor
        // checks again.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        String currentVersion;
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (latestVersion == null || latestVersion.equals(currentVersion)) {
            return;
        }
        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setTitle("Update available")
                .setMessage("Version " + latestVersion + " is available. Please update the app.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    // The same store page as the rate action.
                    String url;
                    if (SecurePreferences.appIsAvialble(context)) {
                        url = "http://apps.samsung.com/appquery/appDetail.as?appId=" + context.getPackageName();
                    } else {
                        url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    }
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                })
                .show();
    }
}
