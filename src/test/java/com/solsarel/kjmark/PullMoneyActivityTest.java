/*
 * Tests the payment query screen as admin. open() logs in, builds the activity, waits until the
 * salesman spinner has an adapter, then fills both date fields. query() clicks the query button
 * through HOrderActivityTest.answer and returns the inner ListView. The row, rows and text
 * helpers, also from HOrderActivityTest, read the rendered rows and the total.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.HOrderActivityTest.answer;
import static com.solsarel.kjmark.HOrderActivityTest.row;
import static com.solsarel.kjmark.HOrderActivityTest.rows;
import static com.solsarel.kjmark.HOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Payment query (PullMoneyActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PullMoneyActivityTest extends Backend {

    /** Opens the screen as the admin, waits for its lookup chain (places, departments, salesmen) and sets the dates. */
    private PullMoneyActivity open() throws Exception {
        Backend.login(stub, RuntimeEnvironment.getApplication(), "admin");
        PullMoneyActivity a = Robolectric.buildActivity(PullMoneyActivity.class).setup().get();
        Spinner ywy = a.findViewById(R.id.pullmoney_ywy_codeSp);
        // The spinner's adapter is null until its list has loaded, so the test polls for it
        // instead of reading the spinners at once.
        Backend.waitFor(() -> ywy.getAdapter() != null);
        ((EditText) a.findViewById(R.id.pullmoney_startdateEt)).setText("2025-04-01");
        ((EditText) a.findViewById(R.id.pullmoney_enddateEt)).setText("2025-05-31");
        return a;
    }

    private static ListView query(PullMoneyActivity a) throws Exception {
        // PullToRefreshListView wraps the real list. Rows are read from getRefreshableView().
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pullmoney_listview)).getRefreshableView();
        answer(lv, a.findViewById(R.id.pullmoney_query));
        return lv;
    }

    @Test
    public void lookupChainThenQueryShowsRowsAndTotal() throws Exception {
        PullMoneyActivity a = open();
        assertEquals("天津", ((Spinner) a.findViewById(R.id.pullmoney_hzddSp)).getItemAtPosition(1));
        assertEquals("华东销售部", ((Spinner) a.findViewById(R.id.pullmoney_bmSp)).getItemAtPosition(1));
        assertEquals("王强", ((Spinner) a.findViewById(R.id.pullmoney_ywy_codeSp)).getItemAtPosition(3));
        ListView lv = query(a);
        assertEquals(4, rows(lv));
        // The total is the sum over all four rows, formatted with two decimals.
        assertEquals("28300.50", text(a.getWindow().getDecorView(), R.id.pullmoney_totalcount));
        View r = row(lv, 1);
        assertEquals("DK2505002", text(r, R.id.pullmoney_listitem_dkdh));
        assertEquals("KH0001", text(r, R.id.pullmoney_listitem_khdm));
        assertEquals("2500.50", text(r, R.id.pullmoney_listitem_je));
        assertEquals("李娜", text(r, R.id.pullmoney_listitem_xsdb));
    }

    @Test
    public void placeChoiceSendsTheCodeOfTheEntryTheSpinnerShows() throws Exception {
        // an entry without a name, which the spinners leave out, ahead of the one chosen
        stub.data().getJSONArray("place").add(1, new JSONObject().fluentPut("cydm", "DD09").fluentPut("cymc", ""));
        PullMoneyActivity a = open();
        Spinner dkdd = a.findViewById(R.id.pullmoney_dkddSp);
        // The count is 3 because the nameless DD09 entry is left out. Spinner positions therefore
        // no longer match indexes in the place array.
        assertEquals(3, dkdd.getCount());
        assertEquals("上海", dkdd.getItemAtPosition(2));
        dkdd.setSelection(2);
        // Idling delivers the selection callback before the query reads the choice.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = query(a);
        assertEquals(2, rows(lv));
        // Both rows show the chosen place. That holds only if the query sends the code of the
        // entry the spinner shows, not the code found at the same index in the raw array.
        assertEquals("上海", text(row(lv, 0), R.id.pullmoney_listitem_dkdd));
        assertEquals("上海", text(row(lv, 1), R.id.pullmoney_listitem_dkdd));
        // The total now sums just these two rows.
        assertEquals("10500.50", text(a.getWindow().getDecorView(), R.id.pullmoney_totalcount));
    }

    @Test
    public void emptyResultResetsTheTotalAndReopensThePanel() throws Exception {
        PullMoneyActivity a = open();
        ((EditText) a.findViewById(R.id.pullmoney_customer_codeEt)).setText("KH0009");
        // KH0009 has no payments in the data, so the list is empty. A toast is shown, the total
        // falls back to 0.00, and the filter panel is visible again.
        assertEquals(0, rows(query(a)));
        assertEquals("该查询条件下没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(a.getWindow().getDecorView(), R.id.pullmoney_totalcount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pullmoney_filter_rl).getVisibility());
    }
}
