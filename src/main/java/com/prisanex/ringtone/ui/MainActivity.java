/*
 * Hosts the wallpaper screens. On start it checks connectivity, then either shows a connection
 * screen or runs an update check and fetches the wallpaper category list behind a modal loader. A
 * successful fetch stores the list in the shared AppConstance field and opens the home tab. The
 * three bottom tabs and the bottom-sheet menu swap fragments into one container through
 * loadFragment. The activity also places an adaptive banner ad and pauses and resumes it with its
 * lifecycle. In onDestroy it cancels any pending fetch and closes the loader; Back returns to the
 * home tab first and asks to exit only from there.
 */
package com.prisanex.ringtone.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ringtone.Apinetwork.APIClient;
import com.prisanex.ringtone.Apinetwork.Api;
import com.prisanex.ringtone.FontHelper.AppConstance;
import com.prisanex.ringtone.FontHelper.SecurePreferences;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.ConnectionFragment;
import com.prisanex.ringtone.fragment.wallpaper.WallpaperCategoriosFragment;
import com.prisanex.ringtone.fragment.wallpaper.WallpaperFavFragment;
import com.prisanex.ringtone.fragment.wallpaper.WallpaperHomeFragment;
import com.prisanex.ringtone.model.wallpaper.WallpaperListModel;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    @BindView(R.id.img_drawer_icon)
    ImageView img_drawer_icon;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.txt_hedar_title)
    TextView txt_hedar_title;

    @BindView(R.id.img_home)
    ImageView img_home;
    @BindView(R.id.img_category)
    ImageView img_category;
    @BindView(R.id.img_favorite)
    ImageView img_favorite;

    @BindView(R.id.txt_home)
    TextView txt_home;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_favorite)
    TextView txt_favorite;

    /**
     * Built only on first launch and used only inside that branch, so it is null on later
     * launches.
     */
    InstallReferrerClient    referrerClient;
    @BindView(R.id.wallpaper_banner)
    LinearLayout wallpaper_banner;
    /**
     * Set first inside the ad try block, so it is null only if creating the view threw; the
     * lifecycle methods check for that.
     */
    private AdView mAdView;
    /**
     * Loader shown by callApiServices and kept so onDestroy can close it; it is assigned just
     * before categoryCall, so it is non-null whenever categoryCall is.
     */
    private Dialog loaderDialog;
    /**
     * The pending category fetch, kept so onDestroy can cancel it; stays null when the device was
     * offline at start.
     */
    private Call<WallpaperListModel> categoryCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // From API 21 only the status bar is tinted; older versions drop the title and go full
        // screen instead. requestWindowFeature must run before setContentView, which is why this
        // block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_main);
        // Binding looks views up by id in the layout, so the content view must already be set.
        ButterKnife.bind(this);
        // When offline at start, the connection screen goes into frame_full, a different container
        // from the tab container frame. No fetch is made on that path, so no tab is loaded there.
        if (SecurePreferences.isConnected(MainActivity.this)) {
            new ForceUpdateAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            callApiServices();
        } else {
            ConnectionFragment connectionFragment = new ConnectionFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_full, connectionFragment).commit();
        }
        // Any failure while building the banner is only logged, and the rest of the screen keeps
        // working.
        try {
            mAdView = new AdView(this);
            mAdView.setAdSize(getAdSize());
            String banner = getResources().getString(R.string.Banner);

            mAdView.setAdUnitId(banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            wallpaper_banner.addView(mAdView);
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isFirst defaults to true, so this block runs on first launch only. The flag is written
        // right after startConnection, without waiting for the callback, so the referrer
        // connection is tried once per install whatever its outcome.
        if (getSharedPreferences("PREF", MODE_PRIVATE).getBoolean("isFirst", true)) {
            referrerClient = InstallReferrerClient.newBuilder(this).build();

            referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // The connection is closed as soon as setup finishes, whatever responseCode
                    // is; no referrer details are read here.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
            getSharedPreferences("PREF", MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
        }
        img_drawer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog();
            }
        });


        // Popup menu offering the same share, rate and more actions as the bottom sheet.
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(MainActivity.this, img_more);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.pop_menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.share:
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
                            share.setType("text/plain");

                            // The handler is checked first because starting an implicit intent
                            // that no app can take throws ActivityNotFoundException.
                            if (SecurePreferences.isAvailable(share, MainActivity.this)) {
                                startActivity(share);
                            } else {
                                Toast.makeText(getApplicationContext(), "There is no app available for this task", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case R.id.rate:
                            // The store page depends on SecurePreferences.appIsAvialble. True
                            // picks the first store URL and false picks the Play Store page, and
                            // both are keyed by this package name.
                            String url = "";
                            if (SecurePreferences.appIsAvialble(MainActivity.this)) {
                                url = "http://apps.samsung.com/appquery/appDetail.as?appId=" + getApplicationContext().getPackageName();
                            } else {
                                url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                            }
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            break;
                        case R.id.more:
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000")));
                            break;
                    }
                    return true;
                });
                popup.show();
            }
        });

    }

    /**
     * Converts the screen width to dp by dividing pixels by density. For example, 1080 px at
     * density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Determine the adaptive ad width from the screen width.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an orientation anchored adaptive banner ad size based on the device's current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds the bottom-sheet menu again on each call. Every option dismisses the sheet after
     * acting, except privacy policy, which dismisses it first.
     */
    public void showBottomSheetDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bottom_sheet_menu, null);

        LinearLayout liner_wallpaper = view.findViewById(R.id.liner_wallpaper);
        LinearLayout liner_ringtone = view.findViewById(R.id.liner_ringtone);
        LinearLayout liner_share = view.findViewById(R.id.liner_share);
        LinearLayout liner_rate = view.findViewById(R.id.liner_rate);
        LinearLayout liner_more = view.findViewById(R.id.liner_more);
        LinearLayout liner_pp = view.findViewById(R.id.liner_pp);
        liner_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the same fragment and title as OnHomeClick, but leaves the bottom tab
                // icons and colors as they were.
                loadFragment(new WallpaperHomeFragment(), "WallpaperHomeFragment");
                txt_hedar_title.setText("Recent Wallpaper");
                dialog.dismiss();
            }
        });

        liner_ringtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ringtones open as a separate activity, so this one stays beneath it in the task.
                startActivity(new Intent(MainActivity.this, RingToneActivity.class));
                dialog.dismiss();
            }
        });

        liner_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
                share.setType("text/plain");


                if (SecurePreferences.isAvailable(share, MainActivity.this)) {
                    startActivity(share);
                } else {
                    Toast.makeText(getApplicationContext(), "There is no app available for this task", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        liner_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if (SecurePreferences.appIsAvialble(MainActivity.this)) {
                    url = "http://apps.samsung.com/appquery/appDetail.as?appId=" + getApplicationContext().getPackageName();
                } else {
                    url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                dialog.dismiss();
            }
        });

        liner_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000")));

                dialog.dismiss();
            }
        });

        liner_pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the connectivity check, so it is gone whether the policy
                // dialog or the error toast follows.
                dialog.dismiss();
                if (SecurePreferences.isConnected(MainActivity.this)) {
                    privacyPolicy(MainActivity.this);
                } else {
                    Toasty.error(MainActivity.this, "Network Not Connected Try again").show();
                }
            }
        });

        dialog.setContentView(view);

        dialog.show();
    }

    /**
     * Each tab handler sets its own icon and label to the selected state and the other two to
     * unselected, then swaps in a new fragment and sets the header title. OnHomeClick is also
     * called after a successful fetch and from onBackPressed.
     */
    @OnClick(R.id.linear_home)
    void OnHomeClick() {
        img_home.setImageResource(R.drawable.ic_home_selected);
        img_category.setImageResource(R.drawable.ic_categories);
        img_favorite.setImageResource(R.drawable.ic_like);

        txt_home.setTextColor(getResources().getColor(R.color.selected));
        txt_category.setTextColor(getResources().getColor(R.color.not_selected));
        txt_favorite.setTextColor(getResources().getColor(R.color.not_selected));

        loadFragment(new WallpaperHomeFragment(), "WallpaperHomeFragment");
        txt_hedar_title.setText("Recent Wallpaper");

    }

    /**
     * Replaces whatever tab is shown with a new category fragment; the previous instance is
     * discarded, not kept.
     */
    @OnClick(R.id.linear_category)
    void OnCategoryClick() {
        img_category.setImageResource(R.drawable.ic_categories_selected);
        img_home.setImageResource(R.drawable.ic_home);
        img_favorite.setImageResource(R.drawable.ic_like);

        txt_home.setTextColor(getResources().getColor(R.color.not_selected));
        txt_category.setTextColor(getResources().getColor(R.color.selected));
        txt_favorite.setTextColor(getResources().getColor(R.color.not_selected));

        loadFragment(new WallpaperCategoriosFragment(), "WallpaperCategoriosFragment");
        txt_hedar_title.setText("Wallpaper Categories");
    }

    /**
     * Follows the same pattern for favorites; each click builds a new fragment, so its screen
     * state starts from scratch.
     */
    @OnClick(R.id.linear_favorite)
    void OnFavoriteClick() {
        img_category.setImageResource(R.drawable.ic_categories);
        img_home.setImageResource(R.drawable.ic_home);
        img_favorite.setImageResource(R.drawable.ic_like_selected);

        txt_home.setTextColor(getResources().getColor(R.color.not_selected));
        txt_category.setTextColor(getResources().getColor(R.color.not_selected));
        txt_favorite.setTextColor(getResources().getColor(R.color.selected));

        loadFragment(new WallpaperFavFragment(), "WallpaperFavFragment");
        txt_hedar_title.setText("Favorite Wallpaper");
    }


    /**
     * No addToBackStack, so tab switches never add back stack entries. Back navigation relies on
     * the tag lookup in onBackPressed instead. The category fetch can answer after the app has
     * gone to the background and its state is saved, so the home tab is committed even then.
     */
    private void loadFragment(Fragment fragment, String tag) {
        // replace removes every fragment already in frame before adding this one, and the tag
        // given here is what onBackPressed looks up.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Shows a spinning loader, then fetches the wallpaper categories through Retrofit. enqueue
     * returns at once, and the callbacks run later on the main thread.
     */
    private void callApiServices() {
        // The loader cannot be cancelled, by back or by an outside touch. It closes only through
        // onResponse or onFailure, and both of them dismiss it, or through onDestroy, which also
        // cancels the fetch.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.loding_dialoag);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView img_loding = dialog.findViewById(R.id.img_loding);
        // The rotation pivots on the image centre (0.5 of its own width and height); a linear
        // interpolator with infinite repeats gives one steady turn every 3000 ms.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(3000);
        img_loding.setAnimation(anim);
        img_loding.startAnimation(anim);

        dialog.show();
        // Stored for onDestroy, which closes the loader if the activity ends before either
        // callback does.
        loaderDialog = dialog;

        Api api = APIClient.getClient().create(Api.class);

        categoryCall = api.getImages();
        categoryCall.enqueue(new Callback<WallpaperListModel>() {
            @Override
            public void onResponse(Call<WallpaperListModel> call, Response<WallpaperListModel> response) {
                // body() is null for a non-2xx response or an empty body. In that case nothing is
                // stored, no tab is loaded, and only the loader closes.
                WallpaperListModel model = response.body();
                Log.d("MAIN", "SUCCESS");
                if (model != null) {
                    // The list is stored in the shared static field before the home tab opens, so
                    // it is in place when OnHomeClick creates the fragment.
                    AppConstance.wallpaperCategoryList = model.getWallpaperCategoryList();
                    OnHomeClick();

                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<WallpaperListModel> call, Throwable t) {
                // A fetch cancelled in onDestroy ends here too, after the activity has gone.
                if (call.isCanceled()) {
                    return;
                }
                // Unlike a successful response, this path leaves the tab area empty; only the
                // error message is shown.
                dialog.dismiss();
                if (t != null) {
                    Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();

        // loadFragment never adds to the back stack, so any entries here come from other
        // transactions; those are popped first.
        if (fm.getBackStackEntryCount() > 0) {

            fm.popBackStack();
        } else {

            // When the home tab is not shown, back returns to it; from the home tab it opens the
            // exit dialog. If the device was offline at start, no tab is present, so the first
            // back press loads home.
            Fragment recent = getSupportFragmentManager().findFragmentByTag("WallpaperHomeFragment");
            if (recent == null) {
                OnHomeClick();
            } else {
                showExitDialog();
            }
        }

    }

    /**
     * Static so that any Context can show it; the dialog is not cancelable, so only Agree closes
     * it.
     */
    public static void privacyPolicy(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialog.setTitle("Privacy Policy");
        alertDialog.setCancelable(false);

        WebView webView = new WebView(context);

        webView.loadUrl("https://docs.google.com/document/d/example-privacy-policy/edit");
        // Both overloads load the tapped link inside this WebView, so navigation stays in the
        // dialog; the String overload serves versions before API 24, where the request overload
        // does not exist.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                view.loadUrl(request.getUrl().toString());

                return false;
            }
        });

        alertDialog.setView(webView);
        alertDialog.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Pauses the banner while the activity is not in front; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * Called when returning to the activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Cancelling sends the call to onFailure with isCanceled true, which returns at once. The
        // loader is dismissed here so its window does not outlive the activity. Both steps are
        // harmless after the fetch has finished, because dismissing a closed dialog does nothing.
        if (categoryCall != null) {
            categoryCall.cancel();
            loaderDialog.dismiss();
        }
    }

}
