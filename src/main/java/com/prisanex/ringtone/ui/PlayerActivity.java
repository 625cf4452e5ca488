/*
 * Streams ringtones from a server in a horizontal, swipeable pager, and lets the user favourite,
 * share or install the shown one as ringtone, alarm or notification sound. onCreate reorders the
 * list passed in so that the tapped entry comes first. An item-changed listener then keeps the
 * header, the like icon and the play state in step with the current page. A single player field is
 * shared: playAudio releases the old player through killMediaPlayer and builds a new one, while
 * playingHolder and playingPosition mark which page shows playback. Setting and sharing first save
 * the file with DownloadFile, whose type picks the action run in onPostExecute; from API 23 the
 * write-settings grant is checked before each change to system sounds.
 */
package com.prisanex.ringtone.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.database.DbHelper;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneItemModel;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends AppCompatActivity {
    @BindView(R.id.liner_banner)
    LinearLayout liner_banner;
    @BindView(R.id.scroll_view)
    DiscreteScrollView full_scroll;
    @BindView(R.id.liner_set_ringtone)
    RelativeLayout liner_set_ringtone;
    @BindView(R.id.loadingDialog)
    ProgressBar loadingDialog;
    @BindView(R.id.txt_hedar_title)
    TextView txt_hedar_title;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.img_like)
    ImageView img_like;
    /**
     * Favourites table, read on every page change and toggled by OnLikeClick.
     */
    DbHelper dbHelper;
    /**
     * Pager data in display order, with the tapped ringtone at index 0; adapter positions,
     * full_scroll.getCurrentItem() and indexes into this list all refer to the same entries.
     */
    List<RingtoneItemModel> ringtoneList = new ArrayList<>();
    /**
     * Replaced on every playAudio call; killMediaPlayer releases it but keeps the reference, so
     * the code asks isPlaying() to know whether audio runs.
     */
    private SimpleExoPlayer exoPlayer;
    private Handler handler;
    private RingtoneAdapter adapter;
    /**
     * Page whose play icon and progress bar show playback; set by the item-changed listener and
     * put back to idle by killMediaPlayer.
     */
    public RingtoneAdapter.ViewHolder playingHolder;
    /**
     * Index of the tapped entry in the list from the intent, read from the "position" extra with 0
     * as default.
     */
    int pos = 0;
    /**
     * Adapter position now playing, or -1 for none; compared with the current page to choose its
     * icon.
     */
    int playingPosition = -1;
    /**
     * Matched in onActivityResult when the user comes back from the system write-settings screen.
     */
    private static final int REQUEST_CODE_WRITE_SETTINGS = 2;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the status bar is tinted; older versions hide the title and status bar
        // instead, and requestFeature is allowed only before setContentView below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_sliding_player);
        ButterKnife.bind(this);
        // Any failure in the ad setup is printed and skipped, so the player still opens without a
        // banner.
        try {
            mAdView = new AdView(this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(getResources().getString(R.string.Banner));
            AdRequest adRequest = new AdRequest.Builder().build();
            liner_banner.addView(mAdView);
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dbHelper = new DbHelper(this);
        if (getIntent() != null) {
            // The extras must hold a serializable "list" of RingtoneItemModel, and "position" must
            // be a valid index into it, because models.get(pos) runs on the first pass.
            List<RingtoneItemModel> models = (List<RingtoneItemModel>) getIntent().getExtras().getSerializable("list");
            pos = getIntent().getExtras().getInt("position", 0);
            // the selected ringtone goes first, followed by the rest in their original order
            for (int i = 0; i < models.size(); i++) {
                // Example: models [A, B, C] with pos 1 gives B, then A, then B is skipped, then C,
                // so the result is [B, A, C]. Every other entry that equals the selected one is
                // dropped, so it appears only once.
                if (i == 0) {
                    ringtoneList.add(models.get(pos));
                    if (!models.get(i).equals(models.get(pos))) {
                        ringtoneList.add(models.get(i));
                    }
                } else {
                    if (!models.get(i).equals(models.get(pos))) {
                        ringtoneList.add(models.get(i));
                    }
                }
            }
            // With an empty list the loop adds nothing and the pager gets no adapter.
            if (models.size() > 0) {
                full_scroll.setOrientation(DSVOrientation.HORIZONTAL);
                adapter = new RingtoneAdapter(PlayerActivity.this, ringtoneList);
                full_scroll.setAdapter(adapter);
                full_scroll.setHasFixedSize(true);
                // Pages change in 150 ms, and the transformer scales side pages down to 90% around
                // their centre, so the current page stands out.
                full_scroll.setItemTransitionTimeMillis(150);
                full_scroll.scrollToPosition(0);
                full_scroll.setItemTransformer(new ScaleTransformer.Builder()
                        .setMinScale(0.9f)
                        .setMaxScale(1f)
                        .setPivotX(Pivot.X.CENTER)
                        .setPivotY(Pivot.Y.CENTER)
                        .build());
            }
        } else {
            Toasty.error(this, "Something Went Wrong Try again", Toasty.LENGTH_SHORT).show();
        }
        /*
         * set listener
         * */
        full_scroll.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            try {
                // Refreshes the header for the new page: the like icon comes from the favourites
                // table and the title from the list entry.
                if (dbHelper.chekIdRingtone(ringtoneList.get(adapterPosition).getId())) {
                    img_like.setImageResource(R.drawable.ic_like_selected);
                } else {
                    img_like.setImageResource(R.drawable.ic_like);
                }
                img_like.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                txt_hedar_title.setText(ringtoneList.get(adapterPosition).getName());
                // Back on the page that was playing, the icon shows stop while audio runs, or play
                // with an emptied progress bar if it does not; on any other page playingPosition
                // is cleared.
                if (playingPosition == full_scroll.getCurrentItem()) {
                    if (exoPlayer != null && exoPlayer.isPlaying()) {
                        ((RingtoneAdapter.ViewHolder) viewHolder).image_play.setImageResource(R.drawable.ic_stop);
                    } else {
                        ((RingtoneAdapter.ViewHolder) viewHolder).image_play.setImageResource(R.drawable.ic_play);
                        ((RingtoneAdapter.ViewHolder) viewHolder).progress_bar.setMax(0);
                        ((RingtoneAdapter.ViewHolder) viewHolder).progress_bar.setProgress(0);
                    }
                } else {
                    playingPosition = -1;
                }
                // Playback follows the swipe: if audio was running, the new page's ringtone starts
                // at once through playAudio, which releases the old player; otherwise any player
                // left over is released.
                if (exoPlayer != null && exoPlayer.isPlaying()) {
                    playAudio(adapterPosition);
                    ((RingtoneAdapter.ViewHolder) viewHolder).image_play.setImageResource(R.drawable.ic_stop);
                } else {
                    ((RingtoneAdapter.ViewHolder) viewHolder).image_play.setImageResource(R.drawable.ic_play);
                    killMediaPlayer();
                }
                // Taken over only now, so that killMediaPlayer, here or in playAudio, resets the
                // previous item's holder.
                playingHolder = (RingtoneAdapter.ViewHolder) viewHolder;
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The banner width in dp is the screen width in pixels divided by density. For example, 1080
     * px at density 2.625 gives 411 (411.43 truncated). The ads SDK then picks the height for that
     * width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @OnClick(R.id.img_back)
    public void OnBackClick() {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            killMediaPlayer();
        }
        super.onBackPressed();
    }

    @OnClick(R.id.img_more)
    public void OnMoreClick() {
        PopupMenu popupMenu = new PopupMenu(this, img_more);
        popupMenu.getMenuInflater().inflate(R.menu.pop_menu, popupMenu.getMenu());

        // Menu entries call the same handlers as the on-screen buttons, so each acts on
        // full_scroll.getCurrentItem(); returning true marks every click as handled.
        popupMenu.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case R.id.set:
                    OnSetClick();
                    break;
                case R.id.favorite:
                    OnLikeClick();
                    break;
                case R.id.share:
                    OnShareClick();
                    break;
            }
            return true;
        });
        popupMenu.show();


    }

    @OnClick(R.id.img_like)
    void OnLikeClick() {
        // Toggles the favourite state of the page shown now. An id not yet stored is inserted with
        // its file name and title, and an id already stored is deleted. In both cases a result
        // above zero counts as success, and only then does the icon switch; otherwise an error
        // toast shows and the icon stays.
        RingtoneItemModel model = ringtoneList.get(full_scroll.getCurrentItem());
        if (!dbHelper.chekIdRingtone(model.getId())) {
            long res = dbHelper.insertRecordRingtone(model.getId(), model.getRing_tone(), model.getName());
            if (res > 0) {
                img_like.setImageResource(R.drawable.ic_like_selected);
                img_like.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                Toasty.success(PlayerActivity.this, "Add To Favorite", Toasty.LENGTH_SHORT).show();
            } else {
                Toasty.error(PlayerActivity.this, "Something went wrong please try after few minutes", Toasty.LENGTH_SHORT).show();
            }

        } else {
            long res = dbHelper.DeleterecordRingtone(model.getId());
            if (res > 0) {
                img_like.setImageResource(R.drawable.ic_like);
                img_like.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                Toasty.success(PlayerActivity.this, "Remove To Favorite", Toasty.LENGTH_SHORT).show();
            } else {
                Toasty.error(PlayerActivity.this, "Something went wrong please try after few minutes", Toasty.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.img_share_ring)
    public void OnShareClick() {
        // Type 3 matches no case in DownloadFile.onPostExecute, so the saved file goes to
        // shareVia.
        new DownloadFile(3).execute("http://ringtones.example/wallpapers/public/uploade/ringtone/" + ringtoneList.get(full_scroll.getCurrentItem()).getRing_tone());
    }

    @OnClick(R.id.img_set_ring)
    void OnSetClick() {
        // From API 23, changing default sounds needs the write-settings grant. Without it the user
        // first sees PermissionDialog, and the choice sheet opens later from onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                PermissionDialog();
            } else {
                SetRingtoneDialog(full_scroll.getCurrentItem());
            }
        } else {
            SetRingtoneDialog(full_scroll.getCurrentItem());
        }

    }

    /**
     * Puts the page in playingHolder back to its idle look (play icon, empty bar), clears
     * playingPosition and releases the player; does nothing before the first player exists.
     */
    private void killMediaPlayer() {
        if (exoPlayer != null) {
            try {
                playingHolder.image_play.setImageResource(R.drawable.ic_play);
                playingHolder.progress_bar.setMax(0);
                playingHolder.progress_bar.setProgress(0);
                playingPosition = -1;
                exoPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playAudio(int position) {
        playingPosition = position;
        // The stream URL is the server's ringtone folder plus the entry's file name from
        // getRing_tone(); downloads use the same prefix.
        String url = "http://ringtones.example/wallpapers/public/uploade/ringtone/" + ringtoneList.get(position).getRing_tone();
        // The previous player is released and its page reset before a new one is built, so only
        // one instance plays at a time.
        killMediaPlayer();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultLoadControl loadControl = new DefaultLoadControl();
        exoPlayer = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        // Requests carry a user agent built from the app name; ProgressiveMediaSource reads the
        // file as one plain stream rather than as an adaptive manifest.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                getApplicationContext(), Util.getUserAgent(getApplicationContext(), getResources().getString(R.string.app_name)), null);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(Uri.parse(url));
        Player.EventListener eventListener = new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // The loading spinner shows, and the set button hides, while data buffers.
                switch (playbackState) {

                    case Player.STATE_BUFFERING:
                        loadingDialog.setVisibility(View.VISIBLE);
                        liner_set_ringtone.setVisibility(View.GONE);
                        break;
                    // At the end the page returns to idle and the player is released, so the next
                    // tap goes through playAudio again.
                    case Player.STATE_ENDED:
                        killMediaPlayer();
                        exoPlayer.seekTo(0);
                        break;
                    case Player.STATE_IDLE:

                        break;

                    case Player.STATE_READY:
                        loadingDialog.setVisibility(View.GONE);
                        liner_set_ringtone.setVisibility(View.VISIBLE);
                        playingHolder.progress_bar.setMax(0);
                        playingHolder.progress_bar.setProgress(0);
                        // One Handler is created lazily and reused by every later player.
                        if (handler == null) {
                            handler = new Handler();
                        }
                        // Polls every 100 ms and stops re-posting once isPlaying() reports false.
                        // Bar values are in tenths of a second: a 30,000 ms ringtone gives max
                        // 300, and 12,345 ms played gives progress 123. The cast to int is applied
                        // before the division.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (exoPlayer.isPlaying()) {
                                    int durr = (int) exoPlayer.getDuration() / 100;
                                    playingHolder.progress_bar.setMax(durr);
                                    int current = (int) exoPlayer.getCurrentPosition() / 100;
                                    playingHolder.progress_bar.setProgress(current);
                                    handler.postDelayed(this, 100);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors are only logged, and the IDLE case above does nothing, so the spinner
                // keeps whatever visibility it had.
                Log.i("TAG", "onPlaybackError: " + error.getMessage());
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }
        };
        exoPlayer.addListener(eventListener);
        exoPlayer.prepare(mediaSource);
        // With play-when-ready set, playback starts by itself once enough data has buffered.
        exoPlayer.setPlayWhenReady(true);
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A muted media stream only gets a hint toast; playback still goes ahead.
        if (am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Toasty.info(getApplicationContext(), getResources().getString(R.string.low_volume), Toasty.LENGTH_LONG).show();
        }
        // The adapter is redrawn only if the player already reports playing right after prepare.
        if (exoPlayer.isPlaying()) {
            playingPosition = position;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The parameter pos hides the field and is the page when the sheet opened; it picks the URL.
     * DownloadFile reads the file name again from the page shown at that time. Type codes: 0
     * ringtone, 1 alarm, 2 notification.
     */
    private void SetRingtoneDialog(int pos) {
        BottomSheetDialog dialog = new BottomSheetDialog(PlayerActivity.this, R.style.BottomSheetDialogTheme);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dg_set_ring, null);
        LinearLayout btn_ringtone = dialogView.findViewById(R.id.btn_ringtone);
        LinearLayout btn_alram = dialogView.findViewById(R.id.btn_alram);
        LinearLayout btn_notification = dialogView.findViewById(R.id.btn_notification);
        Button btn_close = dialogView.findViewById(R.id.btn_close);
        btn_ringtone.setOnClickListener(view -> {
            new DownloadFile(0).execute("http://ringtones.example/wallpapers/public/uploade/ringtone/" + ringtoneList.get(pos).getRing_tone());
            dialog.dismiss();
        });
        btn_alram.setOnClickListener(view -> {
            new DownloadFile(1).execute("http://ringtones.example/wallpapers/public/uploade/ringtone/" + ringtoneList.get(pos).getRing_tone());
            dialog.dismiss();
        });
        btn_notification.setOnClickListener(view -> {
            new DownloadFile(2).execute("http://ringtones.example/wallpapers/public/uploade/ringtone/" + ringtoneList.get(pos).getRing_tone());
            dialog.dismiss();
        });
        btn_close.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * ALLOW opens the system screen that grants this package write-settings access, and the answer
     * returns to onActivityResult under REQUEST_CODE_WRITE_SETTINGS; DENY only shows a warning.
     */
    public void PermissionDialog() {
        final Dialog permissionDialog = new Dialog(PlayerActivity.this);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.custom_dialog_layout);
        permissionDialog.show();
        // The dialog spans the screen width, and its height follows its content.
        permissionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView txtTileDialog = permissionDialog.findViewById(R.id.txtTileDialog);
        TextView txtMessageDialog = permissionDialog.findViewById(R.id.txtMessageDialog);
        Button btnNegative = permissionDialog.findViewById(R.id.btnNegative);
        Button btnPositive = permissionDialog.findViewById(R.id.btnPositive);
        txtTileDialog.setText("Permission");
        txtMessageDialog.setText("Allow to Set Ringtone");
        btnPositive.setText("ALLOW");
        btnNegative.setText("DENY");
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
                }
                permissionDialog.dismiss();
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.warning(PlayerActivity.this, "Permission not Grant").show();
                permissionDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grant is checked again because the user can leave the system screen without allowing
        // it; if it was granted, the choice sheet opens for the page shown now.
        switch (requestCode) {
            case REQUEST_CODE_WRITE_SETTINGS:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        Toasty.warning(this, "Permission not Grant").show();
                    } else {
                        SetRingtoneDialog(full_scroll.getCurrentItem());
                    }
                } else {
                    SetRingtoneDialog(full_scroll.getCurrentItem());
                }
                break;
        }
    }

    public void setRingtone(String filepath) {
        // The grant is checked once more in case it was revoked. The file is registered in
        // MediaStore with only IS_RINGTONE set to true. Any row with the same DATA path is deleted
        // first, so the insert yields one fresh entry, and its Uri becomes the default ringtone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Toasty.warning(this, "Permission not Grant").show();
        } else {
            File file = new File(filepath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            // getContentUriForPath picks the internal or external audio table from the file path.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            Uri newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
            Toasty.success(getApplicationContext(), getResources().getString(R.string.ringtone_set_success), Toasty.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as setRingtone, but the entry is flagged only as a notification sound and
     * installed as TYPE_NOTIFICATION.
     */
    public void setNotification(String filepath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Toasty.warning(this, "Permission not Grant").show();
        } else {
            File file = new File(filepath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            Uri newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
            Toasty.success(getApplicationContext(), getResources().getString(R.string.ringtone_notification_success), Toasty.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as setRingtone, but the entry is flagged only as an alarm and installed as
     * TYPE_ALARM.
     */
    public void setAlarm(String filepath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Toasty.warning(this, "Permission not Grant").show();
        } else {
            File file = new File(filepath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            Uri newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, newUri);
            Toasty.success(getApplicationContext(), getResources().getString(R.string.ringtone_alarm_success), Toasty.LENGTH_SHORT).show();
        }
    }

    /**
     * FileProvider gets the package name as authority, which must match a provider declared for
     * the app with a path covering the download folder; otherwise getUriForFile throws
     * IllegalArgumentException. The text adds the store listing for this package.
     */
    public void shareVia(String filepath) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("audio/mp3");
        File fileWithinMyDir = new File(filepath);
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), fileWithinMyDir);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content) + " " + getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Saves one ringtone off the main thread, then runs the action chosen by type: 0 ringtone, 1
     * alarm, 2 notification, any other value share. The result is the saved path, or null if any
     * step failed.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        ProgressDialog dialog;
        int type;

        DownloadFile(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Neither touch nor back can cancel it, so the user waits until onPostExecute
            // dismisses it.
            dialog = new ProgressDialog(PlayerActivity.this, R.style.MyAlertDialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMessage("Please Wait Ringtone is Loading..");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String filepath = null;
            try {
                URL url = new URL(strings[0]);
                // This first connection serves only to read the content length; the bytes come
                // through a second stream opened by url.openStream().
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                int length = urlConnection.getContentLength();
                // download the file
                File root = new File(Environment.getExternalStorageDirectory().toString());
                File outputFile = new File(root + File.separator
                        + getResources().getString(R.string.DownloadFolder) + File.separator);
                if (!outputFile.exists()) {
                    outputFile.mkdirs();
                }
                String name;
                // The name follows the page shown when the task runs, which can differ from the
                // entry whose URL was passed; an entry without a name gets the current time in
                // milliseconds.
                if (ringtoneList.get(full_scroll.getCurrentItem()).getName() != null) {
                    name = ringtoneList.get(full_scroll.getCurrentItem()).getName() + ".mp3";
                } else {
                    String timeStamp = Long.toString(System.currentTimeMillis());
                    name = "" + timeStamp + ".mp3";
                }
                // A name with path parts, e.g. "../x", resolves outside the folder and is rejected
                // with IOException, which the catch turns into a null result.
                String folderPath = outputFile.getCanonicalPath() + File.separator;
                if (!new File(outputFile, name).getCanonicalPath().startsWith(folderPath)) {
                    throw new IOException("Invalid ringtone file name: " + name);
                }
                InputStream input = new BufferedInputStream(url.openStream());
                filepath = outputFile + "/" + name;
                OutputStream output = new FileOutputStream(filepath);
                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / length));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return filepath;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed or partial download is neither set nor shared.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String data) {
            // Once the screen is closed, say as the phone turns, its dialog has gone with it.
            if (!isDestroyed()) {
                dialog.dismiss();
            }
            if (data == null) {
                Toasty.error(PlayerActivity.this, "Something Went Wrong Try again", Toasty.LENGTH_SHORT).show();
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the grant is checked again after the download, since it may have
                // changed meanwhile. Without it the permission dialog shows, and the file stays
                // saved but is not applied.
                switch (type) {
                    case 0:
                        if (Settings.System.canWrite(PlayerActivity.this)) {
                            setRingtone(data);
                        } else {
                            PermissionDialog();
                        }
                        break;
                    case 1:
                        if (Settings.System.canWrite(PlayerActivity.this)) {
                            setAlarm(data);
                        } else {
                            PermissionDialog();
                        }
                        break;
                    case 2:
                        if (Settings.System.canWrite(PlayerActivity.this)) {
                            setNotification(data);
                        } else {
                            PermissionDialog();
                        }
                        break;

                    default:
                        shareVia(data);
                        break;
                }
            } else {
                // Below API 23 no write-settings grant is needed, so the action runs at once.
                switch (type) {

                    case 0:
                        setRingtone(data);
                        break;
                    case 1:
                        setAlarm(data);
                        break;
                    case 2:
                        setNotification(data);
                        break;

                    default:
                        shareVia(data);
                        break;
                }
            }

        }
    }


    /**
     * Turns list entries into full-screen pages; it holds the activity for inflating views and
     * loading drawables.
     */
    public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.ViewHolder> {
        private List<RingtoneItemModel> list;
        private PlayerActivity context;

        public RingtoneAdapter(PlayerActivity context, List<RingtoneItemModel> list) {
            this.context = context;
            this.list = list;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_audio, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // Backgrounds repeat every ten pages: position 13 gives 13 % 10 = 3, so gradient4 with
            // b4.
            switch (position % 10) {
                case 0:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient1));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b1));
                    break;
                case 1:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient2));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b2));
                    break;
                case 2:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient3));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b3));
                    break;
                case 3:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient4));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b4));
                    break;
                case 4:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient5));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b5));
                    break;
                case 5:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient6));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b6));
                    break;
                case 6:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient7));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b7));
                    break;
                case 7:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient8));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b8));
                    break;
                case 8:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient9));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b9));
                    break;
                case 9:
                    holder.relativelayout.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient10));
                    holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b10));
                    break;
            }
            /*
             * set listener
             * */
            holder.image_play.setOnClickListener(view -> {
                // While any audio runs, a tap stops it, whichever page is playing; otherwise it
                // starts this page's ringtone at the position captured when the page was bound.
                if (exoPlayer != null && exoPlayer.isPlaying()) {
                    killMediaPlayer();
                    holder.image_play.setImageResource(R.drawable.ic_play);

                } else {
                    playAudio(position);
                    holder.image_play.setImageResource(R.drawable.ic_stop);
                }
            });


        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * ButterKnife.bind fills these fields through the matching view binding class, so each id
         * must exist in item_audio.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.progress_bar)
            ProgressBar progress_bar;
            @BindView(R.id.image_play)
            ImageView image_play;

            @BindView(R.id.img_background)
            ImageView img_background;
            @BindView(R.id.relativelayout)
            RelativeLayout relativelayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped, not paused, when the screen leaves the foreground; on return the
        // page is idle and needs a new tap.
        if (mAdView != null) {
            mAdView.pause();
        }
        if (exoPlayer != null) {
            try {
                killMediaPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the banner resumes; audio stopped in onPause stays stopped.
        if (mAdView != null) {
            mAdView.resume();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the banner and releases any remaining player as the screen goes away.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (exoPlayer != null) {
            try {
                killMediaPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
