/*
 * Tests the login screen. The login helper fills the username and password fields, presses the
 * button and returns the activity before any reply arrives. A good login is checked through what
 * GlobalStatic reads back from the saved session and through the started MainActivity. Rejected
 * logins are checked by the toast text looked up in Constant.errorCode.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solsarel.util.GlobalStatic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends Backend {

    private final Application app = RuntimeEnvironment.getApplication();

    private LoginActivity login(String user, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        a.login_username.setText(user);
        a.login_password.setText(password);
        a.login_btn.performClick();
        return a;
    }

    /** Right credentials, sent over https only, save the session, open the main screen and close login. */
    @Test
    public void rightCredentialsOpenMain() throws Exception {
        System.setProperty("http.proxyPort", Backend.deadPort());
        LoginActivity a = login("KH0001", "123456");
        // Finishing marks the handled reply, so the saved values are read only after it.
        Backend.waitFor(a::isFinishing);
        assertEquals("KH0001", GlobalStatic.getLoginUserName(app));
        assertEquals("华东电器商行", GlobalStatic.getLoginfullName(app));
        assertEquals("bpa", GlobalStatic.getLoginType(app));
        assertEquals("KH0001", GlobalStatic.getLoginUsercode(app));
        // Only the presence of a token is checked, not its value.
        assertFalse(GlobalStatic.getLoginToken(app).isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty field or a wrong password shows the server's message and keeps the user here. */
    @Test
    public void rejectedLoginShowsServerMessage() throws Exception {
        LoginActivity a = login("KH0001", "");
        // An empty password brings code 0001's message and a wrong one brings 0003's, as mapped in
        // Constant.errorCode.
        Backend.waitFor(() -> Constant.errorCode.get("0001").equals(ShadowToast.getTextOfLatestToast()));
        a.login_password.setText("wrong");
        a.login_btn.performClick();
        Backend.waitFor(() -> Constant.errorCode.get("0003").equals(ShadowToast.getTextOfLatestToast()));
        // After both failures the screen stays open, no token is stored and nothing is started.
        assertFalse(a.isFinishing());
        assertTrue(GlobalStatic.getLoginToken(app).isEmpty());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
