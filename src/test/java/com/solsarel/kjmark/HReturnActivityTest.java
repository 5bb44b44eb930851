/*
 * Drives the return query screen and its details screen in Robolectric, after logging in through
 * Backend with the test's stub, and checks what the lists show. The query helper opens
 * HReturnActivity and waits until both spinners have adapters. It then picks a company position,
 * fills a fixed date range and presses query through HOrderActivityTest.answer, returning the
 * inner ListView for the tests to read rows from. The lines helper waits until
 * HReturnDetailsActivity has the expected line count and then reads its first line. Tests cover a
 * query with a tap into details, a retry after starting offline, a query with no stage or company
 * lists, a failed pull-up and a customer login.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.HOrderActivityTest.answer;
import static com.solsarel.kjmark.HOrderActivityTest.pullUp;
import static com.solsarel.kjmark.HOrderActivityTest.row;
import static com.solsarel.kjmark.HOrderActivityTest.rows;
import static com.solsarel.kjmark.HOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Return query (HReturnActivity) and its return details (HReturnDetailsActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HReturnActivityTest extends Backend {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen as the user, waits for its two lists and queries 2025-04-01..2025-05-31. */
    private ListView query(String user, int tjgs) throws Exception {
        // The session is set up before the activity is built, so setup already runs as this user.
        Backend.login(stub, app, user);
        HReturnActivity a = Robolectric.buildActivity(HReturnActivity.class).setup().get();
        Spinner cy = a.findViewById(R.id.return_tjgsSp);
        Spinner spjd = a.findViewById(R.id.return_spjdSp);
        // The spinners get adapters only once their lists arrive, and getItemAtPosition returns
        // null while the adapter is null, so the checks below would fail if run earlier.
        Backend.waitFor(() -> cy.getAdapter() != null && spjd.getAdapter() != null);
        assertEquals("照明产业", cy.getItemAtPosition(1));
        assertEquals("经理审批", spjd.getItemAtPosition(2));
        // tjgs is a position in the company spinner: 1 is "照明产业", as asserted just above.
        cy.setSelection(tjgs);
        // Idling the main looper lets the selection's callback run before the visibility check
        // reads its result.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the admin login expects return_selectrl to be VISIBLE, and any other user expects
        // GONE.
        assertEquals("admin".equals(user) ? View.VISIBLE : View.GONE, a.findViewById(R.id.return_selectrl).getVisibility());
        ((EditText) a.findViewById(R.id.return_thstartdateEt)).setText("2025-04-01");
        ((EditText) a.findViewById(R.id.return_thenddateEt)).setText("2025-05-31");
        // The pull-to-refresh wrapper holds the real ListView, and rows and the adapter are read
        // from getRefreshableView.
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.return_listview)).getRefreshableView();
        answer(lv, a.findViewById(R.id.return_query));
        return lv;
    }

    /** Waits for the detail lines, and checks the first one's product and requested quantity. */
    private static void lines(HReturnDetailsActivity d, int count, String cpdm, String sqsl) throws Exception {
        ListView lv = d.findViewById(R.id.hreturndetails_listview);
        // The wait ends only when exactly count lines are loaded. getView for position 0 with no
        // recycled view then builds a fresh line to read, without waiting for layout.
        Backend.waitFor(() -> lv.getCount() == count);
        View line = lv.getAdapter().getView(0, null, lv);
        assertEquals(cpdm, text(line, R.id.hreturndetails_item_cpdm));
        assertEquals(sqsl, text(line, R.id.hreturndetails_item_sqsl));
    }

    @Test
    public void listsThenQueryShowsRowsAndTappedSerialNumberOpensItsDetails() throws Exception {
        System.setProperty("http.proxyPort", Backend.deadPort()); // the token goes over https only
        ListView lv = query("admin", 1);
        assertEquals(2, rows(lv));
        View r = row(lv, 0);
        assertEquals("TH2505001", text(r, R.id.hreturn_item_lsh));
        assertEquals("业务员审核", text(r, R.id.hreturn_item_nodeName));
        assertEquals("包装破损", text(r, R.id.hreturn_item_thly));
        assertEquals("照明产业", text(row(lv, 1), R.id.hreturn_item_tjgs));

        // The tap goes to the serial-number text itself, and that alone starts the details screen.
        r.findViewById(R.id.hreturn_item_lsh).performClick();
        // The list's context is the query activity, so the intent it started is read from that
        // activity's shadow.
        Intent i = shadowOf((Activity) lv.getContext()).getNextStartedActivity();
        assertEquals(HReturnDetailsActivity.class.getName(), i.getComponent().getClassName());
        // The extra is M001 although the row shows TH2505001, so the details screen is keyed by an
        // id other than the displayed serial.
        assertEquals("M001", i.getStringExtra("thdh"));
        // Robolectric records started activities without launching them, so the details screen is
        // built by hand from the captured intent.
        lines(Robolectric.buildActivity(HReturnDetailsActivity.class, i).setup().get(), 2, "P1001", "12");
    }

    @Test
    public void detailsRetryStripReloadsTheDetailLines() throws Exception {
        Backend.login(stub, app, "admin");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be put back before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the details screen starts offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent i = new Intent(app, HReturnDetailsActivity.class).putExtra("thdh", "M002");
        HReturnDetailsActivity d = Robolectric.buildActivity(HReturnDetailsActivity.class, i).setup().get();
        View strip = d.findViewById(R.id.hreturndetails_clickToLoad);
        // An offline start shows the retry strip and the not_network toast instead of any lines.
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(app.getString(R.string.not_network), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network restored, one tap on the strip loads M002's single line and hides the
        // strip again.
        strip.performClick();
        lines(d, 1, "P2001", "20");
        assertEquals(View.GONE, strip.getVisibility());
    }

    /** A query after the stage and company lists failed to load asks for all of them. */
    @Test
    public void queryWithoutTheStageAndCompanyListsAsksForAll() throws Exception {
        // Both keys are dropped from the stub data before login and build, so the two spinners
        // never get their lists.
        stub.data().remove("cys");
        stub.data().remove("ths");
        Backend.login(stub, app, "admin");
        HReturnActivity a = Robolectric.buildActivity(HReturnActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.return_thstartdateEt)).setText("2025-04-01");
        ((EditText) a.findViewById(R.id.return_thenddateEt)).setText("2025-05-31");
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.return_listview)).getRefreshableView();
        answer(lv, a.findViewById(R.id.return_query));
        // Three rows come back for the range, against two when the first test filters on company
        // position 1.
        assertEquals(3, rows(lv));
    }

    /** A pull that can't reach the server ends with a message and stops refreshing. */
    @Test
    public void failedPullEndsWithAMessage() throws Exception {
        ListView lv = query("KH0001", 0);
        PullToRefreshListView p = ((Activity) lv.getContext()).findViewById(R.id.return_listview);
        // The https proxy port changes only after the first query, so the initial rows load and
        // only the pull meets the dead port.
        System.setProperty("https.proxyPort", Backend.deadPort());
        pullUp(p);
        Backend.waitFor(() -> lv.getContext().getString(R.string.httpError).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isRefreshing());
        // The two rows already shown must survive the failed pull.
        assertEquals(2, rows(lv));
    }

    @Test
    public void customerSeesOnlyOwnReturnsWithoutTheCustomerCodeRow() throws Exception {
        // The customer login with company position 0 still gets two rows, and the second one
        // carries the customer's own shop name.
        ListView lv = query("KH0001", 0);
        assertEquals(2, rows(lv));
        assertEquals("TH2505002", text(row(lv, 1), R.id.hreturn_item_lsh));
        assertEquals("华东电器商行", text(row(lv, 1), R.id.hreturn_item_khmc));
    }
}
