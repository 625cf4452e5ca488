/*
 * Drives MainActivity through Robolectric against the backend started before each test and stopped
 * after it, with the network reported as online and the app's AsyncTasks counted. The tests cover
 * loading the home grid, screens closed or backgrounded while answers are still on their way, the
 * offline retry screen, the version check that can raise an update dialog, the categories tab, the
 * drawer sheet rows and overflow menu, back navigation with its exit dialog, and failed calls.
 * Work is usually advanced by running the main looper, either until a condition holds or only for
 * what is already due, and results are read from the view tree, the fragment manager, dialogs,
 * toasts and the intents the activity started.
 */
package com.prisanex.ringtone.ui;

import static com.prisanex.ringtone.TestSupport.backendDataWith;
import static com.prisanex.ringtone.TestSupport.clickPopupItem;
import static com.prisanex.ringtone.TestSupport.dialogShowing;
import static com.prisanex.ringtone.TestSupport.launchMain;
import static com.prisanex.ringtone.TestSupport.popupTitles;
import static com.prisanex.ringtone.TestSupport.setOnline;
import static com.prisanex.ringtone.TestSupport.startOnline;
import static com.prisanex.ringtone.TestSupport.waitASecond;
import static com.prisanex.ringtone.TestSupport.waitForAsyncTasks;
import static com.prisanex.ringtone.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ringtone.FontHelper.AppConstance;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.backend.Backend;
import com.prisanex.ringtone.fragment.ConnectionFragment;
import com.prisanex.ringtone.fragment.wallpaper.WallpaperSubCategoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store page that both the update dialog's positive button and the rate row open when no
     * other store app is installed.
     */
    private static final String PLAY_PAGE = "https://play.google.com/store/apps/details?id=com.prisanex.ringtone";

    @Before
    public void setUp() {
        startOnline();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Reads the text of a TextView found by id under the given root; an absent id gives a
     * NullPointerException and a view of another type a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startOnlineShowsRecentWallpapersInThreeColumns() {
        Glide.tearDown(); // nothing cached from earlier tests, so the thumbnails are fetched
        MainActivity activity = launchMain();
        RecyclerView grid = activity.findViewById(R.id.rv_wallpaper);

        // The categories end up in a static list on AppConstance, so this count is the backend's
        // category data as the whole app sees it, four entries here.
        assertEquals(4, AppConstance.wallpaperCategoryList.size());
        // Seven recent wallpapers shown in a grid whose layout manager puts three in each row.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Recent Wallpaper", text(activity.getWindow().getDecorView(), R.id.txt_hedar_title));
        // Thumbnails load asynchronously through Glide after the grid is bound, so the request is
        // waited for instead of being checked at once.
        waitUntil(() -> Backend.requests().contains("/wallpapers/public/uploade/wallpapers/thumbnail/forest.png"));
    }

    @Test
    public void fetchesEndWithTheScreenAndAnAnswerAfterLeavingStillShowsHome() {
        // Closed, say as the phone turns, while the categories are on their way.
        Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
        // A screen destroyed before its categories answer must not leave the loader dialog
        // showing.
        assertFalse(dialogShowing());

        // Sent to the background before they arrive: the home tab comes all the same.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().pause().stop();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Even while the activity is stopped, the answer still adds the home fragment; waitUntil
        // keeps running the looper until that answer has been delivered.
        waitUntil(() -> fragments.findFragmentByTag("WallpaperHomeFragment") != null);

        // Closed while the home tab loads its wallpapers.
        controller.start().resume();
        // Tapping the home tab replaces the fragment, and the new fragment starts a wallpaper
        // fetch behind a loader dialog.
        controller.get().findViewById(R.id.linear_home).performClick();
        // Running the pending replace synchronously makes the dialog show before the assertion,
        // instead of on a later looper pass.
        fragments.executePendingTransactions();
        assertTrue(dialogShowing());
        // Destroying the activity must dismiss the loader dialog, even though the fetch has not
        // answered yet.
        controller.pause().stop().destroy();
        assertFalse(dialogShowing());
        // The second of looper time lets the late answer arrive after destruction, so a crash in
        // its handling would fail this test.
        waitASecond();
    }

    @Test
    public void startOfflineShowsRetryThatRestartsOnceOnline() {
        setOnline(false);
        // Built directly rather than through launchMain, which would wait for a grid that never
        // loads offline.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_full);
        assertTrue(shown instanceof ConnectionFragment);

        View retry = activity.findViewById(R.id.txt_retry);
        retry.performClick();
        // A retry while still offline only shows a toast and leaves the activity running.
        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        setOnline(true);
        retry.performClick();
        // Once online, retry finishes this activity and starts a new MainActivity; no backend
        // request has been made, since the whole start ran offline.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Backend.requests().isEmpty());
    }

    @Test
    public void updateCheckAsksOnlyWhenTheBackendHasAnotherVersion() throws Exception {
        launchMain();
        // The version request runs on an AsyncTask, so the counted tasks are awaited before
        // checking that the endpoint was asked.
        waitForAsyncTasks();
        assertTrue(Backend.requests().contains("/wallpapers/public/api/version"));
        // With the default backend data no update dialog appears.
        assertFalse(dialogShowing());

        // The backend now serves a copy of its data whose version file names 2.0, a version
        // different from the app's own.
        Backend.start(backendDataWith("version.json", "{\"version_name\": \"2.0\"}"));
        // A screen closed before the answer shows no dialog.
        Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
        waitForAsyncTasks();
        // No dialog survives from the destroyed screen, even though its version answer has come
        // back.
        assertFalse(dialogShowing());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAsyncTasks();
        // Other dialogs can be in the shown list as well, so the first AlertDialog is picked;
        // get() throws if no AlertDialog was shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof AlertDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        // The positive button opens the store page as a VIEW intent, started once the click's
        // posted work has run on the looper.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(PLAY_PAGE, store.getDataString());
    }

    @Test
    public void categoriesTabSortsIgnoringCaseAndOpensOneCategory() {
        MainActivity activity = launchMain();
        activity.findViewById(R.id.linear_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper Categories", text(activity.getWindow().getDecorView(), R.id.txt_hedar_title));

        RecyclerView grid = activity.findViewById(R.id.rv_wallpaper);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read; the grid is tall enough here for all four categories.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.txt_title));
        }
        // Sorted ignoring case: a plain String sort would put uppercase first and give Animals,
        // City, beach, nature, whereas case-insensitive order gives Animals, beach, City, nature.
        assertEquals(List.of("Animals", "beach", "City", "nature"), names);

        // Row 0 is Animals, which the backend data gives category id 2, as the request check below
        // confirms.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sub = activity.getSupportFragmentManager().findFragmentById(R.id.frame_full);
        assertTrue(sub instanceof WallpaperSubCategoryFragment);
        RecyclerView list = sub.getView().findViewById(R.id.rv_sub_cate);
        waitUntil(() -> list.getAdapter() != null && !dialogShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Animals", text(sub.getView(), R.id.txt_hedar_title));
        assertTrue(Backend.requests().contains("/wallpapers/public/api/wallpaper/images?category_id=2"));

        sub.getView().findViewById(R.id.img_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The back arrow removes the overlay fragment, leaving the full-screen frame empty.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_full));
    }

    /**
     * Opens the drawer bottom sheet from its icon, taps one row and checks that the sheet closed;
     * the latest dialog is taken to be the sheet, so the icon has to show it synchronously.
     */
    private Dialog clickSheetRow(MainActivity activity, int row) {
        activity.findViewById(R.id.img_drawer_icon).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        return sheet;
    }

    @Test
    public void drawerSheetRowsAndMoreMenu() {
        MainActivity activity = launchMain();
        activity.findViewById(R.id.linear_category).performClick();
        // The categories tab is shown first so that the wallpaper row has to bring the home
        // fragment back.
        clickSheetRow(activity, R.id.liner_wallpaper);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WallpaperHomeFragment"));

        clickSheetRow(activity, R.id.liner_ringtone);
        assertEquals(RingToneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        clickSheetRow(activity, R.id.liner_share);
        // With no activity resolving the share intent, the app shows a toast instead of starting
        // one.
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.sharer";
        sharer.activityInfo.name = "Share";
        // Registering a resolver for ACTION_SEND with text/plain lets the next tap start the
        // share, whose text is the app's share string.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, sharer);
        clickSheetRow(activity, R.id.liner_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.share_content), sent.getStringExtra(Intent.EXTRA_TEXT));

        clickSheetRow(activity, R.id.liner_rate);
        // The rate row opens the default store page unless another store's package is installed;
        // after installing that package the next tap opens that store's page instead.
        assertEquals(PLAY_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        PackageInfo samsungStore = new PackageInfo();
        samsungStore.packageName = "com.sec.android.app.samsungapps";
        shadowOf(activity.getPackageManager()).installPackage(samsungStore);
        clickSheetRow(activity, R.id.liner_rate);
        assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=com.prisanex.ringtone",
                shadowOf(activity).getNextStartedActivity().getDataString());

        clickSheetRow(activity, R.id.liner_more);
        // The more row opens the developer's page in the store.
        assertEquals("http://play.google.com/store/apps/dev?id=0000000000000000000",
                shadowOf(activity).getNextStartedActivity().getDataString());

        clickSheetRow(activity, R.id.liner_pp);
        // While online the privacy policy row shows an AlertDialog, which is dismissed before the
        // offline check.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        setOnline(false);
        clickSheetRow(activity, R.id.liner_pp);
        // Offline, the same row only shows a toast and no dialog.
        assertEquals("Network Not Connected Try again", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.img_more).performClick();
        // The overflow menu offers three of the sheet's actions, and its More item opens the same
        // developer page as the sheet row.
        assertEquals(List.of("Share", "Rate", "More"), popupTitles());
        clickPopupItem("More");
        assertEquals("http://play.google.com/store/apps/dev?id=0000000000000000000",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backGoesHomeThenAsksBeforeLeaving() {
        MainActivity activity = launchMain();
        activity.findViewById(R.id.linear_favorite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from another tab returns to home without a dialog.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WallpaperHomeFragment"));
        assertFalse(dialogShowing());

        // Back on the home tab asks first, through a custom dialog titled Exit.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Exit", text(exit.getWindow().getDecorView(), R.id.txtTileDialog));
        // The negative button dismisses the dialog and keeps the activity; the positive button,
        // tapped on a fresh dialog below, finishes it.
        exit.findViewById(R.id.btnNegative).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCallsCloseTheLoaderShowTheFailureAndNoUpdate() {
        // With the backend stopped before launch, the app's calls fail.
        Backend.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAsyncTasks();
        // The loader closes, a toast reports the failure, and no fragment is added to the main
        // frame.
        waitUntil(() -> !dialogShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame));
    }
}
