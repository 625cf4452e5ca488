package com.prisanex.ringtone;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ringtone.backend.Backend;
import com.prisanex.ringtone.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * What the tests share: running the main looper while the backend and the app's background work
 * answer, the network switch, and reading what the screens show.
 */
public final class TestSupport {

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a second, so that late answers and player ticks arrive. */
    public static void waitASecond() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts the launcher and waits until the home grid has loaded from the backend. */
    public static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.findViewById(R.id.rv_wallpaper) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_wallpaper)).getAdapter() != null && !dialogShowing());
        return activity;
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * FileProvider keeps the roots it first saw for the app's lifetime; Robolectric gives each test
     * another external storage folder, so tests that share files use one folder.
     */
    public static void sameExternalStorageForEachTest() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external-storage").toAbsolutePath());
    }

    public static boolean dialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static final AtomicInteger RUNNING_TASKS = new AtomicInteger();

    /** Each test's start: the backend stand-in running, the network up, the AsyncTasks counted. */
    public static void startOnline() {
        Backend.start();
        setOnline(true);
        countAsyncTasks();
    }

    /**
     * Runs the app's AsyncTasks on Android's thread pool and counts them from the moment they are
     * handed over, as the pool itself cannot tell a task that a worker is just picking up.
     */
    private static void countAsyncTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            RUNNING_TASKS.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    RUNNING_TASKS.decrementAndGet();
                }
            });
        });
    }

    /** Waits for the AsyncTasks counted since countAsyncTasks(), then runs what they posted back. */
    public static void waitForAsyncTasks() {
        waitUntil(() -> RUNNING_TASKS.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A copy of the backend's data with one file replaced. */
    public static Path backendDataWith(String file, String content) throws IOException {
        Path source = Paths.get("stubs/backend/data");
        Path copy = Files.createTempDirectory("backend");
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, copy.resolve(source.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.write(copy.resolve(file), content.getBytes(StandardCharsets.UTF_8));
        return copy;
    }

    public static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The titles of the popup menu on screen. */
    public static List<String> popupTitles() {
        ListView list = shownPopupList();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    public static void clickPopupItem(CharSequence title) {
        ListView list = shownPopupList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(list.getChildAt(i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no popup item " + title);
    }

    private static ListView shownPopupList() {
        shadowOf(Looper.getMainLooper()).idle();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = findList(window);
            if (list != null && window.isShown()) {
                return list;
            }
        }
        throw new AssertionError("no popup menu on screen");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
