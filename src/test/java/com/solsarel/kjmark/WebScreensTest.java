/*
 * Robolectric tests for the screens that host a web page. Each test opens a screen with only its
 * extras, then reads the loaded URL and a faked page history through Robolectric's ShadowWebView,
 * since no page really loads. They check how the back button or key moves back through that
 * history before the screen closes or exits. The file chooser test passes
 * WebChromeClient.onShowFileChooser through the WebChromeReturnActivity that it starts, and feeds
 * a chooser result to it. The tab test drives MainActivity's tabs, each of which holds its own
 * WebView.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The web page hosts: WebViewActivity, WebViewNullAction, QiYuActivity, the file chooser, the web tabs. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends Backend {

    /**
     * An absolute http URL, so the screens that get it are expected to load it unchanged, unlike
     * the scheme-less URL in the first test.
     */
    private static final String PAGE = "http://dev.example/hykj/gcollect/gcollect.html";

    /**
     * The component is set on the passed Intent here, so callers pass a bare Intent with extras
     * only. setup() runs the activity up to resumed, so the URL is already loaded when the test
     * asserts on it.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent extras) {
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Every host tested here is looked up under the same id, R.id.webview. A layout without it
     * gives null, and the shadowOf call in web() then fails.
     */
    private static WebView view(Activity a) {
        return a.findViewById(R.id.webview);
    }

    /**
     * The shadow records loadUrl calls and lets a test push history entries instead of navigating.
     */
    private static ShadowWebView web(Activity a) {
        return shadowOf(view(a));
    }

    @Test
    public void webViewActivityLoadsItsUrlAndGoesBackBeforeClosing() {
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", "www.example.com/a.html").putExtra("title", "隐私政策"));
        assertEquals("http://www.example.com/a.html", web(a).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) a.findViewById(R.id.web_title_text)).getText().toString());
        // the user follows a link
        web(a).pushEntryToHistory("http://www.example.com/a.html");
        // Two entries, with b.html current, let the WebView go back once.
        web(a).pushEntryToHistory("http://www.example.com/b.html");
        // The first click goes back to a.html and keeps the screen open. The second click comes at
        // the first entry, where there is no way back, so the activity finishes.
        a.findViewById(R.id.web_back_btn).performClick();
        assertFalse(a.isFinishing());
        assertEquals("http://www.example.com/a.html", view(a).getOriginalUrl());
        a.findViewById(R.id.web_back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void flagCloseClosesThePageAtOnce() {
        // The "close" flag makes back finish the screen even though the history pushed below could
        // go back.
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", PAGE).putExtra("flag", "close"));
        web(a).pushEntryToHistory(PAGE);
        web(a).pushEntryToHistory("http://dev.example/hykj/b.html");
        a.findViewById(R.id.web_back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void webViewNullActionShowsItsTitleBarOnlyWhenAsked() {
        // The cases are "true", "false" and a null extra. The value is passed as the assertion
        // message, so a failure names its case. Only the exact string "true" shows the title bar,
        // and any other value hides it with GONE.
        for (String visible : new String[]{"true", "false", null}) {
            WebViewNullAction a = open(WebViewNullAction.class, new Intent().putExtra("url", PAGE).putExtra("titel_visible", visible));
            assertEquals(PAGE, web(a).getLastLoadedUrl());
            assertEquals(visible, "true".equals(visible) ? View.VISIBLE : View.GONE, a.findViewById(R.id.web_title_layout).getVisibility());
        }
    }

    @Test
    public void qiYuActivityOpensThePortalPageOfItsCode() {
        Bundle bundle = new Bundle();
        // The title is put in a Bundle, and the URL is formed from it by appending it after the
        // "#". For example, "dfh" gives Constant.URL_HEAD + "/sop/index.html#dfh".
        bundle.putString("title", "dfh");
        QiYuActivity a = open(QiYuActivity.class, new Intent().putExtras(bundle));
        assertEquals(Constant.URL_HEAD + "/sop/index.html#dfh", web(a).getLastLoadedUrl());
    }

    @Test
    public void pageFileChooserGoesThroughWebChromeReturnActivity() {
        WebViewActivity host = open(WebViewActivity.class, new Intent().putExtra("url", PAGE));
        WebChromeClient chrome = web(host).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The OK round comes first, so answers[0] holds the picked Uri and answers[1] the
        // cancelled round.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // Returning true means the client has taken the request and must answer through the
            // callback. Here that callback is answers::add, and the FileChooserParams are null.
            assertTrue(chrome.onShowFileChooser(view(host), answers::add, null));
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(WebChromeReturnActivity.class.getName(), started.getComponent().getClassName());
            // Robolectric does not launch an activity from startActivity, so the recorded Intent
            // is built into one here.
            WebChromeReturnActivity r = Robolectric.buildActivity(WebChromeReturnActivity.class, started).setup().get();
            IntentForResult chooser = shadowOf(r).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            // A cancelled result carries no data Intent, which is the case that must still answer
            // with null.
            shadowOf(r).receiveResult(chooser.intent, result, result == Activity.RESULT_OK ? new Intent().setData(picked) : null);
            assertTrue(r.isFinishing());
        }
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        // a cancelled chooser still answers, with nothing chosen, so the page can ask again
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void webTabsGoBackInTheirPageHistory() {
        // The array is indexed by tab; the null slots are tabs not checked here. Tab 1 maps to
        // "category", 2 to "cart" and 5 to "service".
        String[] pages = {null, "category", "cart", null, null, "service"};
        MainActivity main = MineFragmentTest.main(stub, "admin", 1);
        for (int tab : new int[]{1, 2, 5}) {
            main.indicator.getChildAt(tab).performClick();
            // The tab click's fragment work runs on the main looper. Idling it creates the
            // fragment's view and WebView before they are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            WebView view = main.mFragments[tab].getView().findViewById(R.id.webview);
            ShadowWebView web = shadowOf(view);
            String url = Constant.URL_HEAD + "/sop/index.html#" + pages[tab];
            assertEquals(url, web.getLastLoadedUrl());
            web.pushEntryToHistory(url);
            web.pushEntryToHistory(url + "/detail");
            // Clearing the toasts means a toast left from an earlier step can't be what the null
            // check sees after back.
            ShadowToast.reset();
            // With two history entries, back is taken by the current tab's WebView, which returns
            // to the first entry without the exit hint.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(url, view.getOriginalUrl());
            assertNull(ShadowToast.getTextOfLatestToast());
        }
        // at the first page back goes on to MainActivity's exit hint
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Toasts were last cleared in the final loop round, so this hint comes from this key press
        // only.
        assertEquals(main.getString(R.string.press_again_the_back_button_to_exit_the_program), ShadowToast.getTextOfLatestToast());
    }
}
