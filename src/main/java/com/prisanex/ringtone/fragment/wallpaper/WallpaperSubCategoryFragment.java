/*
 * Shows the wallpapers of one category in a three-column grid, with an adaptive banner ad and an
 * interstitial ad shown on some taps. onAttach keeps the Context that the other methods use.
 * onCreateView binds the views and adds the banner. When online it then preloads the interstitial
 * and fetches the list; when offline it swaps in a connection screen. The fetch shows a spinner
 * dialog, and its callback fills the grid through SubCategoryAdapter, whose taps open
 * WallpaperSlideActivity at the tapped position. The banner follows onPause and onResume, and
 * onDestroy destroys it and cancels a pending fetch.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prisanex.ringtone.Apinetwork.APIClient;
import com.prisanex.ringtone.Apinetwork.Api;
import com.prisanex.ringtone.FontHelper.SecurePreferences;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.fragment.ConnectionFragment;
import com.prisanex.ringtone.model.wallpaper.WallImageListModel;
import com.prisanex.ringtone.model.wallpaper.WallpaperItemModel;
import com.prisanex.ringtone.ui.WallpaperSlideActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperSubCategoryFragment extends BaseFragment {


    @BindView(R.id.rv_sub_cate)
    RecyclerView rv_sub_cate;
    @BindView(R.id.txt_hedar_title)
    TextView txt_hedar_title;

    /**
     * Set in onAttach, which runs before onCreateView, so every later use sees an attached
     * Context.
     */
    Context context;
    private AdView mAdView;
    @BindView(R.id.liner_banner)
    LinearLayout liner_banner;
    private InterstitialAd mInterstitialAd;
    /**
     * Click countdown for the interstitial. Zero means the next online tap tries an ad and resets
     * the count to 3; other online taps count it down, so ads are tried on taps 1, 5, 9 and so on.
     */
    int adsShowAfterClick = 0;
    private Dialog dialog;
    /**
     * Kept so that onDestroy can cancel a fetch that is still in flight.
     */
    private Call<WallImageListModel> call;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subcategory, container, false);
        ButterKnife.bind(this, rootView);
        // A failure while building the banner is only printed, so the list still loads without an
        // ad.
        try {

            mAdView = new AdView(context);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(getResources().getString(R.string.Banner));
            AdRequest adRequest = new AdRequest.Builder().build();
            liner_banner.addView(mAdView);
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getArguments() != null) {
            // Without the id argument, the category id falls back to 0.
            int catId = getArguments().getInt("wall_cat_id", 0);

            if(SecurePreferences.isConnected(context))
            {
                loadFullScreenAds();
                getWallpaperByCategory(catId);
            }
            else
            {
                ConnectionFragment connectionFragment = new ConnectionFragment();
                // Replaces the whole frame_full container with the offline screen; the header
                // title below is still set on this view.
                getFragmentManager().beginTransaction().replace(R.id.frame_full,connectionFragment).commit();
            }


            String cat_name = getArguments().getString("wall_cat_name", "");
            txt_hedar_title.setText(cat_name);
        }
        return rootView;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad width is in dp: for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
    /**
     * Creates a fresh interstitial and starts loading it. It is called again after each ad closes,
     * so a new ad is loading for the next countdown.
     */
    void loadFullScreenAds()
    {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Full_Screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @OnClick(R.id.img_back)
    void OnBackClick() {
        // Pops the back stack of the fragment manager that holds this fragment, which returns to
        // the previous screen.
        getFragmentManager().popBackStack();
    }


    /**
     * Shows a spinner dialog (one turn every 3 s) while the category's list is fetched. Cancelling
     * the dialog does not cancel the request; onDestroy does, and closes the dialog.
     */
    private void getWallpaperByCategory(int cat_id) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.loding_dialoag);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The spinner image turns about its own centre, from 0 to 360 degrees, at a steady speed
        // and without end.
        ImageView imgloader = dialog.findViewById(R.id.img_loding);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        imgloader.setAnimation(rotateAnimation);
        imgloader.startAnimation(rotateAnimation);
        dialog.show();
        Api apiService =
                APIClient.getClient().create(Api.class);
        call = apiService.getImageByCategory(cat_id);
        call.enqueue(new Callback<WallImageListModel>() {
            @Override
            public void onResponse(Call<WallImageListModel> call, Response<WallImageListModel> response) {
                // body() is null for a non-2xx reply; in that case the dialog closes and the grid
                // stays empty.
                WallImageListModel model = response.body();
                Log.d("MAIN", "SUCCESS");
                dialog.dismiss();
                if (model != null) {


                    // The layout manager and adapter are set only once data exists, with three
                    // cells per row.
                    rv_sub_cate.setLayoutManager(new GridLayoutManager(context, 3));
                    SubCategoryAdapter adapter = new SubCategoryAdapter(model.getWallpaperImageList());
                    rv_sub_cate.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<WallImageListModel> call, Throwable t) {
                // A request cancelled in onDestroy ends here too, after its screen has gone.
                if (call.isCanceled()) {
                    return;
                }
                // For a real failure the dialog closes and a toast shows the error message, or a
                // fixed text when there is none.
                dialog.dismiss();
                if (t != null) {
                    Toasty.error(context, t.getMessage() != null ? t.getMessage() : "Something went wrong please try after few minutes", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Adapter over a fixed list: each cell loads a thumbnail and opens the slide screen on tap. It
     * reads the fragment's context, interstitial and click counter, which is why it is an inner
     * class and not a static one.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.Holder> {
        ArrayList<WallpaperItemModel> wallpaperImageList;

        SubCategoryAdapter(ArrayList<WallpaperItemModel> wallpaperImageList) {
            this.wallpaperImageList = wallpaperImageList;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
            WallpaperItemModel model = wallpaperImageList.get(position);
            // The liner_delete row is hidden but keeps its space; this screen never shows it.
            holder.liner_delete.setVisibility(View.INVISIBLE);
            // The thumbnail URL is a fixed prefix plus the item's thumbnail name, and the
            // placeholder shows while it loads.
            Glide.with(context)
                    .load("http://media.example/wallpapers/public/uploade/wallpapers/thumbnail/" + model.getThumbnail())
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progress.setVisibility(View.GONE);
                            // Returning false lets Glide go on and set the image, or its error
                            // state, itself; the listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progress.setVisibility(View.GONE);

                            return false;
                        }
                    }).into(holder.img_wallpaper);

            // position is taken at bind time. It stays correct while the list passed to the
            // constructor is unchanged, and nothing here changes it.
            holder.itemView.setOnClickListener(view -> {
                // Every branch opens WallpaperSlideActivity with the same extras; they differ only
                // in whether an ad comes first and how the counter moves. Offline taps leave the
                // counter alone.
                if(SecurePreferences.isConnected(context))
                {
                    if(adsShowAfterClick==0) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // The listener is attached right after show(). On close it starts
                            // loading the next interstitial and then opens the slide screen, so
                            // the user gets there only after dismissing the ad.
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    loadFullScreenAds();
                                    Intent intent = new Intent(context, WallpaperSlideActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("wall_cat_name", model.getName());
                                    intent.putExtra("position", position);
                                    intent.putExtra("ads_count", 5);
                                    // The whole list goes along with the tap position so the slide
                                    // screen can start at the tapped wallpaper. An ArrayList is
                                    // passed through the Serializable overload, and ads_count is
                                    // always 5.
                                    intent.putExtra("list", wallpaperImageList);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }
                            });
                        } else {
                            Intent intent = new Intent(context, WallpaperSlideActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("wall_cat_name", model.getName());
                            intent.putExtra("position", position);
                            intent.putExtra("ads_count", 5);
                            intent.putExtra("list", wallpaperImageList);
                            startActivity(intent);
                        }
                        // Reset after either branch, so a tap that finds no loaded ad still starts
                        // a new run of three ad-free taps.
                        adsShowAfterClick=3;
                    }
                    else
                    {
                        Intent intent = new Intent(context, WallpaperSlideActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("wall_cat_name", model.getName());
                        intent.putExtra("position", position);
                        intent.putExtra("ads_count", 5);
                        intent.putExtra("list", wallpaperImageList);
                        startActivity(intent);
                        adsShowAfterClick--;
                    }
                }
                else
                {
                    Intent intent = new Intent(context, WallpaperSlideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("wall_cat_name", model.getName());
                    intent.putExtra("position", position);
                    intent.putExtra("ads_count", 5);
                    intent.putExtra("list", wallpaperImageList);
                    startActivity(intent);
                }

            });
        }

        @Override
        public int getItemCount() {
            return wallpaperImageList.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_wallpaper)
            ImageView img_wallpaper;
            @BindView(R.id.progress)
            ProgressBar progress;

            @BindView(R.id.liner_delete)
            LinearLayout liner_delete;

            /**
             * Views are bound once, when the holder is created, and reused on every later bind.
             */
            Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            // The banner stops its work while the fragment is paused and picks it up again in
            // onResume.
            mAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (call != null) {
            // Cancelling makes Retrofit call onFailure with isCanceled() true, which returns
            // before touching the gone views, so the dialog is closed here instead. dialog is
            // non-null whenever call is, since getWallpaperByCategory sets both.
            call.cancel();
            dialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
