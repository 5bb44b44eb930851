/*
 * Tests the settings screen for a logged-in admin. setUp stores the session before each test,
 * open() builds the activity, and MineFragmentTest.next reads what a click started. The tests
 * cover the profile header with a stored head image, quitting, the password, about and privacy
 * links, and the cancel-account dialog, where the negative button must start nothing and the
 * positive one ends the session.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.MineFragmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsarel.util.GlobalStatic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (SetActivity, opened from the Mine tab's sz_img with no extras). */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends Backend {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every SetActivity built sees the admin session.
        Backend.login(stub, RuntimeEnvironment.getApplication(), "admin");
    }

    private static SetActivity open() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    @Test
    public void showsTheProfile() throws Exception {
        // A 12 by 12 PNG is written to the app's files dir, and its file Uri is stored under admin
        // with the same call the Mine tab reads from. The width check proves the screen loaded
        // this file.
        File head = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GlobalStatic.savafromFile(RuntimeEnvironment.getApplication(), Uri.fromFile(head).toString(), "admin");
        SetActivity set = open();
        // Unlike the Mine tab, where lv_text showed the user code, this screen shows a label in
        // lv_text.
        assertEquals("系统管理员", ((TextView) set.findViewById(R.id.lv_text)).getText().toString());
        assertEquals("admin", ((TextView) set.findViewById(R.id.name_text)).getText().toString());
        assertEquals(12, ((BitmapDrawable) ((ImageView) set.findViewById(R.id.head_img)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void quitClearsTheSessionAndOpensLogin() {
        SetActivity set = open();
        set.findViewById(R.id.user_btn_quit).performClick();
        // After quit, both the token and the user code read as empty strings.
        assertEquals("", GlobalStatic.getLoginToken(set));
        assertEquals("", GlobalStatic.getLoginUsercode(set));
        assertEquals("LoginActivity", next(set));
        assertTrue(set.isFinishing());
    }

    @Test
    public void passwordAboutAndPrivacyOpenTheirScreens() {
        SetActivity set = open();
        set.findViewById(R.id.user_pwd_rl).performClick();
        // The extras appear in sorted key order, as next() builds them.
        assertEquals("WebViewNullAction titel_visible=true url=https://dev.example/gchangepwd/gchangepwd.html", next(set));
        set.findViewById(R.id.user_about_rl).performClick();
        assertEquals("AboutsActivity", next(set));
        set.findViewById(R.id.rlayout_yszc).performClick();
        assertEquals("WebViewActivity flag=close title=隐私政策 url=https://app.example/templates/about/kjfwxy.html", next(set));
    }

    @Test
    public void cancelAccountAsksFirstThenEndsTheSession() {
        SetActivity set = open();
        // The negative button goes first. On the second pass, next() is checked to be null before
        // the positive click, which proves the negative click started nothing.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            set.findViewById(R.id.log_out_yh).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是确定要注销账号吗？", shadowOf(dialog).getMessage().toString());
            assertNull(next(set));
            dialog.getButton(button).performClick();
            // Idling runs the work the click posted, so the dialog is dismissed before isShowing
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // LoginActivity is started only after the positive click.
        assertEquals("LoginActivity", next(set));
        assertEquals("", GlobalStatic.getLoginToken(set));
        assertTrue(set.isFinishing());
    }
}
