/*
 * start launches WelcomeActivity, then repeats up to ten times. Each round lets the main looper
 * and the clock run, records the screen through show, and builds the next activity with the same
 * intent the app last started. show writes every visible text to standard output and draws the
 * decor view into a PNG; collect walks the view tree to gather those texts. The BackendStub server
 * stays up across all screens and is stopped after the loop.
 */
package com.solsarel.kjmark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubs.server.BackendStub;

/**
 * The start: runs the app in its host, Robolectric, against the backend stand-in. It launches the
 * LAUNCHER activity, follows each activity that the app starts, and prints and saves each screen.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The chain ends when no activity was started or after screen ten, whichever comes first.
        for (int n = 1; activity != null && n <= 10; n++) {
            // the splash animation ends as the clock moves on; replies come back on the main looper
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Gives work on other threads real time to post its results, which the idle below then
            // runs.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // File names carry the step and the class, e.g. 1-WelcomeActivity.png for the first
            // screen.
            show(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
            // Reading the intent consumes it, so each started activity is followed once. An intent
            // without a component, such as an implicit one, ends the chain.
            Intent next = shadowOf(app).getNextStartedActivity();
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        backend.stop();
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName() + ":" + texts);
        // Bitmap.createBitmap rejects a zero width or height, so a window not yet laid out still
        // yields a 1 by 1 image.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png);
    }

    private static void collect(View v, StringBuilder texts) {
        // A view that is not shown is skipped together with its whole subtree, so texts of hidden
        // panels are not printed.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Texts appear depth-first in child order, each as " [text]".
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
