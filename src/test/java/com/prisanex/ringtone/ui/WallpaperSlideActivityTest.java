/*
 * Robolectric tests of the wallpaper slide screen, each run against a freshly launched main
 * activity and the local backend. Every test reaches the slide screen the way a user would: it
 * taps a cell of the home grid, takes the Intent that tap sends and builds the slide activity from
 * it. The tests then check the header, the starting page and the like icon, adding and removing
 * favourites, setting the system wallpaper with and without the backend, sharing the image, and
 * the full-screen page surviving activity recreation. setUp calls startOnline before launchMain,
 * and tearDown stops the backend after each test.
 */
package com.prisanex.ringtone.ui;

import static com.prisanex.ringtone.TestSupport.launchMain;
import static com.prisanex.ringtone.TestSupport.resId;
import static com.prisanex.ringtone.TestSupport.sameExternalStorageForEachTest;
import static com.prisanex.ringtone.TestSupport.startOnline;
import static com.prisanex.ringtone.TestSupport.waitForAsyncTasks;
import static com.prisanex.ringtone.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ringtone.R;
import com.prisanex.ringtone.backend.Backend;
import com.prisanex.ringtone.database.DbHelper;
import com.prisanex.ringtone.fragment.wallpaper.WallpaperFullFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSlideActivityTest {
    /**
     * Launched anew in each setUp; later steps read its views, including after the slide screen
     * finishes.
     */
    private MainActivity main;
    /**
     * Set only by openFromHome and kept so a test can recreate the slide activity and fetch the
     * new instance.
     */
    private ActivityController<WallpaperSlideActivity> slideController;

    @Before
    public void setUp() {
        startOnline();
        main = launchMain();
    }

    @After
    public void tearDown() {
        // stop does nothing when no server is running, so this is harmless after a test has
        // stopped or restarted the backend itself.
        Backend.stop();
    }

    /** Taps a cell of the home grid and opens the slide screen with the Intent it sends. */
    private WallpaperSlideActivity openFromHome(int cell) {
        RecyclerView grid = main.findViewById(R.id.rv_wallpaper);
        // getChildAt counts attached child views, so this index matches the adapter position only
        // while the grid is unscrolled.
        grid.getChildAt(cell).performClick();
        // Robolectric only records started activities and never launches them, so the test builds
        // the slide activity from the recorded Intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperSlideActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume so its views exist before the
        // assertions.
        slideController = Robolectric.buildActivity(WallpaperSlideActivity.class, intent).setup();
        WallpaperSlideActivity slide = slideController.get();
        // Runs tasks posted to the main looper during startup, so the pager shows its starting
        // page before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return slide;
    }

    private static void swipeTo(WallpaperSlideActivity slide, int position) {
        slide.full_scroll.smoothScrollToPosition(position);
        // The smooth scroll finishes later, so the test polls getCurrentItem instead of reading it
        // right away.
        waitUntil(() -> slide.full_scroll.getCurrentItem() == position);
    }

    @Test
    public void opensOnTheTappedWallpaperAndFollowsSwipes() {
        // The record with 3 is expected to match the wallpaper on page 2: after the swipe that
        // page shows the selected like icon, while page 1 shows the plain one.
        new DbHelper(main).insertRecordWallpaper(3, "cat.png", "Cat");
        WallpaperSlideActivity slide = openFromHome(1);

        assertEquals("Recent Wallpaper", slide.txt_hedar_title.getText().toString());
        assertEquals(1, slide.full_scroll.getCurrentItem());
        assertEquals(R.drawable.ic_like, resId(slide.img_like.getDrawable()));

        swipeTo(slide, 2);
        assertEquals(R.drawable.ic_like_selected, resId(slide.img_like.getDrawable()));
    }

    @Test
    public void likedWallpapersAreListedAndRemovedInTheFavouritesTab() {
        WallpaperSlideActivity slide = openFromHome(0);
        // Likes page 0 and then page 1, so the favourites tab should list exactly two items.
        slide.findViewById(R.id.liner_favorite).performClick();
        assertEquals("Add To Favorite", ShadowToast.getTextOfLatestToast());
        swipeTo(slide, 1);
        slide.findViewById(R.id.liner_favorite).performClick();
        slide.finish();
        // Idling after finish lets the main activity come back to the front before its tab is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.linear_favorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The favourites tab reuses the rv_wallpaper id, so this is the list now shown.
        RecyclerView favourites = main.findViewById(R.id.rv_wallpaper);
        View panel = main.findViewById(R.id.rel_layout);
        assertEquals(2, favourites.getAdapter().getItemCount());

        favourites.getChildAt(0).findViewById(R.id.liner_delete).performClick();
        // Delete first opens a confirmation panel. No hides it and keeps the item; Yes removes the
        // item from both the list and the database.
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.findViewById(R.id.btn_no).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(2, favourites.getAdapter().getItemCount());

        favourites.getChildAt(0).findViewById(R.id.liner_delete).performClick();
        main.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals(1, new DbHelper(main).viewRecordWallpaper().size());

        // Removing the last favourite hides the list and shows the error text in its place.
        favourites.getChildAt(0).findViewById(R.id.liner_delete).performClick();
        main.findViewById(R.id.btn_yes).performClick();
        TextView empty = main.findViewById(R.id.txt_error_favroite);
        assertEquals(View.GONE, favourites.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.error), empty.getText().toString());
    }

    @Test
    public void setWallpaperUsesTheDownloadedImageOrShowsTheError() {
        WallpaperSlideActivity slide = openFromHome(0);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(slide);

        // With the backend stopped the download fails, so the error toast appears and no system
        // wallpaper bitmap is set.
        Backend.stop();
        slide.findViewById(R.id.liner_setwall).performClick();
        waitForAsyncTasks();
        assertEquals("Something went wrong please try after few minutes", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // start() without arguments only starts a server when none is running, and it clears the
        // request log, so the check below sees only requests made after the restart.
        Backend.start();
        shadowOf(Looper.getMainLooper()).idle();
        slide.findViewById(R.id.liner_setwall).performClick();
        waitForAsyncTasks();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // This is the full-size image path, not the thumbnail one, so the wallpaper is set from
        // the full image.
        assertTrue(Backend.requests().contains("/wallpapers/public/uploade/wallpapers/forest.png"));
    }

    @Test
    public void shareSendsTheDownloadedFileThroughTheFileProvider() {
        sameExternalStorageForEachTest();
        WallpaperSlideActivity slide = openFromHome(0);
        slide.findViewById(R.id.liner_share).performClick();
        waitForAsyncTasks();

        Intent chooser = shadowOf(slide).getNextStartedActivity();
        // The chooser wraps the send Intent in EXTRA_INTENT. Its stream must be a content URI
        // whose authority is the app's package name and whose path ends in the image file name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.prisanex.ringtone", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("forest.png"));
    }

    @Test
    public void tappingAPageShowsItFullScreenUntilTapped() {
        WallpaperSlideActivity slide = openFromHome(0);
        // Tapping page 0 puts a WallpaperFullFragment into the activity's content container.
        slide.full_scroll.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperFullFragment full = (WallpaperFullFragment) slide.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(full.getView().isShown());

        // The system makes the screen anew, say as the phone turns: the page comes back.
        slideController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the controller holds a new activity, so slide must be fetched again; the
        // fragment manager restores the full-screen page.
        slide = slideController.get();
        full = (WallpaperFullFragment) slide.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(full.getView().isShown());

        // Tapping the full image removes the fragment, so the content container is left with none.
        full.getView().findViewById(R.id.img_full_wallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(slide.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
