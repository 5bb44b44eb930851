/*
 * Each test logs a user into the BackendStub data, builds the activity under Robolectric, fills
 * its EditTexts and Spinners, and clicks through the screen. query and answer turn each click into
 * a wait on the ListView's adapter: they register a DataSetObserver before the click and run the
 * main looper until it fires. rows and row read that list past its header and footer views, and
 * pullUp fakes the gesture that asks for another page. Several helpers are package-visible and
 * static so HRebateActivityTest can reuse them.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solsarel.util.GlobalStatic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Order query (HOrderActivity) and its order details (HOrderDetailsActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HOrderActivityTest extends Backend {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen as the user and waits for its 统计归属 list; dates are set where the data lie. */
    private HOrderActivity open(String user) throws Exception {
        Backend.login(stub, app, user);
        HOrderActivity a = Robolectric.buildActivity(HOrderActivity.class).setup().get();
        Spinner tjgs = a.findViewById(R.id.order_tjgsSp);
        // Waits until the spinner has an adapter; waitFor fails with "timed out" after ten seconds
        // if it never gets one.
        Backend.waitFor(() -> tjgs.getAdapter() != null);
        text(a, R.id.order_stratdateEt, "2025-04-01");
        text(a, R.id.order_enddateEt, "2025-05-31");
        return a;
    }

    private static void text(HOrderActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Reads a TextView's text under any view, such as a list row or the window's decor view.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void choose(HOrderActivity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        // Idling runs whatever the selection posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks 查询 and waits until the list's adapter takes the answer. */
    private static ListView query(HOrderActivity a) throws Exception {
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.order_listview)).getRefreshableView();
        answer(lv, a.findViewById(R.id.order_query));
        return lv;
    }

    /** Clicks the view and waits until the list's adapter changes, as each answer of these screens makes it. */
    static void answer(ListView lv, View click) throws Exception {
        // A one-element array is used because the anonymous observer and the lambda can only
        // capture effectively final locals, yet they must share a flag that changes.
        boolean[] changed = {false};
        DataSetObserver o = new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        // Registered before the click so that an answer arriving quickly is still seen. The
        // adapter must already be set, or this throws a NullPointerException.
        lv.getAdapter().registerDataSetObserver(o);
        // Clears earlier toasts, so callers that check the latest toast see only what this click
        // produced.
        ShadowToast.reset();
        click.performClick();
        Backend.waitFor(() -> changed[0]);
        // Unregistering keeps observers from piling up on an adapter that later calls of answer
        // reuse.
        lv.getAdapter().unregisterDataSetObserver(o);
    }

    static int rows(ListView lv) {
        // getCount includes header and footer views; e.g. a count of 4 with one header and one
        // footer gives 2 data rows.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static View row(ListView lv, int i) {
        // A null convertView makes the adapter build a fresh row view, and the offset past the
        // headers lets i count data rows from 0.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /** The user scrolls to the end of the list and pulls it further up, to ask for the next page. */
    static void pullUp(PullToRefreshListView p) {
        ListView lv = p.getRefreshableView();
        for (int i = 0; i < 10; i++) {
            // Ten scrolls by the list's own height bring the end of a short list into view.
            lv.scrollListBy(lv.getHeight());
        }
        // Moves the clock one second so the scroll settles before the gesture starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        float x = p.getWidth() / 2f, y = p.getHeight() / 2f;
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Fifteen moves, from 20 to 300 pixels in steps of 20, each draw the finger further up
        // with a timestamp 20 ms later.
        for (int d = 20; d <= 300; d += 20) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y - d, 0));
        }
        // The up event lands 300 pixels above the start at t + 400, releasing the pull.
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    @Test
    public void queryWithFiltersShowsItsRowsAndTheNextPageHasNoMore() throws Exception {
        HOrderActivity a = open("admin");
        Spinner tjgs = a.findViewById(R.id.order_tjgsSp);
        assertEquals(3, tjgs.getCount());
        assertEquals("照明公司", tjgs.getItemAtPosition(1));
        choose(a, R.id.order_tjgsSp, 1);
        text(a, R.id.order_customer_codeEt, "kh0001");
        ListView lv = query(a);
        assertEquals(2, rows(lv));
        View r = row(lv, 1);
        assertEquals("SO2505001", text(r, R.id.horder_item_sohnum));
        assertEquals("华东电器商行", text(r, R.id.horder_item_bpcnam));
        assertEquals("5600.00", text(r, R.id.horder_item_ordamt));
        assertEquals("照明公司", text(r, R.id.horder_item_fcynam));
        assertEquals("2025-05-06", text(r, R.id.horder_item_orddat));

        ShadowToast.reset();
        pullUp((PullToRefreshListView) a.findViewById(R.id.order_listview));
        // The next-page request brings nothing new, so the test expects this toast and the same
        // two rows.
        Backend.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(lv));
    }

    @Test
    public void tappedOrderNumberOpensItsDetailLines() throws Exception {
        System.setProperty("http.proxyPort", Backend.deadPort()); // the token goes over https only
        HOrderActivity a = open("admin");
        text(a, R.id.order_numberEt, "SO2505001");
        // The order number narrows the query, so row 0 is that order.
        View r = row(query(a), 0);
        r.findViewById(R.id.horder_item_sohnum).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HOrderDetailsActivity.class.getName(), i.getComponent().getClassName());
        // The details screen receives the tapped number as the orderId extra.
        assertEquals("SO2505001", i.getStringExtra("orderId"));

        HOrderDetailsActivity d = Robolectric.buildActivity(HOrderDetailsActivity.class, i).setup().get();
        ListView lv = d.findViewById(R.id.horderdetails_listview);
        Backend.waitFor(() -> lv.getCount() == 2);
        View line = lv.getAdapter().getView(1, null, lv);
        assertEquals("P1002", text(line, R.id.horderdetails_item_CPDM));
        assertEquals("2000.00", text(line, R.id.horderdetails_item_DXJE));
    }

    @Test
    public void detailsRetryStripReloadsTheDetailLines() throws Exception {
        Backend.login(stub, app, "admin");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info the activity sees no connection, so it shows the retry strip
        // and the not_network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent i = new Intent(app, HOrderDetailsActivity.class).putExtra("orderId", "SO2504001");
        HOrderDetailsActivity d = Robolectric.buildActivity(HOrderDetailsActivity.class, i).setup().get();
        View strip = d.findViewById(R.id.orderdetails_clickToLoad);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(app.getString(R.string.not_network), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, clicking the strip reloads the same orderId, and the strip is
        // hidden once a line arrives.
        strip.performClick();
        ListView lv = d.findViewById(R.id.horderdetails_listview);
        Backend.waitFor(() -> lv.getCount() == 1);
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals("P1001", text(lv.getAdapter().getView(0, null, lv), R.id.horderdetails_item_CPDM));
    }

    /** A query after the company list failed to load asks for all companies. */
    @Test
    public void queryWithoutTheCompanyListAsksForAllCompanies() throws Exception {
        // Removing this key from the server's data makes the company lookup fail.
        stub.data().remove("salfcy");
        Backend.login(stub, app, "KH0001");
        HOrderActivity a = Robolectric.buildActivity(HOrderActivity.class).setup().get();
        text(a, R.id.order_stratdateEt, "2025-04-01");
        text(a, R.id.order_enddateEt, "2025-05-31");
        assertEquals(3, rows(query(a)));
    }

    /** A pull that the server refuses, or that can't reach it, ends with a message and stops refreshing. */
    @Test
    public void refusedOrFailedPullEndsWithAMessage() throws Exception {
        HOrderActivity a = open("KH0001");
        ListView lv = query(a);
        PullToRefreshListView p = a.findViewById(R.id.order_listview);
        // Overwrites the stored session with the token stale, so the server refuses the next
        // request.
        GlobalStatic.savaLoginUserConfig(app, "KH0001", "stale", "华东电器商行", "KH0001", "bpa", "KH0001");
        pullUp(p);
        Backend.waitFor(() -> "token无效".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must still end the pull rather than leave the list refreshing.
        assertFalse(p.isRefreshing());

        // HTTPS traffic is now pointed at a loopback port where nothing listens, so the next pull
        // fails to connect.
        System.setProperty("https.proxyPort", Backend.deadPort());
        pullUp(p);
        Backend.waitFor(() -> a.getString(R.string.httpError).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isRefreshing());
        // Neither failed pull removed the three rows loaded by the first query.
        assertEquals(3, rows(lv));
    }

    @Test
    public void customerSeesOnlyOwnOrdersWithoutTheCustomerCodeRow() throws Exception {
        HOrderActivity a = open("KH0001");
        assertEquals(View.GONE, a.findViewById(R.id.order_selectrl).getVisibility());
        ListView lv = query(a);
        assertEquals(3, rows(lv));
        for (int n = 0; n < 3; n++) {
            assertEquals("KH0001", text(row(lv, n), R.id.horder_item_bpcord));
        }
    }

    @Test
    public void emptyResultReopensThePanelAndResetClearsTheFilters() throws Exception {
        HOrderActivity a = open("admin");
        View panel = a.findViewById(R.id.order_filter_rl);
        text(a, R.id.order_numberEt, "SO9999");
        // Position 2 of the ddzt spinner, together with the unmatched number SO9999, yields an
        // empty result.
        choose(a, R.id.order_ddztSp, 2);
        ListView lv = query(a);
        assertEquals(0, rows(lv));
        assertEquals("该查询条件下没有数据", ShadowToast.getTextOfLatestToast());
        // An empty result leaves the filter panel shown for another try.
        assertEquals(View.VISIBLE, panel.getVisibility());

        a.findViewById(R.id.order_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) a.findViewById(R.id.order_numberEt)).getText().toString());
        assertEquals(0, ((Spinner) a.findViewById(R.id.order_ddztSp)).getSelectedItemPosition());
        // With the number and the ddzt spinner cleared, the same query returns four rows.
        assertEquals(4, rows(query(a)));
    }
}
