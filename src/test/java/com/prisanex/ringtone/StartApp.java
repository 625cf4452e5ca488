/*
 * Launches the app under Robolectric the way the device launcher would, then captures its first
 * screen. The backend is started, the package's launch intent is resolved to its activity class,
 * and that activity is built through its full setup. The main looper then runs until no dialog is
 * showing and no progress bar is visible. The visible texts are printed depth-first, and the decor
 * view is drawn into a bitmap saved as a PNG under target before the backend is stopped. Native
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.prisanex.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisanex.ringtone.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the host: starts the backend stand-in, launches the manifest's
 * launcher activity as Android would, runs the main looper until the first screen has loaded
 * (no loader dialog, no spinner), prints the texts on the screen and saves
 * target/screenshot.png. Run by `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the run follows whichever
        // activity the manifest names rather than a fixed class; the call returns null when the
        // package has no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity, which
        // buildActivity requires.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View screen = activity.getWindow().getDecorView();

        // Both checks are needed: the loader dialog lives in its own window outside this decor
        // view, while spinners on the screen are only found by walking its view tree.
        TestSupport.waitUntil(() -> !TestSupport.dialogShowing() && !spinning(screen));

        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, which setup has already measured; a
        // zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
        Backend.stop();
    }

    /**
     * Depth-first search that stops at the first hit; isShown also requires every ancestor to be
     * visible, so a progress bar inside a hidden container does not count as spinning.
     */
    private static boolean spinning(View view) {
        if (view instanceof ProgressBar && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // Only shown, non-empty texts are printed, in tree order, so hidden views and blank labels
        // stay out of the output.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
