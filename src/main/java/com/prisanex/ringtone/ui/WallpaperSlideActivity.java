/*
 * Shows a swipeable pager of the wallpapers passed in the Intent, with the selected one also drawn
 * large in a SimpleDraweeView and its favourite state shown by the heart icon. The Intent's list,
 * start position, title and ads_count drive the screen. Page changes update currentPosition,
 * refresh the large image and count towards an interstitial. Set-wallpaper and share both run
 * DownloadWallpaper on the current item and differ only in what they do with the saved file; the
 * favourite button toggles the item's row in DbHelper.
 */
package com.prisanex.ringtone.ui;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.database.DbHelper;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.fragment.wallpaper.WallpaperFullFragment;
import com.prisanex.ringtone.model.wallpaper.WallpaperItemModel;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Pages through the wallpapers it is started with: set one as the wallpaper, share it, or keep it
 * as a favourite. Tapping a page shows it full screen.
 */
public class WallpaperSlideActivity extends AppCompatActivity {
    /**
     * Base path for full-size images; each item's image file name is appended to it.
     */
    private static final String WALLPAPER_URL = "http://media-host.example/wallpapers/public/uploade/wallpapers/";

    @BindView(R.id.sdv_image)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.full_scroll)
    DiscreteScrollView full_scroll;
    @BindView(R.id.txt_hedar_title)
    TextView txt_hedar_title;
    @BindView(R.id.img_like)
    ImageView img_like;
    @BindView(R.id.banner_contnar)
    LinearLayout banner_content;
    @BindView(R.id.bottom_bar)
    LinearLayout bottom_bar;
    @BindView(R.id.real_bottom)
    RelativeLayout real_bottom;

    /**
     * The Intent's list, read by the adapter and by every button handler; pager positions index
     * into it.
     */
    private ArrayList<WallpaperItemModel> list;
    private DbHelper dbHelper;
    private InterstitialAd mInterstitialAd;
    /**
     * Index of the page last reported by the pager, starting at the Intent's position.
     */
    private int currentPosition;
    /**
     * Page changes between interstitial offers, taken from the Intent, with 0 when the extra is
     * absent.
     */
    private int adsCount;
    // Swipes left before the interstitial is offered again
    private int adsShowAfterSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_slide);
        ButterKnife.bind(this);
        dbHelper = new DbHelper(this);

        // Callers put an ArrayList of WallpaperItemModel under "list", and the cast relies on
        // that.
        list = (ArrayList<WallpaperItemModel>) getIntent().getSerializableExtra("list");
        currentPosition = getIntent().getIntExtra("position", 0);
        adsCount = getIntent().getIntExtra("ads_count", 0);
        adsShowAfterSwipe = adsCount;
        txt_hedar_title.setText(getIntent().getStringExtra("wall_cat_name"));

        BaseFragment.loadNativeAds(banner_content, this);
        loadFullScreenAds();

        full_scroll.setOrientation(DSVOrientation.HORIZONTAL);
        full_scroll.setAdapter(new SlideAdapter());
        // Opens on the tapped item rather than the first one.
        full_scroll.scrollToPosition(currentPosition);
        // A report for the page that is already current counts no swipe and only refreshes the
        // large image and the heart.
        full_scroll.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            if (adapterPosition != currentPosition) {
                currentPosition = adapterPosition;
                offerFullScreenAd();
            }
            showCurrentWallpaper();
        });
    }

    private void showCurrentWallpaper() {
        WallpaperItemModel model = list.get(currentPosition);
        simpleDraweeView.setImageURI(WALLPAPER_URL + model.getImage());
        // The heart reflects whether DbHelper already holds this id, so returning to a page shows
        // its saved state.
        if (dbHelper.chekIdWallpaper(model.getId())) {
            img_like.setImageResource(R.drawable.ic_like_selected);
        } else {
            img_like.setImageResource(R.drawable.ic_like);
        }
    }

    private void loadFullScreenAds() {
        // Builds a new InterstitialAd on each call, so the ad closed last is replaced by a fresh
        // request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.Full_Screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Counts the swipes; after ads_count of them a loaded interstitial is shown and a new one
     * loaded once it closes.
     */
    private void offerFullScreenAd() {
        // With ads_count 10 the counter starts at 10. Changes 1 to 9 bring it down to 1 and
        // return; the tenth brings it to 0, resets it to 10 and shows the ad if it is loaded. With
        // ads_count 0 the counter goes to -1, so every change offers an ad.
        if (--adsShowAfterSwipe > 0) {
            return;
        }
        adsShowAfterSwipe = adsCount;
        // An ad that is not loaded yet is skipped, and since the counter is already reset, the
        // next offer is another ads_count changes away.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadFullScreenAds();
                }
            });
            mInterstitialAd.show();
        }
    }

    @OnClick(R.id.img_back)
    void OnBackClick() {
        finish();
    }

    @OnClick(R.id.liner_setwall)
    void OnSetWallpaperClick() {
        // Takes the pager's own current item, not currentPosition.
        new DownloadWallpaper(true).execute(list.get(full_scroll.getCurrentItem()));
    }

    @OnClick(R.id.liner_share)
    void OnShareClick() {
        new DownloadWallpaper(false).execute(list.get(full_scroll.getCurrentItem()));
    }

    @OnClick(R.id.liner_favorite)
    void OnFavoriteClick() {
        WallpaperItemModel model = list.get(full_scroll.getCurrentItem());
        long res;
        // If the item is not stored yet, it is inserted and the heart filled; if stored, it is
        // deleted and the heart emptied. A result above zero counts as success in either branch.
        if (!dbHelper.chekIdWallpaper(model.getId())) {
            res = dbHelper.insertRecordWallpaper(model.getId(), model.getImage(), model.getName());
            if (res > 0) {
                img_like.setImageResource(R.drawable.ic_like_selected);
                Toasty.success(this, "Add To Favorite", Toasty.LENGTH_SHORT).show();
            }
        } else {
            res = dbHelper.DeleteRecordWallpaper(String.valueOf(model.getId()));
            if (res > 0) {
                img_like.setImageResource(R.drawable.ic_like);
                Toasty.success(this, "Remove To Favorite", Toasty.LENGTH_SHORT).show();
            }
        }
        // Covers both branches: an insert that failed or a delete that removed no row.
        if (res <= 0) {
            Toasty.error(this, "Something went wrong please try after few minutes", Toasty.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the wallpaper into the DownloadFolder, then sets it as the wallpaper or shares
     * it. A failed download only shows an error toast.
     */
    private class DownloadWallpaper extends AsyncTask<WallpaperItemModel, Void, File> {
        /**
         * True sets the downloaded file as the wallpaper; false shares it.
         */
        private final boolean setAsWallpaper;
        private ProgressDialog dialog;

        DownloadWallpaper(boolean setAsWallpaper) {
            this.setAsWallpaper = setAsWallpaper;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits for the download to finish.
            dialog = new ProgressDialog(WallpaperSlideActivity.this, R.style.MyAlertDialogStyle);
            dialog.setCancelable(false);
            dialog.setMessage("Please Wait Wallpaper is Loading..");
            dialog.show();
        }

        @Override
        protected File doInBackground(WallpaperItemModel... models) {
            // Saves under the DownloadFolder name in external storage; mkdirs does nothing when
            // the folder already exists.
            File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.DownloadFolder));
            folder.mkdirs();
            // Only the last path segment names the file, so an image of a/b/c.jpg is saved as
            // c.jpg and replaces any earlier c.jpg in that folder.
            File file = new File(folder, new File(models[0].getImage()).getName());
            try (InputStream input = new URL(WALLPAPER_URL + models[0].getImage()).openStream();
                 OutputStream output = new FileOutputStream(file)) {
                // Copies in 4096-byte chunks; read returns -1 at the end, and write uses count so
                // a short last chunk is not padded.
                byte[] data = new byte[4096];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // Once the screen is closed, say as the phone turns, its dialog has gone with it.
            if (!isDestroyed()) {
                // After the activity is destroyed the dialog is not dismissed, but the result is
                // still handled below.
                dialog.dismiss();
            }
            if (file == null) {
                Toasty.error(WallpaperSlideActivity.this, "Something went wrong please try after few minutes", Toasty.LENGTH_SHORT).show();
            } else if (setAsWallpaper) {
                try {
                    // Decodes the whole file into one bitmap; an exception thrown while setting it
                    // only shows the error toast.
                    WallpaperManager.getInstance(WallpaperSlideActivity.this).setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    Toasty.success(WallpaperSlideActivity.this, "Wallpaper set successfully", Toasty.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toasty.error(WallpaperSlideActivity.this, "Something went wrong please try after few minutes", Toasty.LENGTH_SHORT).show();
                }
            } else {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                // The authority passed is the package name, so a FileProvider must be declared
                // with that authority covering the file's folder.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), file);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The share text appends the app's store link after the share_content string.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        }
    }

    public class SlideAdapter extends RecyclerView.Adapter<SlideAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(WallpaperSlideActivity.this).inflate(R.layout.item_wallpaper_slide, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            WallpaperItemModel model = list.get(position);
            // The item's root view is cast to ImageView, so item_wallpaper_slide must have an
            // ImageView at its top.
            Glide.with(WallpaperSlideActivity.this).load(WALLPAPER_URL + model.getImage()).placeholder(R.drawable.loading).into((ImageView) holder.itemView);
            // Full screen over this screen; its own tap pops it again.
            holder.itemView.setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new WallpaperFullFragment(model.getImage()))
                    .addToBackStack(null).commit());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
