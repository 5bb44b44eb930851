/*
 * Tests what MainActivity does at start and while in use. This covers token renewal or the move to
 * login, the version check with its update download, tab fragments that stay unique across
 * resumes, tab switching and the back-key prompt. Replies from the backend arrive asynchronously,
 * so those tests wait on stored values, started intents or dialogs. started turns a recorded
 * intent into its class name, or null when nothing was started.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.solsarel.fragment.CatFragment;
import com.solsarel.fragment.HomeFragment;
import com.solsarel.fragment.MineFragment;
import com.solsarel.util.GlobalStatic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Backend {

    /**
     * The update dialog's message, used to tell it apart from any other alert.
     */
    private static final String UPDATE = "检测到软件需要更新！";
    private final Application app = RuntimeEnvironment.getApplication();

    private static String started(Intent i) {
        // A null intent gives null, so assertions can check that nothing was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** A stored token is renewed over https and the new one saved; the user stays in. */
    @Test
    public void storedTokenIsRenewed() throws Exception {
        System.setProperty("http.proxyPort", Backend.deadPort());
        Backend.login(stub, app, "admin");
        String old = GlobalStatic.getLoginToken(app);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the stored token differs from the one that login saved.
        Backend.waitFor(() -> !old.equals(GlobalStatic.getLoginToken(app)));
        assertFalse(GlobalStatic.getLoginToken(app).isEmpty());
        // The user code is still the admin's code after renewal.
        assertEquals("00000000", GlobalStatic.getLoginUsercode(app));
        // No started activity means the user was not sent to login.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** With no token, or one the server does not know, the login screen opens. */
    @Test
    public void missingOrUnknownTokenOpensLogin() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no token at all, login starts during setup itself, so no wait is needed.
        assertEquals(LoginActivity.class.getName(), started(shadowOf(a).getNextStartedActivity()));

        // A session with a token the server does not know is saved, so login starts only after the
        // server's reply.
        GlobalStatic.savaLoginUserConfig(app, "admin", "stale", "系统管理员", "admin", "aus", "00000000");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second activity is not kept, so the start is read from the application's record.
        Backend.waitFor(() -> LoginActivity.class.getName().equals(started(shadowOf(app).getNextStartedActivity())));
    }

    /** Another version on the server asks for the update, and its button downloads the apk. */
    @Test
    public void newVersionDownloadsUpdate() throws Exception {
        // The stub reports version 9.9.9, which differs from the app's own version.
        stub.data().put("version", "9.9.9");
        // External storage is marked mounted before start, since the cache folder checked at the
        // end lies on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && UPDATE.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The update dialog cannot be dismissed without pressing a button.
        assertFalse(shadowOf(update).isCancelable());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog closes once the download ends.
        Backend.waitFor(() -> !progress.isShowing());
        // the whole file came through; the signature check then drops the foreign apk
        assertEquals(100, progress.getProgress());
        File dir = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.solsarel.kjmark/cache/app/");
        // File.list returns null for a folder that does not exist, so this also requires the
        // folder to have been made.
        assertEquals(0, dir.list().length);
    }

    /** The same version shows no update dialog. */
    @Test
    public void sameVersionShowsNothing() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With nothing to show there is no event to wait on, so the test waits a fixed 1.5 seconds
        // of wall time.
        long end = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Other alerts are allowed, and only the update message fails the test.
        assertTrue(d == null || !UPDATE.contentEquals(shadowOf(d).getMessage()));
    }

    /** After the screen comes back, the first tabs are made anew and each replaces its old fragment. */
    @Test
    public void tabsMadeAnewAfterAResumeReplaceTheOldOnes() {
        Backend.login(stub, app, "admin");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Two rounds of pause, resume and tab taps: if old fragments were kept, the counts below
        // would reach 3 instead of 1.
        for (int i = 0; i < 2; i++) {
            c.pause().resume();
            a.indicator.getChildAt(1).performClick();
            a.indicator.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        int home = 0, cat = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            home += f instanceof HomeFragment ? 1 : 0;
            cat += f instanceof CatFragment ? 1 : 0;
        }
        assertEquals(1, home);
        assertEquals(1, cat);
        assertTrue(a.mFragments[0].isVisible());
    }

    /** A tab tap shows its fragment; one press of back asks for another. */
    @Test
    public void tabShowsFragmentAndBackAsksAgain() {
        Backend.login(stub, app, "admin");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.indicator.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.indicator.getChildAt(4).isSelected());
        assertTrue(a.mFragments[4] instanceof MineFragment);
        assertTrue(a.mFragments[4].isVisible());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Every fragment other than the shown one must be hidden.
            assertTrue(f == a.mFragments[4] || f.isHidden());
        }

        // A single ACTION_DOWN of back is enough for the prompt to appear.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.press_again_the_back_button_to_exit_the_program), ShadowToast.getTextOfLatestToast());
    }
}
