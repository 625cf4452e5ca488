/*
 * Shows the ringtones of one category as a scrolling list under an adaptive banner ad, and
 * previews each ringtone in place with one shared MediaPlayer. onCreateView reads the category id
 * and name from the arguments and, when online, fetches the list through Retrofit behind a loading
 * dialog that cannot be cancelled; the response builds the inner adapter. The adapter tracks which
 * row plays through playingPosition and playingHolder. It drives that row's progress bar with a
 * handler message that reschedules itself every 100 ms. Lifecycle callbacks and the back button
 * release the player so audio stops when the screen leaves.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prisanex.ringtone.Apinetwork.APIClient;
import com.prisanex.ringtone.Apinetwork.Api;
import com.prisanex.ringtone.FontHelper.SecurePreferences;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.database.DbHelper;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.fragment.ConnectionFragment;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneItemModel;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneMusicListModel;
import com.prisanex.ringtone.ui.PlayerActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RingtoneSubCategoryFragment extends BaseFragment {
    /**
     * Set in onAttach, which runs before onCreateView, and used for views, ads, the database,
     * dialogs and toasts.
     */
    private Context context;
    @BindView(R.id.txt_hedar_title)
    TextView txt_hedar_title;
    @BindView(R.id.rv_sub_cate)
    RecyclerView rv_sub_cate;
    @BindView(R.id.liner_banner)
    LinearLayout liner_banner;
    private AdView mAdView;
    private RingtoneAdapter adapter;
    /**
     * The one preview player, shared with the adapter, which creates a new one on each tap and
     * sets it back to null when it releases it.
     */
    private MediaPlayer mediaPlayer;
    private DbHelper dbHelper;
    private Dialog loaderDialog;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Call<RingtoneMusicListModel> listCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subcategory, container, false);
        ButterKnife.bind(this, view);
        // Ad setup is wrapped so that a failure there is only logged and the list still loads.
        try {
            mAdView = new AdView(context);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(getResources().getString(R.string.Banner));
            AdRequest adRequest = new AdRequest.Builder().build();
            liner_banner.addView(mAdView);
            mAdView.loadAd(adRequest);
        } catch (Exception ex){
            ex.printStackTrace();
        }
        dbHelper = new DbHelper(context);
        // Without arguments the header stays empty and nothing is fetched. A missing id falls back
        // to 0 and a missing name to an empty string.
        if (getArguments()!=null){
            int cat_id = getArguments().getInt("wall_cat_id",0);
            String wall_cat_name = getArguments().getString("wall_cat_name","");
            txt_hedar_title.setText(wall_cat_name);
            if (SecurePreferences.isConnected(context)){
                getRingtonebyCategory(cat_id);
            }
            else {
                // Offline, the whole ringtone_frame_full container is replaced by the connection
                // screen instead of loading the list.
                ConnectionFragment connection_fragment = new ConnectionFragment();
                getFragmentManager().beginTransaction().replace(R.id.ringtone_frame_full, connection_fragment).commit();
            }
        }
        return view;
    }
    private AdSize getAdSize() {
        // Determine the full screen width to use for the ad width.
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Adaptive banners take their width in dp, so the pixel width is divided by density and
        // truncated; for example 1080 px at density 2.75 gives 392.7, cast to 392.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, adWidth);

    }
    /**
     * Shows a loading dialog that cannot be cancelled, then fetches the category's ringtones
     * asynchronously. Every callback path dismisses the dialog, because the user has no other way
     * to close it. onDestroy cancels the request and closes the dialog.
     */
    private void getRingtonebyCategory(int cat_id) {
        // A new dialog is built on every fetch, and loaderDialog then points to it for the
        // callbacks and onDestroy.
        loaderDialog = new Dialog(context);
        loaderDialog.setContentView(R.layout.loding_dialoag);
        if (loaderDialog.getWindow() != null) {
            loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
        }
        loaderDialog.setCancelable(false);
        loaderDialog.setCanceledOnTouchOutside(false);
        ImageView img_loading_sub = loaderDialog.findViewById(R.id.img_loding);

        // Spins the loader image about its centre, one full turn every 3000 ms, repeating without
        // end.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(3000);
        img_loading_sub.setAnimation(rotate);
        img_loading_sub.startAnimation(rotate);
        loaderDialog.show();
        // The request is queued, and Retrofit delivers its callbacks later on the main thread.
        Api api = APIClient.getClient().create(Api.class);
        listCall = api.getRingtoneByCategory(cat_id);
        listCall.enqueue(new Callback<RingtoneMusicListModel>() {
            @Override
            public void onResponse(@NonNull Call<RingtoneMusicListModel> call, @NonNull Response<RingtoneMusicListModel> response) {
                // body() is null when the response carries no parsed body, for example on an
                // unsuccessful status; the dialog then closes and the list stays empty.
                RingtoneMusicListModel res = response.body();
                Log.d("MAIN", "SUCCESS");
                if (res != null) {
                    loaderDialog.dismiss();
                    // A fresh adapter is built from the returned list on each response, replacing
                    // any earlier one.
                    rv_sub_cate.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new RingtoneAdapter(res.getRingtoneList());
                    rv_sub_cate.setAdapter(adapter);
                } else {
                    loaderDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RingtoneMusicListModel> call, @NonNull Throwable t) {
                // A request cancelled in onDestroy ends here too, after its screen has gone.
                if (call.isCanceled()) {
                    return;
                }
                loaderDialog.dismiss();
                // Shows the throwable's message when it has one, or a generic text otherwise.
                if (t!=null){
                    Toasty.error(context, t.getMessage() != null ? t.getMessage() : "Something went wrong please try after few minutes", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Stops a playing or loading preview before leaving, so audio does not continue after the
     * fragment is popped.
     */
    @OnClick(R.id.img_back)
    public void OnBackClick(){
        if(getFragmentManager()!=null){
            // mediaPlayer is only set by the adapter, so when it is non-null the adapter exists;
            // releaseMediaPlayer calls release on the player without checking it first.
            if(mediaPlayer!=null){
                try{
                    adapter.releaseMediaPlayer();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            getFragmentManager().popBackStack();
        }
    }
    /**
     * Pauses the ad and releases a preview that is playing or loading, so no audio runs while the
     * fragment is not in the foreground. The row goes back to its play icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        // mAdView stays null if ad setup threw before it was assigned.
        if (mAdView != null) {
            mAdView.pause();
        }
        if(mediaPlayer!=null){
            try{
                adapter.releaseMediaPlayer();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Called before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        // listCall is set only once a fetch starts, and loaderDialog with it, so both are non-null
        // inside this branch. Dismissing here closes the dialog when no response will arrive.
        if (listCall != null) {
            listCall.cancel();
            loaderDialog.dismiss();
        }
        if(mediaPlayer!=null){
            try{
                // Releases the player directly, so the adapter's row views and playingPosition are
                // left as they are.
                mediaPlayer.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Called when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Adapter for the RecyclerView that displays the list of audio items.
     */
    public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.AudioItemsViewHolder> implements Handler.Callback {

        /**
         * A message code for the progress tick, compared by equality only.
         */
        private static final int MSG_UPDATE_SEEK_BAR = 1845;


        /**
         * Only the play/pause button uses this holder's click listener; row taps and like taps get
         * their listeners in onBindViewHolder.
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

            /**
             * Binds this holder's fields before the button listener is attached, since ivPlayPause
             * is null until then.
             */
            AudioItemsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ivPlayPause.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // A tap on the row that is already playing, or still loading, stops it. Its player
                // is released, so the next tap on the row starts a fresh one.
                if (getAdapterPosition() == playingPosition) {

                    releaseMediaPlayer();

                } else {
                    playingPosition = getAdapterPosition();

                    // Switching rows: the previous row is reset to idle and its player released
                    // before a new player is started for this row.
                    if (mediaPlayer != null) {
                        if (playingHolder != null) {
                            updateNonPlayingView(playingHolder);
                        }
                        mediaPlayer.release();
                    }

                    // playingHolder is switched only after the old row was reset, so that reset
                    // still cleared the old row's pending ticks.
                    playingHolder = this;
                    // The stream address is a fixed base followed by the item's ring tone file
                    // name.
                    startMediaPlayer("http://ringtones.example/wallpapers/public/uploade/ringtone/"+list.get(playingPosition).getRing_tone());
                }

            }

        }

        private ArrayList<RingtoneItemModel> list;
        /**
         * Index of the row whose preview is loading or playing, or -1 for none, which matches no
         * adapter position.
         */
        private int playingPosition;
        /**
         * The holder now showing the playing row; null after that row's view is recycled, until
         * onBindViewHolder reattaches one.
         */
        private AudioItemsViewHolder playingHolder;
        /**
         * Built with this adapter as its callback, on the looper of the thread that creates the
         * adapter, so the ticks run on that thread.
         */
        private Handler uiUpdateHandler;

        RingtoneAdapter(ArrayList<RingtoneItemModel> list) {
            this.list = list;
            playingPosition = -1;
            uiUpdateHandler = new Handler(this);
        }


        @Override
        public AudioItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_ringtone without attaching it, leaving RecyclerView to attach
            // it.
            return new AudioItemsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ringtone, parent, false));

        }

        @Override
        public void onBindViewHolder(final AudioItemsViewHolder holder, final int position) {
            // Rows cycle through ten gradient and background pairs by position modulo 10; position
            // 23 gives 3, so gradient4 with b4. The branches cover every remainder from 0 to 9.
            int postion = position % 10;
            if (postion == 0){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient1));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b1));
            }else if (postion == 1){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient2));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b2));
            }else if (postion == 2){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient3));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b3));
            }else if (postion == 3){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient4));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b4));
            }else if (postion == 4){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient5));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b5));
            }else if (postion == 5){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient6));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b6));
            }
            else if (postion == 6){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient7));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b7));
            }
            else if (postion == 7){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient8));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b8));
            }
            else if (postion == 8){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient9));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b9));
            }
            else if (postion == 9){
                holder.rel_item.setBackground(ContextCompat.getDrawable(context,R.drawable.gradient10));
                holder.img_background.setBackground(ContextCompat.getDrawable(context,R.drawable.b10));
            }
            final RingtoneItemModel model = list.get(position);

            // When the playing row is rebound after scrolling, this holder is reattached so
            // progress updates go to the visible row. While its stream still loads the row stays
            // idle, and the prepared listener draws it.
            if (position == playingPosition) {
                playingHolder = holder;
            }
            // Only a row whose player is actually playing gets the stop icon and the progress
            // loop; every other row is reset to idle.
            if (position == playingPosition && mediaPlayer.isPlaying()) {
                updatePlayingView();
            } else {
                updateNonPlayingView(holder);
            }

            holder.txt_item_name.setText(model.getName());
            // The like icon is taken from the database, not from the row's earlier state, since
            // holders are reused.
            if(dbHelper.chekIdRingtone(model.getId())){
                holder.img_like.setImageResource(R.drawable.ic_like_selected);
            }else {
                holder.img_like.setImageResource(R.drawable.ic_like);
                holder.img_like.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
            holder.img_like.setOnClickListener(v -> {
                // The click checks the database again rather than the icon, then inserts or
                // deletes; a positive row id or deleted count means success.
                if(!dbHelper.chekIdRingtone(model.getId())){
                    long id = dbHelper.insertRecordRingtone(model.getId(),model.getRing_tone(),model.getName());
                    if(id>0){
                        holder.img_like.setImageResource(R.drawable.ic_like_selected);
                        holder.img_like.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        Toasty.success(context, "Add To Favorite", Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toasty.error(context, "Something went wrong please try after few minutes", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    long id = dbHelper.DeleterecordRingtone(model.getId());
                    if(id>0){
                        holder.img_like.setImageResource(R.drawable.ic_like);
                        holder.img_like.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                        Toasty.success(context, "Remove To Favorite", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toasty.error(context, "Something went wrong please try after few minutes", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Opens the full player, passing the position captured at bind time and the whole list
            // as intent extras.
            holder.liner_item.setOnClickListener(v -> {
                Intent playerIntent = new Intent(context, PlayerActivity.class);
                playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                playerIntent.putExtra("position", position);
                playerIntent.putExtra("list",list);
                startActivity(playerIntent);
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onViewRecycled(AudioItemsViewHolder holder) {
            super.onViewRecycled(holder);

            // The row is reset before the reference is dropped, which also removes pending ticks
            // because it is still the playing holder.
            if (playingPosition == holder.getAdapterPosition()) {
                // view holder for the current playing audio file is
                // recycled and its views will be reused for
                // another holder. So update the playing holder
                // reference to null
                updateNonPlayingView(playingHolder);
                playingHolder = null;

            }
        }

        private void updateNonPlayingView(AudioItemsViewHolder holder) {
            // Pending ticks are cleared only when the reset row is the playing one, so resetting
            // any other row leaves the active progress loop running.
            if (holder == playingHolder) {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
            }

            holder.sbProgress.setProgress(0);
            holder.ivPlayPause.setImageResource(R.drawable.ic_play);
        }

        private void updatePlayingView() {

            // Max and progress are both in milliseconds, so the bar fills by the fraction played;
            // for example 12000 of 30000 shows 40 percent.
            playingHolder.sbProgress.setMax(mediaPlayer.getDuration());
            playingHolder.sbProgress.setProgress(mediaPlayer.getCurrentPosition());

            if (mediaPlayer.isPlaying()) {
                // Starts the tick loop that handleMessage keeps alive.
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                playingHolder.ivPlayPause.setImageResource(R.drawable.ic_stop);
            } else {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                playingHolder.ivPlayPause.setImageResource(R.drawable.ic_play);
            }

        }

        @Override
        public boolean handleMessage(Message msg) {
            // Each tick reads the current position and queues the next one 100 ms later, about ten
            // updates a second, until updateNonPlayingView or updatePlayingView removes the
            // pending message.
            if (msg.what == MSG_UPDATE_SEEK_BAR) {

                playingHolder.sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                return true;
            }

            // Other message codes are left unhandled, so the Handler passes them on to its own
            // handleMessage.
            return false;
        }

        /**
         * The stream is prepared in the background. Once it is ready it starts, and the button
         * icon and progress follow it. A stream that cannot be loaded or prepared shows an error
         * and its row goes back to idle.
         */
        private void startMediaPlayer(String audioUri) {
            mediaPlayer = new MediaPlayer();
            // A muted music stream only triggers a notice; loading and playback still go ahead.
            if(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC)==0){
                Toasty.info(context, getResources().getString(R.string.low_volume), Toast.LENGTH_LONG).show();
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audioUri);
                // Playback starts in the prepared callback. The row is drawn as playing only if
                // its holder is still attached; otherwise onBindViewHolder draws it when the row
                // comes back.
                mediaPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    if (playingHolder != null) {
                        updatePlayingView();
                    }
                });
                // Returns at once; the prepared listener runs when the stream is ready.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.fillInStackTrace();
                Toasty.error(context, "Something went wrong please try after few minutes", Toast.LENGTH_LONG).show();
                // Setup failures reset the row and set playingPosition back to -1, so the next tap
                // starts over.
                releaseMediaPlayer();
                return;
            }
            // Returning false hands the error on to the completion listener below.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toasty.error(context, "Something went wrong please try after few minutes", Toast.LENGTH_LONG).show();
                return false;
            });

            // When playback finishes or fails, the player is released and the row returns to its
            // idle state.
            mediaPlayer.setOnCompletionListener(mp -> {
                releaseMediaPlayer();
            });
        }

        /**
         * Expects mediaPlayer to be non-null. Resets the playing row to idle, releases and drops
         * the player, and clears playingPosition so that no row counts as playing.
         */
        private void releaseMediaPlayer() {
            if (playingHolder != null) {
                updateNonPlayingView(playingHolder);
            }

            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
        }

    }
}
