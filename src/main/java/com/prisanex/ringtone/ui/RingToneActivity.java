/*
 * Hosts the ringtone section: a bottom bar switches between the categories and favourites
 * fragments in ringtone_frame, while search and the offline notice go into ringtone_frame_full. On
 * start it fetches the ringtone categories when connected, and otherwise shows the connection
 * fragment. A successful fetch stores the list in AppConstance and only then opens the categories
 * tab. The fetch and its loader dialog are kept in fields so onDestroy can cancel and close them.
 */
package com.prisanex.ringtone.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prisanex.ringtone.Apinetwork.APIClient;
import com.prisanex.ringtone.Apinetwork.Api;
import com.prisanex.ringtone.FontHelper.AppConstance;
import com.prisanex.ringtone.FontHelper.SecurePreferences;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.ConnectionFragment;
import com.prisanex.ringtone.fragment.ringtone.RingCategoryFragment;
import com.prisanex.ringtone.fragment.ringtone.RingtoneFavFragment;
import com.prisanex.ringtone.fragment.ringtone.SearchFragment;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneCategoryListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ringtone section: category and favourite tabs in ringtone_frame; the connection screen, a
 * category's ringtones and the search go over it in ringtone_frame_full. Back pops that back
 * stack first, then closes the screen.
 */
public class RingToneActivity extends AppCompatActivity {

    private ImageView img_category;
    private ImageView img_favorite;
    private TextView txt_category;
    private TextView txt_favorite;
    private TextView txt_hedar_title;
    /**
     * Held so onDestroy can close the loader; callApiServices sets it together with categoryCall.
     */
    private Dialog loaderDialog;
    private Call<RingtoneCategoryListModel> categoryCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        setContentView(R.layout.activity_ringtone);
        img_category = findViewById(R.id.img_category);
        img_favorite = findViewById(R.id.img_favorite);
        txt_category = findViewById(R.id.txt_category);
        txt_favorite = findViewById(R.id.txt_favorite);
        txt_hedar_title = findViewById(R.id.txt_hedar_title);

        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        // Search goes into the full-screen frame on the back stack, so back removes it and returns
        // to the tab below.
        findViewById(R.id.img_search).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.ringtone_frame_full, new SearchFragment()).addToBackStack(null).commit());
        findViewById(R.id.linear_category).setOnClickListener(v -> OnCategoryClick());
        findViewById(R.id.linear_favorite).setOnClickListener(v -> OnFavoriteClick());

        // When offline, no fetch is made and no tab is loaded; only the connection fragment shows.
        if (SecurePreferences.isConnected(this)) {
            callApiServices();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.ringtone_frame_full, new ConnectionFragment()).commit();
        }
    }

    /**
     * Marks the categories tab as selected in the bar, swaps in a new RingCategoryFragment and
     * sets the header; each tap builds a fresh fragment.
     */
    void OnCategoryClick() {
        img_category.setImageResource(R.drawable.ic_categories_selected);
        img_favorite.setImageResource(R.drawable.ic_like);
        txt_category.setTextColor(getResources().getColor(R.color.selected));
        txt_favorite.setTextColor(getResources().getColor(R.color.not_selected));
        loadFragment(new RingCategoryFragment());
        txt_hedar_title.setText("Ringtone Categories");
    }

    /**
     * Mirrors OnCategoryClick for the favourites tab.
     */
    void OnFavoriteClick() {
        img_category.setImageResource(R.drawable.ic_categories);
        img_favorite.setImageResource(R.drawable.ic_like_selected);
        txt_category.setTextColor(getResources().getColor(R.color.not_selected));
        txt_favorite.setTextColor(getResources().getColor(R.color.selected));
        loadFragment(new RingtoneFavFragment());
        txt_hedar_title.setText("Favorite Ringtone");
    }

    /** The category fetch can answer after the state is saved, so the tab is committed even then. */
    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.ringtone_frame, fragment).commitAllowingStateLoss();
    }

    /**
     * Loads the ringtone categories into AppConstance behind the same loader as the wallpaper
     * screens, then shows the categories tab. onDestroy cancels the fetch and closes the loader.
     */
    private void callApiServices() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.loding_dialoag);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and outside touches cannot dismiss the loader; only the fetch callbacks or
        // onDestroy close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView img_loding = dialog.findViewById(R.id.img_loding);
        // Turns the icon a full circle about its centre every 3000 ms, repeating until the dialog
        // closes.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(3000);
        img_loding.startAnimation(anim);
        dialog.show();
        loaderDialog = dialog;

        categoryCall = APIClient.getClient().create(Api.class).getRingtoneCategory();
        categoryCall.enqueue(new Callback<RingtoneCategoryListModel>() {
            @Override
            public void onResponse(Call<RingtoneCategoryListModel> call, Response<RingtoneCategoryListModel> response) {
                // A null body, as Retrofit gives for an error status, leaves AppConstance and the
                // tabs unchanged; the loader still closes.
                RingtoneCategoryListModel model = response.body();
                if (model != null) {
                    AppConstance.RingtoneCategoryList = model.getRingtoneCategoryList();
                    // Runs after the assignment, so the list is already in AppConstance when the
                    // categories fragment is created.
                    OnCategoryClick();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<RingtoneCategoryListModel> call, Throwable t) {
                // Cancelling from onDestroy also reports a failure; that case is skipped so no
                // toast appears for a closed screen.
                if (call.isCanceled()) {
                    return;
                }
                dialog.dismiss();
                Toast.makeText(RingToneActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // categoryCall is set only when callApiServices has run, and that method also set
        // loaderDialog, so there is a dialog to dismiss.
        if (categoryCall != null) {
            categoryCall.cancel();
            loaderDialog.dismiss();
        }
    }
}
