/*
 * Robolectric tests for the splash screen, WelcomeActivity. With a network, the function list is
 * cached in the "ceshi" preferences, merged with the choice already stored through SFUtils, and
 * MainActivity opens once the splash animation's time has passed. Without a network, a toast
 * appears and login opens during setup, and nothing more opens later.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.solsarel.recycler.Items;
import com.solsarel.recycler.SFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends Backend {

    /**
     * This single application context backs SFUtils, the preferences and the record of started
     * activities, which the first test reads through shadowOf(app).
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The splash caches the function list with the stored choice marked, then opens MainActivity. */
    @Test
    public void cachesFunctionListThenOpensMain() throws Exception {
        SFUtils sf = new SFUtils(app);
        // One selected item is stored before the splash runs, so the merged list can be checked
        // for that stored choice being marked.
        sf.saveSelectFunctionItem(Collections.singletonList(new Items("发票查询", false, 0)));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The list is not cached when setup() returns, so the test waits until the "allData" key
        // appears before reading it back.
        Backend.waitFor(() -> app.getSharedPreferences("ceshi", Context.MODE_PRIVATE).contains("allData"));

        Map<String, Items> byTitle = new HashMap<>();
        List<Items> all = sf.getAllItemsWithState();
        // Items are keyed by title, so the checks below find entries and headers by name. With a
        // duplicate title, the last one read wins.
        for (Items i : all) {
            byTitle.put(i.getGridTitle(), i);
        }
        assertEquals(9, all.size());
        assertTrue(byTitle.get("发票查询").isSelect());
        assertFalse(byTitle.get("返利查询").isSelect());
        // each tab is led by a header that carries the running item total
        assertTrue(byTitle.get("业务查询").isTitle());
        assertEquals(3, byTitle.get("业务查询").getSubItemCount());
        assertEquals(7, byTitle.get("门户服务").getSubItemCount());

        // the splash animation plays to its end
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without network the splash says so and opens the login screen at once, and only that. */
    @Test
    public void noNetworkOpensLogin() {
        // With no active network info, the splash takes its no-network path during setup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(app.getString(R.string.not_network), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the Intent it returns, so the later null check sees only
        // activities started after this point.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Advancing past the animation's time checks that the no-network path does not also go on
        // to open MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
