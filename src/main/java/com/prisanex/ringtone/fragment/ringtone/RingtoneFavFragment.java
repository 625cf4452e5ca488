/*
 * Lists the favorite ringtones stored in the local database and reloads them on pull-to-refresh or
 * after one is removed. Loading either shows an empty-state message or builds a fresh
 * RingtoneAdapter over the records. The adapter streams one ringtone at a time through the
 * fragment's single mediaPlayer field. It tracks the owning row with playingPosition and
 * playingHolder, and a Handler loop moves that row's seek bar every 100 ms. Tapping a row opens
 * PlayerActivity with the whole list. Tapping its icon asks for confirmation, deletes the record
 * and reloads, which also stops playback.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisanex.ringtone.R;
import com.prisanex.ringtone.database.DbHelper;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneItemModel;
import com.prisanex.ringtone.ui.PlayerActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class RingtoneFavFragment extends BaseFragment {
    @BindView(R.id.rv_ringtone)
    RecyclerView rv_ringtone;
    @BindView(R.id.txt_error_favroite)
    TextView txt_error_favroite;

    /**
     * Replaced on every non-empty load; an empty load leaves the previous adapter in place.
     */
    private RingtoneAdapter adapter;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private DbHelper dbHelper;
    /**
     * The adapter's bind and click code read this field directly for names, ids and file names.
     */
    private ArrayList<RingtoneItemModel> list;
    /**
     * Shared by the fragment and the adapter. It is assigned in startMediaPlayer and set back to
     * null by releaseMediaPlayer.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set in onAttach, which runs before onCreateView, so LoadData can use it on the first load.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_ringtone, container, false);
        // Must run before the refresh listener is set and before LoadData, since both use bound
        // views.
        ButterKnife.bind(this, view);

        refresh_layout.setOnRefreshListener(refreshListener);

        LoadData();
        return view;
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        dispachRefresh();
    };

    private void dispachRefresh() {
        // LoadData turns the indicator off again as its first step.
        refresh_layout.setRefreshing(true);
        LoadData();
    }

    /**
     * Reads every stored record through a new DbHelper, stops any playback, then either shows the
     * empty message or attaches a new layout manager and adapter.
     */
    public void LoadData() {
        refresh_layout.setRefreshing(false);
        dbHelper = new DbHelper(context);
        list = dbHelper.viewRecordRingtone();

        // Releases the player through the old adapter before a new one replaces it, or the list
        // empties and no adapter is left to do it. This resets that adapter's playing row and
        // sets playingPosition back to -1.
        if (mediaPlayer != null) {
            adapter.releaseMediaPlayer();
        }
        // With no records the list is hidden and only the error text is shown.
        if (list.size() == 0) {
            rv_ringtone.setVisibility(View.GONE);
            txt_error_favroite.setVisibility(View.VISIBLE);
            txt_error_favroite.setText(getResources().getString(R.string.error));
        } else {
            rv_ringtone.setVisibility(View.VISIBLE);
            txt_error_favroite.setVisibility(View.GONE);

            rv_ringtone.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter starts with no playing row (playingPosition -1).
            adapter = new RingtoneAdapter(list);
            rv_ringtone.setAdapter(adapter);
        }
    }

    /**
     * id is the record id passed to DbHelper when the user confirms.
     */
    public void showRemoveDialog(final String id) {

        final Dialog removeDialog = new Dialog(context);
        removeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        removeDialog.setContentView(R.layout.custom_dialog_layout);
        removeDialog.show();
        // The window is sized after show(); its width fills the screen and its height wraps the
        // content.
        removeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView txtTitleDialog = removeDialog.findViewById(R.id.txtTileDialog);
        final TextView txtMessageDialog = removeDialog.findViewById(R.id.txtMessageDialog);
        final Button btnNegative = removeDialog.findViewById(R.id.btnNegative);
        Button btnPositive = removeDialog.findViewById(R.id.btnPositive);
        LinearLayout linearAdsBanner = removeDialog.findViewById(R.id.linearAdsBanner);
        loadNativeAds(linearAdsBanner, getActivity());


        txtTitleDialog.setText("Remove From Favorite");
        txtMessageDialog.setText(getString(R.string.dg_content_for_remove_ringtone));
        btnPositive.setText("YES");
        btnNegative.setText("NO");

        btnPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the delete, the reload rebuilds the list without the removed row and
                // releases any player through the old adapter.
                removeDialog.dismiss();
                dbHelper.DeleterecordRingtone(id);
                dispachRefresh();

            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removeDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A non-empty list means the last LoadData built an adapter, so adapter is not null here.
        if (list.size() > 0) {
            adapter.stopPlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (list.size() > 0) {
            // Normally already null, because onPause stops the player first.
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Doubles as the Handler's callback: the handler is created in the constructor and delivers
     * the seek-bar ticks to handleMessage on that thread.
     */
    public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.AudioItemsViewHolder> implements Handler.Callback {
        /**
         * Message code for one seek-bar tick; the loop runs until it is removed from the handler.
         */
        private static final int MSG_UPDATE_SEEK_BAR = 1845;
        private ArrayList<RingtoneItemModel> audioItems;
        private Handler uiUpdateHandler;
        /**
         * Adapter position of the row whose ringtone is loading or playing, or -1 when there is
         * none.
         */
        private int playingPosition;
        /**
         * Holder currently showing the active row. It is cleared when that view is recycled, so
         * ticks never write into a reused row.
         */
        private AudioItemsViewHolder playingHolder;

        RingtoneAdapter(ArrayList<RingtoneItemModel> audioItems) {
            this.audioItems = audioItems;
            this.playingPosition = -1;
            this.uiUpdateHandler = new Handler(this);
        }

        @Override
        public AudioItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AudioItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false));
        }

        @Override
        public void onBindViewHolder(AudioItemsViewHolder holder, final int position) {
            // The position modulo 10 picks one of ten gradient and background pairs, so the colors
            // repeat every ten rows; e.g. position 23 gives 3 and uses gradient4 with b4.
            int check_color = (position) % 10;
            if (check_color == 0) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient1));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b1));


            } else if (check_color == 1) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient2));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b2));

            } else if (check_color == 2) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient3));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b3));

            } else if (check_color == 3) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient4));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b4));

            } else if (check_color == 4) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient5));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b5));

            } else if (check_color == 5) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient6));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b6));

            } else if (check_color == 6) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient7));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b7));

            } else if (check_color == 7) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient8));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b8));

            } else if (check_color == 8) {
                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient9));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b9));

            } else if (check_color == 9) {

                holder.rel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.gradient10));
                holder.img_background.setBackground(ContextCompat.getDrawable(context, R.drawable.b10));
            }
            // Taken from the fragment's list rather than audioItems.
            final RingtoneItemModel audioItem = list.get(position);
            // Rebinding the playing row attaches the new holder and restarts its seek updates.
            // While its stream still loads the row stays idle, and the prepared listener draws it.
            if (position == playingPosition) {
                playingHolder = holder;
            }
            // The position check comes first, so isPlaying() is only reached for the active row,
            // whose player has been created.
            if (position == playingPosition && mediaPlayer.isPlaying()) {
                updatePlayingView();
            } else {
                updateNonPlayingView(holder);
            }

            holder.txt_item_name.setText(audioItem.getName());

            // The icon depends on DbHelper.chekIdRingtone for this item's id.
            if (dbHelper.chekIdRingtone(audioItem.getId())) {
                holder.img_like.setImageResource(R.drawable.ic_delete);
            } else {
                holder.img_like.setImageResource(R.drawable.ic_like);

            }
            // Tints whichever icon was chosen white.
            holder.img_like.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

            holder.img_like.setOnClickListener(view -> showRemoveDialog(audioItem.getId()));
            holder.liner_item.setOnClickListener(view -> {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // position is the value captured at bind time, not the holder's current adapter
                // position.
                intent.putExtra("position", position);
                intent.putExtra("list", list);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return audioItems.size();
        }

        /**
         * If the active row's view is being recycled, its bar and icon are reset and its tick loop
         * is stopped. Playback itself continues.
         */
        @Override
        public void onViewRecycled(AudioItemsViewHolder holder) {
            super.onViewRecycled(holder);
            if (playingPosition == holder.getAdapterPosition()) {
                updateNonPlayingView(playingHolder);
                playingHolder = null;
            }
        }

        /**
         * Only the active holder owns the tick loop, so resetting any other row leaves it running.
         */
        private void updateNonPlayingView(AudioItemsViewHolder holder) {
            if (holder == playingHolder) {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
            }
            holder.sbProgress.setProgress(0);
            holder.ivPlayPause.setImageResource(R.drawable.ic_play);
        }

        /**
         * The bar's range is the track length in milliseconds, e.g. a 30000 ms track at 12000 ms
         * shows 40% filled. While playing, it schedules the first tick; otherwise it cancels
         * pending ticks and shows the play icon.
         */
        private void updatePlayingView() {
            playingHolder.sbProgress.setMax(mediaPlayer.getDuration());
            playingHolder.sbProgress.setProgress(mediaPlayer.getCurrentPosition());
            if (mediaPlayer.isPlaying()) {
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                playingHolder.ivPlayPause.setImageResource(R.drawable.ic_stop);
            } else {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                playingHolder.ivPlayPause.setImageResource(R.drawable.ic_play);
            }
        }

        /**
         * The null check is needed because releaseMediaPlayer calls release() without one.
         */
        void stopPlayer() {
            if (mediaPlayer != null) {
                releaseMediaPlayer();
            }
        }

        /**
         * Each tick advances the bar and schedules the next one 100 ms later, so the loop
         * continues until removeMessages is called. Any other code returns false so the Handler's
         * own handling runs.
         */
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_SEEK_BAR) {
                playingHolder.sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                return true;
            }
            return false;
        }

        /**
         * Builds a fresh player for each tap and prepares the URL source in the background. Once
         * it is ready it starts, and the row's icon and seek bar follow it. A source that cannot
         * be loaded or prepared shows an error and its row goes back to idle.
         */
        private void startMediaPlayer(String url) {
            mediaPlayer = new MediaPlayer();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // A music stream volume of 0 triggers a warning, but playback is still attempted.
            int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (musicVolume == 0) {
                Toasty.info(context, getResources().getString(R.string.low_volume), Toast.LENGTH_SHORT).show();
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                // The listener's parameter shadows the field; it starts playback and draws the
                // active row if that row is still on screen.
                mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    if (playingHolder != null) {
                        updatePlayingView();
                    }
                });
                // Returns immediately; preparation errors arrive later through the error listener,
                // not the catch block.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.fillInStackTrace();
                Toasty.error(context, "Something went wrong please try after few minutes", Toast.LENGTH_SHORT).show();
                // Resets the row and clears playingPosition, so the next tap on it retries.
                releaseMediaPlayer();
                return;
            }
            // Returning false hands the error on to the completion listener below.
            mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                Toasty.error(context, "Something went wrong please try after few minutes", Toast.LENGTH_SHORT).show();
                return false;
            });
            // When playback finishes or fails, the player is released and the row goes back to
            // the play icon.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> releaseMediaPlayer());
        }

        /**
         * Requires a non-null mediaPlayer: stopPlayer checks it, and the row click reaches it only
         * for the active row, whose player exists. playingHolder is left as it is.
         */
        private void releaseMediaPlayer() {
            if (playingHolder != null) {
                updateNonPlayingView(playingHolder);
            }
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
        }

        /**
         * Only the play/pause icon uses this holder's click listener; the row and like-icon
         * listeners are set in onBindViewHolder.
         */
        class AudioItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.sbProgress)
            ProgressBar sbProgress;
            @BindView(R.id.ivPlayPause)
            ImageView ivPlayPause;
            @BindView(R.id.txt_item_name)
            TextView txt_item_name;
            @BindView(R.id.liner_item)
            LinearLayout liner_item;
            @BindView(R.id.img_like)
            ImageView img_like;
            @BindView(R.id.rel_item)
            RelativeLayout rel_item;
            @BindView(R.id.img_background)
            ImageView img_background;


            AudioItemsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ivPlayPause.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // Tapping the row that is already playing, or still loading, stops it and releases
                // its player, so the next tap on it starts a fresh one. Tapping any other row
                // switches playback to it.
                if (getAdapterPosition() == playingPosition) {
                    releaseMediaPlayer();
                } else {
                    // The new position is recorded first. The old row is reset and its player
                    // released here, and startMediaPlayer then overwrites the field with a new
                    // player.
                    playingPosition = getAdapterPosition();
                    if (mediaPlayer != null) {
                        if (playingHolder != null) {
                            updateNonPlayingView(playingHolder);
                        }
                        mediaPlayer.release();
                    }
                    playingHolder = this;
                    final String fileName = list.get(playingPosition).getRing_tone();
                    // The row's ringtone file name is appended to a fixed base address.
                    startMediaPlayer("http://ringtones.example/wallpapers/public/uploade/ringtone/" + fileName);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held for the fragment's lifetime; LoadData, the dialogs and the adapter all use it.
        this.context = context;
    }

}
