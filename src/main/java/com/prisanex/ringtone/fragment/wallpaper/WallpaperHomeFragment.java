/*
 * Shows a three-column grid of recent wallpapers fetched from the server and opens the wallpaper
 * viewer on tap, sometimes showing an interstitial ad first. onCreateView checks connectivity,
 * then either starts the fetch behind a blocking spinner and preloads an ad, or swaps in the
 * offline screen. The fetch callback builds the adapter, and a failure opens an error dialog whose
 * retry repeats the same check. The adapter shares the fragment's context, ad and click counter.
 * onAttach must run first, because every step uses the stored context.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.prisanex.ringtone.Apinetwork.APIClient;
import com.prisanex.ringtone.Apinetwork.Api;
import com.prisanex.ringtone.FontHelper.SecurePreferences;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.fragment.ConnectionFragment;
import com.prisanex.ringtone.model.wallpaper.WallImageListModel;
import com.prisanex.ringtone.model.wallpaper.WallpaperItemModel;
import com.prisanex.ringtone.ui.WallpaperSlideActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperHomeFragment extends BaseFragment {

    /**
     * Host context saved in onAttach and used for dialogs, Glide, inflation and connectivity
     * checks.
     */
    private Context context;

    @BindView(R.id.rv_wallpaper)
    RecyclerView rv_wallpaper;
    /**
     * loadFullScreenAds replaces this on create and after each ad closes, so a fresh ad is loading
     * for the next turn.
     */
    private InterstitialAd mInterstitialAd;
    // Clicks left before the interstitial is offered again
    int adsShowAfterClick=0;
    /**
     * getNormalImage sets this before imageCall, so a non-null imageCall means the dialog exists
     * too, and onDestroy relies on that.
     */
    private Dialog lodingDialog;
    private Call<WallImageListModel> imageCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        ButterKnife.bind(this, view);
        // Offline, ConnectionFragment replaces the content of frame_full, and neither the request
        // nor the ad load starts.
        if (SecurePreferences.isConnected(context)) {
            getNormalImage();
            loadFullScreenAds();
        } else {
            ConnectionFragment connectionFragment = new ConnectionFragment();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().replace(R.id.frame_full, connectionFragment).commit();
            }
        }
        return view;
    }

    /**
     * Shows the spinner dialog, then enqueues the list request. Each retry builds a new dialog and
     * a new call, replacing both fields.
     */
    private void getNormalImage() {
        lodingDialog = new Dialog(context);
        lodingDialog.setContentView(R.layout.loding_dialoag);
        if (lodingDialog.getWindow() != null) {
            lodingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both flags stop the user from closing the spinner. Only the two API callbacks and
        // onDestroy dismiss it.
        lodingDialog.setCancelable(false);
        lodingDialog.setCanceledOnTouchOutside(false);

        ImageView img_loding = lodingDialog.findViewById(R.id.img_loding);
        // The pivot sits at the image centre, and linear timing with infinite repeat gives one
        // steady turn every 3000 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(3000);
        img_loding.setAnimation(rotateAnimation);
        img_loding.startAnimation(rotateAnimation);
        lodingDialog.show();
        // On Android, Retrofit delivers these callbacks on the main thread, so views can be
        // touched directly. onDestroy cancels the request and closes the spinner.
        imageCall = APIClient.getClient().create(Api.class).getNormalImage();
        imageCall.enqueue(new Callback<WallImageListModel>() {
            @Override
            public void onResponse(Call<WallImageListModel> call, Response<WallImageListModel> response) {
                WallImageListModel normalImageListModel = response.body();
                Log.d("MAIN", "SUCCESS");
                lodingDialog.dismiss();
                // Retrofit's body() is null for a non-2xx reply, which leaves the grid empty and
                // opens no error dialog.
                if (normalImageListModel != null) {
                    // The layout manager and adapter are set here, once the list has arrived.
                    rv_wallpaper.setLayoutManager(new GridLayoutManager(context, 3));
                    NormalImageAdapter adapter = new NormalImageAdapter(normalImageListModel.getWallpaperImageList());
                    rv_wallpaper.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<WallImageListModel> call, Throwable t) {
                // A request cancelled in onDestroy ends here too, after its screen has gone.
                if (call.isCanceled()) {
                    return;
                }
                lodingDialog.dismiss();
                if (t != null) {
                    showErrorDialog();
                }
            }
        });
    }

    /**
     * Modal retry prompt opened after a failed fetch.
     */
    public void showErrorDialog() {
        final Dialog errorDialog = new Dialog(context);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setContentView(R.layout.error_dialog_layout);
        errorDialog.show();
        // The window is sized after show() so it spans the full width, with its height following
        // the content.
        errorDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final Button btnNegative = errorDialog.findViewById(R.id.btnNegative);
        Button btnPositive = errorDialog.findViewById(R.id.btnPositive);
        final LinearLayout linearAdsBanner = errorDialog.findViewById(R.id.linearAdsBanner);
        // The banner container is handed to loadNativeAds together with the host activity.
        loadNativeAds(linearAdsBanner, getActivity());

        // Retry checks connectivity again: online repeats the fetch with a new spinner, offline
        // swaps in the connection screen.
        btnPositive.setOnClickListener(view -> {
            errorDialog.dismiss();
            if (SecurePreferences.isConnected(context)) {
                getNormalImage();
            } else {
                ConnectionFragment connectionFragment = new ConnectionFragment();
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction().replace(R.id.frame_full, connectionFragment).commit();
                }
            }
        });
        btnNegative.setOnClickListener(view -> errorDialog.dismiss());
    }

    /**
     * Inner class, so binds and clicks read the fragment's context, ad and counter directly.
     */
    public class NormalImageAdapter extends RecyclerView.Adapter<NormalImageAdapter.Holder> {
        /**
         * This is the list from the response, and StartActivity passes the same list to the
         * viewer.
         */
        ArrayList<WallpaperItemModel> normalImageList;

        NormalImageAdapter(ArrayList<WallpaperItemModel> normalImageList) {
            this.normalImageList = normalImageList;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            // The click listener below captures position, so the viewer opens at the index bound
            // here.
            final WallpaperItemModel wallpaperItemModel = normalImageList.get(position);
            // Hidden on every bind, so a recycled holder does not keep a shown delete row.
            holder.liner_delete.setVisibility(View.INVISIBLE);
            // The item's thumbnail name is appended to a fixed base path, and the placeholder
            // shows until Glide finishes.
            Glide.with(context).load("http://media-host.example/wallpapers/public/uploade/wallpapers/thumbnail/" + wallpaperItemModel.getThumbnail()).
                    placeholder(R.drawable.loading).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Either outcome hides the progress bar. Returning false leaves Glide to put
                    // the image or the error into the view.
                    holder.progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progress.setVisibility(View.GONE);
                    return false;
                }
            }).centerCrop().into(holder.img_wallpaper);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SecurePreferences.isConnected(context)) {
                        if (adsShowAfterClick == 0) {
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                // The listener is attached after show(). The viewer opens only
                                // when the ad closes, and a fresh ad starts loading at that
                                // moment.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        loadFullScreenAds();
                                        StartActivity(position);
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        Log.d("TEST", "" + loadAdError);
                                    }
                                });
                            } else {
                                StartActivity(position);
                            }
                            adsShowAfterClick = 3;
                        } else {
                            StartActivity(position);
                            adsShowAfterClick--;
                        }
                    } else {
                        StartActivity(position);
                    }
                }
            });
        }

        /**
         * Opens the viewer at the tapped index with the whole list, a fixed title and a fixed
         * ads_count extra.
         */
        public void StartActivity(int position) {
            Intent intent = new Intent(context, WallpaperSlideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("wall_cat_name", "Recent Wallpaper");
            intent.putExtra("position", position);
            intent.putExtra("ads_count", 10);
            intent.putExtra("list",normalImageList);
            startActivity(intent);
        }
        @Override
        public int getItemCount() {
            // Size of the list from the response. The adapter is only built when the body is
            // non-null.
            return normalImageList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_wallpaper)
            ImageView img_wallpaper;
            @BindView(R.id.progress)
            ProgressBar progress;
            @BindView(R.id.liner_delete)
            LinearLayout liner_delete;

            public Holder(@NonNull View itemView) {
                super(itemView);
                // Fills the three view fields through the Holder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Each call replaces mInterstitialAd with a new, unloaded ad. Loading is asynchronous, so the
     * click handler checks isLoaded before showing it.
     */
    private void loadFullScreenAds() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Full_Screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling routes the callback into onFailure, where isCanceled returns early, so the
        // spinner is closed here instead.
        if (imageCall != null) {
            imageCall.cancel();
            lodingDialog.dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
