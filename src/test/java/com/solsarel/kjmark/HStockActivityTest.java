/*
 * Tests the stock query screen and holds the list-reading helpers that the other screen tests
 * import. frame moves the main looper on by one millisecond so that pending layout runs. rows
 * calls frame and then keeps only the children that map to data positions, and texts flattens a
 * view tree into |text| pieces. open logs in as a customer and waits until the warehouse spinner
 * has filled before a test acts. Tests cover a filtered query, a query without the warehouse list,
 * a failed pull-up, a repeated view lookup and an empty result.
 */
package com.solsarel.kjmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HStockActivityTest extends Backend {

    /** Lets the clock move on by a frame: layout of what changed, e.g. a spinner's choice or new rows. */
    static void frame() {
        // Runs only the tasks that are due within the next millisecond, which takes in the posted
        // layout pass without jumping the clock further.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
    }

    /** The list's shown data rows (header and footer left out), after a frame. */
    static List<View> rows(ListView list) {
        // frame runs first, so the children reflect the adapter's latest data before they are
        // read.
        frame();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i sits at adapter position first-visible plus i. For example, with 1 header, 2
            // data rows and 1 footer, count is 4, so only positions 1 and 2 pass the test below.
            int pos = list.getFirstVisiblePosition() + i;
            if (pos >= list.getHeaderViewsCount() && pos < list.getCount() - list.getFooterViewsCount()) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The non-empty texts of the TextViews under a view, each as "|text|". */
    static String texts(View v) {
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts add nothing, so blank cells leave no stray "||" between pieces, and
            // matches on neighbouring pieces such as "|A||B|" rely on this.
            return t.length() == 0 ? "" : "|" + t + "|";
        }
        StringBuilder s = new StringBuilder();
        // The instanceof check sits in the loop condition, so a plain View that holds no text
        // yields an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private HStockActivity open() throws Exception {
        Backend.login(stub, RuntimeEnvironment.getApplication(), "KH0001");
        HStockActivity a = Robolectric.buildActivity(HStockActivity.class).setup().get();
        // A count of 3 means the warehouse list has loaded, and the selection by position in the
        // first test depends on it.
        Backend.waitFor(() -> a.stock_tjgsSp.getCount() == 3);
        return a;
    }

    @Test
    public void queryByCodeNameAndWarehouseShowsRowsAndWholeCount() throws Exception {
        System.setProperty("http.proxyPort", Backend.deadPort()); // the token goes over https only
        HStockActivity a = open();
        a.stock_product_codeEt.setText("p1002");
        a.stock_product_nameEt.setText("灯管");
        a.stock_tjgsSp.setSelection(2); // 上海分仓: P1002 lies in both warehouses
        frame();
        a.stock_query.performClick();
        Backend.waitFor(() -> a.hStockListViewAdapter.getCount() == 1);
        ListView list = a.stock_listview.getRefreshableView();
        assertEquals(1, rows(list).size());
        String row = texts(rows(list).get(0));
        assertTrue(row, row.contains("|300|") && row.contains("|支|") && row.contains("|20.00|"));
        // The total shows 1, matching the single row returned.
        assertEquals("1", a.hstock_totalcount.getText().toString());
    }

    /** A query after the warehouse list failed to load asks for all warehouses. */
    @Test
    public void queryWithoutTheWarehouseListAsksForAllWarehouses() throws Exception {
        stub.data().remove("cks");
        Backend.login(stub, RuntimeEnvironment.getApplication(), "KH0001");
        HStockActivity a = Robolectric.buildActivity(HStockActivity.class).setup().get();
        a.stock_query.performClick();
        // Four rows come back, the same as the unfiltered query in the failed-pull test.
        Backend.waitFor(() -> a.hStockListViewAdapter.getCount() == 4);
    }

    /** A pull that can't reach the server ends with a message and stops refreshing. */
    @Test
    public void failedPullEndsWithAMessage() throws Exception {
        HStockActivity a = open();
        a.stock_query.performClick();
        Backend.waitFor(() -> a.hStockListViewAdapter.getCount() == 4);
        // Only the https port changes, and only after the first load, so the rows stay and only
        // the pull fails.
        System.setProperty("https.proxyPort", Backend.deadPort());
        // The pull-up gesture is reused from HOrderActivityTest.
        HOrderActivityTest.pullUp(a.stock_listview);
        Backend.waitFor(() -> a.getString(R.string.httpError).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.stock_listview.isRefreshing());
        assertEquals(4, a.hStockListViewAdapter.getCount());
    }

    /** Looking a view up again leaves its scaled size as it was. */
    @Test
    public void lookingUpAViewAgainKeepsItsSize() throws Exception {
        HStockActivity a = open();
        TextView title = a.findViewById(R.id.filter_title);
        float size = title.getTextSize();
        int width = title.getLayoutParams().width;
        assertSame(title, a.findViewById(R.id.filter_title));
        // The 0.01 tolerance allows for float rounding of the scaled text size.
        assertEquals(size, title.getTextSize(), 0.01f);
        assertEquals(width, title.getLayoutParams().width);
    }

    @Test
    public void emptyQueryShowsZeroAndReopensFilter() throws Exception {
        HStockActivity a = open();
        a.stock_product_codeEt.setText("X9");
        a.stock_query.performClick();
        Backend.waitFor(() -> "该查询条件下没有数据".equals(ShadowToast.getTextOfLatestToast()));
        // An empty result writes 0 to the total and opens the filter panel again.
        assertEquals("0", a.hstock_totalcount.getText().toString());
        assertEquals(View.VISIBLE, a.stock_filter_rl.getVisibility());
    }
}
