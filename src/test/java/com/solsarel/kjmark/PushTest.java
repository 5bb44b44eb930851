/*
 * Checks the push path. popup() builds PushPopUpActivity with the title, summary and extraMap
 * extras a tapped notification carries. The tests check that it starts WebViewActivity with the
 * url and title only for the web address given, and finishes in every case. The service test
 * starts MyMessageIntentService first with a notification, then with a message, and waits each
 * time for LibApplication.consoleText to hold the formatted text.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.solsarel.application.LibApplication;
import com.solsarel.kjmark.ui.activity.PushPopUpActivity;
import com.solsarel.service.MyMessageIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends Backend {

    /**
     * Robolectric gives each test a fresh application, and this field is read when the test
     * instance is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A tapped notification, as the push SDK starts the popup. */
    private PushPopUpActivity popup(String url) {
        HashMap<String, String> extra = new HashMap<>();
        // With a null url, extraMap stays empty rather than holding a null value.
        if (url != null) {
            extra.put("url", url);
        }
        Intent i = new Intent(app, PushPopUpActivity.class).putExtra("title", "到货通知")
                .putExtra("summary", "您的订单已到货").putExtra("extraMap", extra);
        return Robolectric.buildActivity(PushPopUpActivity.class, i).setup().get();
    }

    /** The popup opens the pushed url in the web view and closes. */
    @Test
    public void popupOpensPushedUrl() {
        PushPopUpActivity a = popup("http://dev.example/hykj/ghdorder/ghdorder.html");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://dev.example/hykj/ghdorder/ghdorder.html", next.getStringExtra("url"));
        assertEquals("到货通知", next.getStringExtra("title"));
        assertTrue(a.isFinishing());
    }

    /** Without a web address the popup only closes. */
    @Test
    public void popupWithoutUrlOnlyCloses() {
        // Neither a missing url nor one with an ftp scheme may start anything.
        for (String url : new String[]{null, "ftp://dev.example/a"}) {
            PushPopUpActivity a = popup(url);
            assertNull(shadowOf(a).getNextStartedActivity());
            assertTrue(a.isFinishing());
        }
    }

    /** A notification's and a message's text reach the application's console text. */
    @Test
    public void serviceHandsTextToApplication() throws Exception {
        Intent n = new Intent(app, MyMessageIntentService.class).putExtra("title", "到货通知")
                .putExtra("summary", "您的订单已到货").putExtra("extraMap", new HashMap<String, String>());
        // consoleText is polled through waitFor instead of being asserted right after
        // startCommand.
        Robolectric.buildService(MyMessageIntentService.class, n).create().startCommand(0, 1);
        Backend.waitFor(() -> "收到一条推送通知 ： 到货通知, summary:您的订单已到货".equals(LibApplication.consoleText));

        // The second start passes a CPushMessage under message. consoleText is replaced, so the
        // wait looks only for the new text.
        Intent m = new Intent(app, MyMessageIntentService.class).putExtra("message", new CPushMessage("促销", "本周特价"));
        Robolectric.buildService(MyMessageIntentService.class, m).create().startCommand(0, 1);
        Backend.waitFor(() -> "促销, content:本周特价".equals(LibApplication.consoleText));
    }
}
