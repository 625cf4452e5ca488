/*
 * Drives the ringtone section through Robolectric: category lists with in-row preview and
 * favourites, the offline screen, the favourites tab with pull-to-refresh and confirmed removal,
 * prefix search, the swipeable player, setting a ringtone through the write-settings permission
 * and the media store, and sharing the downloaded file. Before each test the backend is started
 * online, five ringtone streams are registered with Robolectric's media player as one-second
 * clips, invalid player state calls are made to fail the test, and RingToneActivity is built and
 * waited on until its category grid is bound. The backend is stopped after each test. openClassic
 * and openPlayer build on each other: the first opens the Classic category's overlay list, and the
 * second opens the player from that list's third row.
 */
package com.prisanex.ringtone.ui;

import static com.prisanex.ringtone.TestSupport.clickPopupItem;
import static com.prisanex.ringtone.TestSupport.dialogShowing;
import static com.prisanex.ringtone.TestSupport.popupTitles;
import static com.prisanex.ringtone.TestSupport.resId;
import static com.prisanex.ringtone.TestSupport.sameExternalStorageForEachTest;
import static com.prisanex.ringtone.TestSupport.setOnline;
import static com.prisanex.ringtone.TestSupport.startOnline;
import static com.prisanex.ringtone.TestSupport.waitASecond;
import static com.prisanex.ringtone.TestSupport.waitForAsyncTasks;
import static com.prisanex.ringtone.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisanex.ringtone.R;
import com.prisanex.ringtone.backend.Backend;
import com.prisanex.ringtone.database.DbHelper;
import com.prisanex.ringtone.fragment.ConnectionFragment;
import com.prisanex.ringtone.fragment.ringtone.RingtoneSubCategoryFragment;
import com.prisanex.ringtone.fragment.ringtone.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingToneActivityTest {
    /**
     * Streams are registered under this base plus the file name, so each media info or exception
     * applies only to a player given exactly that URL.
     */
    private static final String RINGTONE_URL = "http://ringtones.example/wallpapers/public/uploade/ringtone/";
    private ActivityController<RingToneActivity> controller;
    private RingToneActivity activity;

    @Before
    public void setUp() {
        startOnline();
        for (String file : new String[]{"bell.wav", "bird_song.wav", "chime.wav", "alarm.wav", "brook.wav"}) {
            // MediaInfo(1000, 0) is a one-second clip that prepares without delay, so a tap
            // reaches the playing state on the next looper pass.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RINGTONE_URL + file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // A player call in a state that a device refuses fails here too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // setup runs the whole lifecycle up to resume; the wait covers both the loader dialog and
        // the adapter that the backend's answer sets on the category grid.
        controller = Robolectric.buildActivity(RingToneActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> !dialogShowing() && ((RecyclerView) activity.findViewById(R.id.rv_wallpaper)).getAdapter() != null);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Runs only what is already due on the main looper and does not wait for background work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps play on a row whose stream cannot be loaded: an error, and the row is not left playing. */
    private static void playUnloadable(RecyclerView list, int row, String file) {
        // Registered before the tap, so setting that data source throws and the app's error path
        // runs.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RINGTONE_URL + file), new IOException("not found"));
        ImageView play = list.getChildAt(row).findViewById(R.id.ivPlayPause);
        play.performClick();
        idle();
        assertEquals("Something went wrong please try after few minutes", ShadowToast.getTextOfLatestToast());
        // Icons are compared by the drawable resource they were created from; after the failure
        // the row must show play again, not stop.
        assertEquals(R.drawable.ic_play, resId(play.getDrawable()));
    }

    /** Taps play on a row whose stream is slow to load, and has the list draw its rows again meanwhile. */
    private static void playSlow(RecyclerView list, int row, String file) {
        // MediaInfo(1000, 500) makes preparation take half a second, so the row is still preparing
        // when it is rebound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RINGTONE_URL + file), new ShadowMediaPlayer.MediaInfo(1000, 500));
        list.getChildAt(row).findViewById(R.id.ivPlayPause).performClick();
        // As when the row scrolls out of view and back while its stream loads.
        list.getAdapter().notifyDataSetChanged();
        idle();
        // Straight after the rebind the icon still shows play, and it switches to stop only once
        // preparation ends; the rebound row therefore follows the player's real state.
        assertEquals(R.drawable.ic_play, resId(((ImageView) list.getChildAt(row).findViewById(R.id.ivPlayPause)).getDrawable()));
        waitUntil(() -> resId(((ImageView) list.getChildAt(row).findViewById(R.id.ivPlayPause)).getDrawable()) == R.drawable.ic_stop);
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Idle first, so rows that are waiting to bind have their texts; only laid-out children
        // are read.
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private Fragment overlay() {
        // The fragment shown over the tabs in the full-screen frame, or null when nothing is
        // overlaid.
        return activity.getSupportFragmentManager().findFragmentById(R.id.ringtone_frame_full);
    }

    /** Opens the "Classic" category: Bell, Chime, alarm. */
    private RecyclerView openClassic() {
        RecyclerView categories = activity.findViewById(R.id.rv_wallpaper);
        // Looked up by title because the grid's order comes from the backend; a missing title
        // gives -1 and getChildAt returns null.
        int classic = texts(categories, R.id.txt_title).indexOf("Classic");
        categories.getChildAt(classic).performClick();
        idle();
        RecyclerView list = overlay().getView().findViewById(R.id.rv_sub_cate);
        waitUntil(() -> list.getAdapter() != null && !dialogShowing());
        return list;
    }

    /** Opens the player from the Classic list at position 2 (alarm). */
    private PlayerActivity openPlayer() {
        // Robolectric does not start activities itself, so the intent that the tap on row 2 starts
        // is captured and fed into a newly built PlayerActivity.
        openClassic().getChildAt(2).findViewById(R.id.liner_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        idle();
        return player;
    }

    @Test
    public void categoryListsItsRingtonesWithPreviewAndFavourite() {
        // The backend data has two ringtone categories, in this order.
        assertEquals(List.of("Nature Sounds", "Classic"), texts(activity.findViewById(R.id.rv_wallpaper), R.id.txt_title));
        RecyclerView list = openClassic();
        assertTrue(overlay() instanceof RingtoneSubCategoryFragment);
        assertEquals("Classic", ((TextView) overlay().getView().findViewById(R.id.txt_hedar_title)).getText().toString());
        assertEquals(List.of("Bell", "Chime", "alarm"), texts(list, R.id.txt_item_name));
        assertTrue(Backend.requests().contains("/wallpapers/public/api/ringtone/list?category_id=1"));

        ImageView play = list.getChildAt(0).findViewById(R.id.ivPlayPause);
        play.performClick();
        idle();
        // The first tap starts preparing; the idle lets preparation finish and the icon turn to
        // stop.
        assertEquals(R.drawable.ic_stop, resId(play.getDrawable()));
        play.performClick();
        // A second tap stops at once, without a looper pass.
        assertEquals(R.drawable.ic_play, resId(play.getDrawable()));
        // Played again after a stop; leaving the app stops it, and back on screen it plays again.
        play.performClick();
        idle();
        assertEquals(R.drawable.ic_stop, resId(play.getDrawable()));
        // Pausing and stopping the activity must stop playback; the second of looper time lets the
        // player's callbacks arrive before the icon is checked.
        controller.pause().stop();
        waitASecond();
        assertEquals(R.drawable.ic_play, resId(play.getDrawable()));
        // Back in the foreground, the same row plays again.
        controller.start().resume();
        play.performClick();
        idle();
        assertEquals(R.drawable.ic_stop, resId(play.getDrawable()));
        playUnloadable(list, 1, "chime.wav");
        playSlow(list, 2, "alarm.wav");

        ImageView heart = list.getChildAt(0).findViewById(R.id.img_like);
        // Favourites are stored by DbHelper under the ringtone's id, Bell being id 1; the heart
        // toggles that record along with the toast and icon.
        DbHelper db = new DbHelper(activity);
        heart.performClick();
        assertEquals("Add To Favorite", ShadowToast.getTextOfLatestToast());
        assertTrue(db.chekIdRingtone("1"));
        assertEquals(R.drawable.ic_like_selected, resId(heart.getDrawable()));
        heart.performClick();
        assertEquals("Remove To Favorite", ShadowToast.getTextOfLatestToast());
        assertFalse(db.chekIdRingtone("1"));
    }

    @Test
    public void offlineShowsTheConnectionScreen() {
        setOnline(false);
        activity = Robolectric.buildActivity(RingToneActivity.class).setup().get();
        assertTrue(overlay() instanceof ConnectionFragment);
    }

    @Test
    public void favouritesTabRefreshesAndRemovesAfterAsking() throws Exception {
        // Records are written straight into the database before the tab opens, so the favourites
        // list comes from there rather than from the backend.
        DbHelper db = new DbHelper(activity);
        db.insertRecordRingtone("1", "bell.wav", "Bell");
        db.insertRecordRingtone("3", "chime.wav", "Chime");
        activity.findViewById(R.id.linear_favorite).performClick();
        idle();
        assertEquals("Favorite Ringtone", ((TextView) activity.findViewById(R.id.txt_hedar_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_ringtone);
        assertEquals(List.of("Bell", "Chime"), texts(list, R.id.txt_item_name));

        // A third record is added after the list has shown, so only a refresh can show it.
        db.insertRecordRingtone("4", "alarm.wav", "alarm");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        long now = SystemClock.uptimeMillis();
        // The drag runs from y 5 down to y 400 in 10-pixel steps, far enough for the layout to
        // start refreshing, as the assertion below checks.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 5, 0));
        for (int y = 15; y <= 400; y += 10) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(refresh.isRefreshing());
        // The layout tells its listener once the spinner's animation ends, which needs drawn
        // frames that Robolectric does not draw; the listener is called as that end would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener is a private field of SwipeRefreshLayout, reached by reflection only to
        // make the call described above.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The app's listener ends the refresh and reloads from the database, which now lists alarm
        // as well.
        assertFalse(refresh.isRefreshing());
        assertEquals(List.of("Bell", "Chime", "alarm"), texts(list, R.id.txt_item_name));

        ImageView play = list.getChildAt(0).findViewById(R.id.ivPlayPause);
        // Three taps go play, stop, play, so the row ends up playing.
        for (int tap = 0; tap < 3; tap++) {
            play.performClick();
            idle();
        }
        assertEquals(R.drawable.ic_stop, resId(play.getDrawable()));
        playUnloadable(list, 1, "chime.wav");
        playSlow(list, 2, "alarm.wav");

        // In the favourites tab the heart asks before removing; the negative answer keeps all
        // three records.
        list.getChildAt(0).findViewById(R.id.img_like).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnNegative).performClick();
        assertEquals(3, db.viewRecordRingtone().size());
        // Each confirmed removal drops one record, so the counts go 2, 1, 0; the idle lets the
        // list rebind so that row 0 is the next remaining ringtone.
        for (int left = 2; left >= 0; left--) {
            list.getChildAt(0).findViewById(R.id.img_like).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
            assertEquals(left, db.viewRecordRingtone().size());
            idle();
        }
        TextView empty = activity.findViewById(R.id.txt_error_favroite);
        // With no favourites left, the empty message becomes visible with the app's error string.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.error), empty.getText().toString());
    }

    @Test
    public void searchFiltersByPrefixAndOpensThePlayer() {
        activity.findViewById(R.id.img_search).performClick();
        idle();
        assertTrue(overlay() instanceof SearchFragment);
        View search = overlay().getView();
        RecyclerView results = search.findViewById(R.id.rv_search);
        // Before any typing, the search list holds all five ringtones.
        waitUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 5);
        EditText box = search.findViewById(R.id.edt_search);

        box.setText("b");
        // The filter matches the start of the title ignoring case, so b keeps Bell, bird song and
        // Brook.
        assertEquals(List.of("Bell", "bird song", "Brook"), texts(results, R.id.txt_title));
        box.setText("x");
        // A prefix that no title has empties the list.
        assertEquals(0, results.getAdapter().getItemCount());

        box.setText("B");
        // Row 2 of the B results is Brook; its fill icon copies the title into the box, which then
        // filters down to Brook alone.
        results.getChildAt(2).findViewById(R.id.img_fill).performClick();
        assertEquals("Brook", box.getText().toString());
        assertEquals(List.of("Brook"), texts(results, R.id.txt_title));
        // Close empties the box and hides the results list.
        search.findViewById(R.id.img_close).performClick();
        idle();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, results.getVisibility());

        box.setText("ch");
        // Run only for its idle, so that the filtered rows are bound before one is tapped.
        texts(results, R.id.txt_title);
        results.getChildAt(0).findViewById(R.id.txt_title).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The only match is Chime, and the started player intent carries position 0.
        assertEquals(0, player.getIntExtra("position", -1));

        search.findViewById(R.id.img_back_search).performClick();
        idle();
        // The back arrow removes the search overlay.
        assertNull(overlay());

        // Left, with its loader cancelled, before the list request fails.
        Backend.stop();
        activity.findViewById(R.id.img_search).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The loader is cancelled and the overlay left before the failed list answer arrives; the
        // second of waiting lets that failure come in with the fragment gone, and no overlay comes
        // back.
        ShadowDialog.getLatestDialog().cancel();
        overlay().getView().findViewById(R.id.img_back_search).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        waitASecond();
        assertNull(overlay());
    }

    @Test
    public void playerStartsOnTheChosenRingtoneAndFollowsSwipes() {
        PlayerActivity player = openPlayer();
        // The player receives the whole Classic list of three ringtones and opens on alarm, the
        // tapped one.
        assertEquals(3, player.full_scroll.getAdapter().getItemCount());
        assertEquals("alarm", player.txt_hedar_title.getText().toString());

        player.full_scroll.smoothScrollToPosition(1);
        // smoothScrollToPosition animates, so the looper runs until the pager reaches item 1,
        // where the title becomes Bell.
        waitUntil(() -> player.full_scroll.getCurrentItem() == 1);
        assertEquals("Bell", player.txt_hedar_title.getText().toString());

        player.img_like.performClick();
        // The player's heart toggles Bell's record, id 1, in the same database as the lists.
        assertTrue(new DbHelper(player).chekIdRingtone("1"));
        idle();
        player.img_like.performClick();
        assertFalse(new DbHelper(player).chekIdRingtone("1"));
        idle();

        // The play button inside Bell's page switches to stop at once, and the stream is then
        // requested from the backend.
        ImageView play = player.full_scroll.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_play);
        play.performClick();
        assertEquals(R.drawable.ic_stop, resId(play.getDrawable()));
        waitUntil(() -> Backend.requests().contains("/wallpapers/public/uploade/ringtone/bell.wav"));

        player.img_more.performClick();
        assertEquals(List.of("Set", "Favorite", "Share"), popupTitles());
        // The overflow menu's Favorite item adds the ringtone currently shown.
        clickPopupItem("Favorite");
        assertTrue(new DbHelper(player).chekIdRingtone("1"));
    }

    private static void allowWriteSettings(Context context, boolean allowed) {
        // Sets the app op that the write-settings check reads; MODE_ERRORED makes the app treat
        // the permission as not granted.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * The media store of the devices the app targets (targetSdk 29, legacy storage), which takes
     * the file's path in _data; Robolectric's own follows SDK 34 and refuses that column.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Every inserted row, in order; insert answers with the given uri plus the row's 1-based
         * index, so the first insert gets id 1.
         */
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        /**
         * Nothing else is stored: deletes and updates report no rows, while queries and types
         * return null.
         */
        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void setAsRingtoneAlarmOrNotificationNeedsTheWriteSettingsPermission() {
        // Registered under the media store's authority, so the app's inserts reach this provider
        // instead of Robolectric's.
        LegacyMediaStore mediaStore = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        PlayerActivity player = openPlayer();
        allowWriteSettings(player, false);
        // Without the permission, the set button asks first; declining shows a toast and nothing
        // is set.
        player.findViewById(R.id.img_set_ring).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Permission", ((TextView) ask.findViewById(R.id.txtTileDialog)).getText().toString());
        ask.findViewById(R.id.btnNegative).performClick();
        assertEquals("Permission not Grant", ShadowToast.getTextOfLatestToast());

        allowWriteSettings(player, true);
        // Parallel arrays give, for each of the three kinds, the button in the set dialog, the
        // RingtoneManager type it sets and the success message.
        int[] rows = {R.id.btn_ringtone, R.id.btn_alram, R.id.btn_notification};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION};
        int[] toasts = {R.string.ringtone_set_success, R.string.ringtone_alarm_success, R.string.ringtone_notification_success};
        for (int i = 0; i < rows.length; i++) {
            player.findViewById(R.id.img_set_ring).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(rows[i]).performClick();
            // The download and the insert run on an AsyncTask, so the counted tasks are awaited
            // before checking.
            waitForAsyncTasks();
            assertEquals(player.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            ContentValues row = mediaStore.inserted.get(i);
            // The i-th insert gets id i + 1, and the default for that type points at it; the
            // alarm, set second, has id 2.
            assertEquals(String.valueOf(i + 1), RingtoneManager.getActualDefaultRingtoneUri(player, types[i]).getLastPathSegment());
            // IS_ALARM is true only for the alarm row.
            assertEquals(types[i] == RingtoneManager.TYPE_ALARM, row.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
            File downloaded = new File(row.getAsString(MediaStore.MediaColumns.DATA));
            // The row's path is alarm.mp3 in the app's download folder under external storage, and
            // the file was actually written.
            assertEquals(new File(Environment.getExternalStorageDirectory(), player.getString(R.string.DownloadFolder) + "/alarm.mp3"), downloaded);
            assertTrue(downloaded.length() > 0);
        }

        // With the backend stopped the download fails, a toast reports it and no fourth row is
        // inserted.
        Backend.stop();
        player.findViewById(R.id.img_set_ring).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ringtone).performClick();
        waitForAsyncTasks();
        assertEquals("Something Went Wrong Try again", ShadowToast.getTextOfLatestToast());
        assertEquals(3, mediaStore.inserted.size());
    }

    @Test
    public void shareSendsTheDownloadedRingtone() {
        // The download lands in the shared external storage folder, which the file provider's
        // roots already cover.
        sameExternalStorageForEachTest();
        PlayerActivity player = openPlayer();
        player.findViewById(R.id.img_share_ring).performClick();
        waitForAsyncTasks();
        // The share goes through a chooser that wraps the real intent, so the stream and text are
        // read from the inner intent.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content uri under the app's own provider authority whose path ends in
        // the downloaded file name; the text starts with the app's share string.
        assertEquals("content://com.prisanex.ringtone", stream.getScheme() + "://" + stream.getAuthority());
        assertTrue(stream.getPath().endsWith("alarm.mp3"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(player.getString(R.string.share_content)));
    }
}
