/*
 * Each test logs in as admin, waits for the salesman spinner, then sets dates, filters or a status
 * toggle and clicks the query or reset view. The row helpers and answer come from
 * HOrderActivityTest, so the same rules hold here: waiting on an adapter change, and row indexes
 * offset past the headers.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rebate query (HRebateActivity, a function of the Home grid), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HRebateActivityTest extends Backend {

    /** Opens the screen as the admin and waits for its lookup chain: reasons, 统计归属, departments, salesmen. */
    private HRebateActivity open() throws Exception {
        Backend.login(stub, RuntimeEnvironment.getApplication(), "admin");
        HRebateActivity a = Robolectric.buildActivity(HRebateActivity.class).setup().get();
        Spinner ywy = a.findViewById(R.id.rebate_ywy_codeSp);
        // waitFor throws "timed out" after ten seconds if this spinner never gets an adapter.
        Backend.waitFor(() -> ywy.getAdapter() != null);
        return a;
    }

    @Test
    public void lookupChainThenQueryWithTheTypedDatesShowsRowsAndTotal() throws Exception {
        HRebateActivity a = open();
        Spinner reason = a.findViewById(R.id.rebate_reasonSp);
        // Position 2 is selected below, so the reason filter used is 促销返利.
        assertEquals("促销返利", reason.getItemAtPosition(2));
        assertEquals("照明公司", ((Spinner) a.findViewById(R.id.rebate_tjgsSp)).getItemAtPosition(1));
        assertEquals("华南销售部", ((Spinner) a.findViewById(R.id.rebate_bmSp)).getItemAtPosition(2));
        assertEquals(4, ((Spinner) a.findViewById(R.id.rebate_ywy_codeSp)).getCount());

        reason.setSelection(2);
        // Idles so the reason selection is processed before the query reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.rebate_application_startdateEt)).setText("2025-04-01");
        ((EditText) a.findViewById(R.id.rebate_application_enddateEt)).setText("2025-05-31");
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.rebate_listview)).getRefreshableView();
        answer(lv, a.findViewById(R.id.rebate_query));
        assertEquals(2, rows(lv));
        // The total sits outside the rows, so it is read from the window's decor view.
        assertEquals("950.50", text(a.getWindow().getDecorView(), R.id.hrebate_totalcount));
        View r = row(lv, 0);
        assertEquals("FL2505002", text(r, R.id.hrebate_item_fldh));
        assertEquals("促销返利", text(r, R.id.hrebate_item_flly));
        assertEquals("350.50", text(r, R.id.hrebate_item_sqje));
        assertEquals("未审核", text(r, R.id.hrebate_item_flztmc));
    }

    /** The admin's typed customer code and the pressed status buttons narrow the query. */
    @Test
    public void typedCustomerCodeAndStatusButtonsNarrowTheQuery() throws Exception {
        HRebateActivity a = open();
        ((EditText) a.findViewById(R.id.rebate_application_startdateEt)).setText("2025-04-01");
        ((EditText) a.findViewById(R.id.rebate_application_enddateEt)).setText("2025-05-31");
        ((EditText) a.findViewById(R.id.rebate_customer_codeEt)).setText("KH0001");
        // The toggle is reached as a field of the activity; with it unchecked and the code KH0001
        // typed, two rows remain.
        a.rebate_unauditBt.setChecked(false); // 未审核 off
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.rebate_listview)).getRefreshableView();
        answer(lv, a.findViewById(R.id.rebate_query));
        assertEquals(2, rows(lv));
        assertEquals("FL2505001", text(row(lv, 0), R.id.hrebate_item_fldh));
        assertEquals("FL2504001", text(row(lv, 1), R.id.hrebate_item_fldh));
    }

    @Test
    public void resetClearsTheDatesAndTheServersCodeShowsItsText() throws Exception {
        HRebateActivity a = open();
        // Reset empties the start date, so the following query goes out without it.
        a.findViewById(R.id.rebate_reset).performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.rebate_application_startdateEt)).getText().toString());
        ShadowToast.reset();
        a.findViewById(R.id.rebate_query).performClick();
        // Waits for any toast rather than an adapter change, because a refused query need not
        // change the list.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is the app's message for server code 0092 from Constant.errorCode, not
        // the raw code.
        assertEquals(Constant.errorCode.get("0092"), ShadowToast.getTextOfLatestToast());
        // After the error the filter panel is shown and the list holds no rows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rebate_filter_rl).getVisibility());
        assertEquals(0, rows(((PullToRefreshListView) a.findViewById(R.id.rebate_listview)).getRefreshableView()));
    }
}
