/*
 * Tests the ship-order query screen by working its fields and buttons through the activity's own
 * fields rather than by view id. open logs in, builds HShipOrderActivity and fills a fixed date
 * range, and query clicks the query button and waits for a given toast. Rows are read with
 * HStockActivityTest's rows and texts, so each row's visible texts come out as |text| pieces to
 * match with contains. Tests cover a customer query with its sum, an admin query by typed customer
 * code, and the missing-date, empty-range and past-the-last-page cases.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.HStockActivityTest.frame;
import static com.solsarel.kjmark.HStockActivityTest.rows;
import static com.solsarel.kjmark.HStockActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HShipOrderActivityTest extends Backend {

    private HShipOrderActivity open(String user) {
        Backend.login(stub, RuntimeEnvironment.getApplication(), user);
        HShipOrderActivity a = Robolectric.buildActivity(HShipOrderActivity.class).setup().get();
        a.hshiporder_stratdateEt.setText("2025-04-01");
        a.hshiporder_enddateEt.setText("2025-05-31");
        return a;
    }

    private static void query(HShipOrderActivity a, String toast) throws Exception {
        a.hshiporder_query.performClick();
        // Only the latest toast is checked, so a leftover toast with the same text from an earlier
        // step would end the wait at once.
        Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerQueryShowsOwnShipOrdersWithTheirLinesAndSum() throws Exception {
        HShipOrderActivity a = open("KH0001");
        a.hshiporder_query.performClick();
        Backend.waitFor(() -> a.hshiporderListViewAdapter.getCount() == 2);
        List<View> rows = rows(a.hshiporder_listview.getRefreshableView());
        String first = texts(rows.get(0));
        // The pipes stop a piece such as 2650.00 from matching inside a longer number or word.
        assertTrue(first, first.contains("|FY2505001|") && first.contains("|P1001|") && first.contains("|LED筒灯|") && first.contains("|2650.00|"));
        // The sum is shown with two decimals.
        assertEquals("440.50", a.hshiporder_totalcount.getText().toString());
    }

    @Test
    public void adminQueryTakesTheTypedCustomerCode() throws Exception {
        HShipOrderActivity a = open("admin");
        // The code is typed in lower case and still finds that customer's single order.
        a.hshiporder_customer_codeEt.setText("kh0002");
        a.hshiporder_query.performClick();
        Backend.waitFor(() -> a.hshiporderListViewAdapter.getCount() == 1);
        assertTrue(texts(rows(a.hshiporder_listview.getRefreshableView()).get(0)).contains("|FY2504001|"));
        assertEquals("720.00", a.hshiporder_totalcount.getText().toString());
    }

    @Test
    public void missingDateEmptyPageAndScrollPastTheLastPage() throws Exception {
        HShipOrderActivity a = open("KH0001");
        // After reset, the start date is empty, so the next query stops at the missing-start-date
        // toast and leaves the filter panel open.
        a.hshiporder_reset.performClick();
        query(a, "开始时间为空");
        assertEquals(View.VISIBLE, a.hshiporder_filter_rl.getVisibility());

        a.hshiporder_stratdateEt.setText("2024-01-01");
        a.hshiporder_enddateEt.setText("2024-01-31");
        query(a, "该查询条件下没有数据");
        // An empty range still writes 0.00 into the sum.
        assertEquals("0.00", a.hshiporder_totalcount.getText().toString());

        a.hshiporder_enddateEt.setText("2025-05-31");
        // The order number is typed in lower case and matches only FY2505002.
        a.hshiporder_numberEt.setText("fy2505002");
        a.hshiporder_query.performClick();
        Backend.waitFor(() -> a.hshiporderListViewAdapter.getCount() == 1);
        ListView list = a.hshiporder_listview.getRefreshableView();
        assertTrue(texts(rows(list).get(0)).contains("|FY2505002|"));
        list.scrollListBy(list.getChildAt(1).getHeight()); // scrolled to its end, the list comes to rest:
        frame();                                          // the next page is asked for, and it is empty
        // The idle scroll state is handed to the wrapper's listener directly, not left to arrive
        // from the scroll itself.
        a.hshiporder_listview.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The empty page adds nothing, so the count stays at 1.
        assertEquals(1, a.hshiporderListViewAdapter.getCount());
    }
}
