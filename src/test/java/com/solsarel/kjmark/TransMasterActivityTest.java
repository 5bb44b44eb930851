/*
 * Tests the group-order screen opened with the wls extra, as MineFragment sets it. open() logs in,
 * builds the activity with that extra, opens the filter panel and lets it lay out, then fills the
 * dates. Tests query by a click or by a pull on the list, poll the adapter count, and read rows
 * with the HStockActivityTest helpers; pullUp comes from HOrderActivityTest. One test follows a
 * tapped order number into HShipOrderDetailsActivity, which is built from the very intent that was
 * started.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.HOrderActivityTest.pullUp;
import static com.solsarel.kjmark.HStockActivityTest.frame;
import static com.solsarel.kjmark.HStockActivityTest.rows;
import static com.solsarel.kjmark.HStockActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransMasterActivityTest extends Backend {

    /** Opens the screen as MineFragment does (extra "wls") and its filter panel, with dates that hold data. */
    private TransMasterActivity open(String user, String wls) {
        Backend.login(stub, RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransMasterActivity.class).putExtra("wls", wls);
        TransMasterActivity a = Robolectric.buildActivity(TransMasterActivity.class, intent).setup().get();
        // The pull test below leaves out this click, to cover a query made while the panel was
        // never shown.
        a.filter_button.performClick();
        frame(); // the spinners in the panel, laid out, report their first choice
        a.receipt_startdateEt.setText("2025-04-01");
        a.receipt_enddateEt.setText("2025-05-31");
        return a;
    }

    @Test
    public void carrierQueryShowsTheOrdersItCarries() throws Exception {
        TransMasterActivity a = open("WL0001", "wls");
        a.receipt_query.performClick();
        Backend.waitFor(() -> a.transMasterListViewAdapter.getCount() == 2);
        ListView list = a.receipt_listview.getRefreshableView();
        assertTrue(texts(rows(list).get(0)).contains("|ZD2505001|"));
        // After a query, master_totalsize shows the row count as a plain 2.
        assertEquals("2", a.master_totalsize.getText().toString());
    }

    /** A pull on the list before the filter panel was ever shown queries with no status, type or company. */
    @Test
    public void pullBeforeTheFilterWasOpenedQueriesAll() throws Exception {
        Backend.login(stub, RuntimeEnvironment.getApplication(), "KH0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransMasterActivity.class).putExtra("wls", "kh");
        TransMasterActivity a = Robolectric.buildActivity(TransMasterActivity.class, intent).setup().get();
        a.receipt_startdateEt.setText("2025-04-01");
        a.receipt_enddateEt.setText("2025-05-31");
        // The list is pulled without any filter click, so the query runs with the spinners never
        // laid out.
        pullUp(a.receipt_listview);
        Backend.waitFor(() -> a.transMasterListViewAdapter.getCount() == 2);
    }

    /** A pull that can't reach the server ends with a message and stops refreshing. */
    @Test
    public void failedPullEndsWithAMessage() throws Exception {
        TransMasterActivity a = open("KH0001", "kh");
        a.receipt_query.performClick();
        Backend.waitFor(() -> a.transMasterListViewAdapter.getCount() == 2);
        // Setting https.proxyPort to the port from Backend.deadPort() makes the next request fail.
        // It is a JVM-wide system property, so it stays set until something resets it.
        System.setProperty("https.proxyPort", Backend.deadPort());
        pullUp(a.receipt_listview);
        Backend.waitFor(() -> a.getString(R.string.httpError).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the list has stopped refreshing and still holds the two rows shown
        // before.
        assertFalse(a.receipt_listview.isRefreshing());
        assertEquals(2, a.transMasterListViewAdapter.getCount());
    }

    @Test
    public void customerQueryThenATappedOrderNumberShowsItsShipDetails() throws Exception {
        TransMasterActivity a = open("KH0001", "kh");
        a.receipt_query.performClick();
        Backend.waitFor(() -> a.transMasterListViewAdapter.getCount() == 2);
        View row = rows(a.receipt_listview.getRefreshableView()).get(0);
        assertTrue(texts(row).contains("|ZD2505001|"));

        // A tap on the order-number field of a row starts the details screen, with that number as
        // the zdh extra.
        row.findViewById(R.id.receipt_listitem_zddh).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HShipOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZD2505001", next.getStringExtra("zdh"));
        // The details activity is built from the started intent itself, so it receives zdh exactly
        // as it was sent.
        HShipOrderDetailsActivity d = Robolectric.buildActivity(HShipOrderDetailsActivity.class, next).setup().get();
        Backend.waitFor(() -> d.hShipOrderDetailsAdapter.getCount() == 2);
        String lines = texts(rows(d.hshiporderdetails_listview).get(0)) + texts(rows(d.hshiporderdetails_listview).get(1));
        // Both rows are joined so that each part number, and the quantity 80, may sit in either
        // row.
        assertTrue(lines, lines.contains("|P1001|") && lines.contains("|P1002|") && lines.contains("|80|"));
    }

    @Test
    public void spinnersNarrowTheQueryAndNoMatchReopensTheFilter() throws Exception {
        TransMasterActivity a = open("KH0001", "kh");
        a.s_pstyp.setSelection(2); // 自提
        a.s_hdsta.setSelection(2); // 已货到
        // frame() lets both selections be reported before the query reads them.
        frame();
        a.receipt_query.performClick();
        Backend.waitFor(() -> a.transMasterListViewAdapter.getCount() == 1);
        assertTrue(texts(rows(a.receipt_listview.getRefreshableView()).get(0)).contains("|ZD2505002|"));

        // ZD2505001 with the same two filters still set matches nothing, since those filters had
        // left only ZD2505002.
        a.master_zddh.setText("ZD2505001");
        a.receipt_query.performClick();
        Backend.waitFor(() -> "该查询条件下没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, a.transMasterListViewAdapter.getCount());
        // On an empty result the total reads 0.00, not the plain count shown after a query with
        // rows.
        assertEquals("0.00", a.master_totalsize.getText().toString());
        assertEquals(View.VISIBLE, a.receipt_filter_rl.getVisibility());
    }
}
