/*
 * Tests the reconciliation screen against the stub's data. open() logs in, builds the activity,
 * waits until the carrier spinner holds three entries and fills both date fields. Tests then click
 * query and poll the adapter count. Rows are read and flattened with the HStockActivityTest
 * helpers, whose text wraps each field in bars, as in |KH0001|.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.HStockActivityTest.frame;
import static com.solsarel.kjmark.HStockActivityTest.rows;
import static com.solsarel.kjmark.HStockActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReconciliationActivityTest extends Backend {

    private ReconciliationActivity open(String user) throws Exception {
        Backend.login(stub, RuntimeEnvironment.getApplication(), user);
        ReconciliationActivity a = Robolectric.buildActivity(ReconciliationActivity.class).setup().get();
        // Three entries means the carrier list has loaded. Selecting earlier would pick from a
        // spinner that isn't filled yet.
        Backend.waitFor(() -> a.reconciliation_cySp.getCount() == 3);
        a.reconciliation_startdateEt.setText("2025-05-01");
        a.reconciliation_enddateEt.setText("2025-05-31");
        return a;
    }

    @Test
    public void queryByCarrierAndDatesShowsRows() throws Exception {
        ReconciliationActivity a = open("KH0001");
        a.reconciliation_cySp.setSelection(2); // 电工产业
        // frame() lets the new selection be laid out and reported before the query reads it.
        frame();
        a.reconciliation_query.performClick();
        Backend.waitFor(() -> a.reconciliationlistviewAdapter.getCount() == 1);
        assertEquals(1, rows(a.reconciliation_listview).size());
        String row = texts(rows(a.reconciliation_listview).get(0));
        // Bars on both sides make contains match whole fields only.
        assertTrue(row, row.contains("|KH0001|") && row.contains("|电工公司|"));
    }

    /** A query after the carrier list failed to load asks for all carriers. */
    @Test
    public void queryWithoutTheCarrierListAsksForAll() throws Exception {
        // With cys removed from the stub's data, the carrier list can't load. The spinner is never
        // awaited, yet the query over the wider date range still returns two rows.
        stub.data().remove("cys");
        Backend.login(stub, RuntimeEnvironment.getApplication(), "KH0001");
        ReconciliationActivity a = Robolectric.buildActivity(ReconciliationActivity.class).setup().get();
        a.reconciliation_startdateEt.setText("2025-04-01");
        a.reconciliation_enddateEt.setText("2025-05-31");
        a.reconciliation_query.performClick();
        Backend.waitFor(() -> a.reconciliationlistviewAdapter.getCount() == 2);
    }

    @Test
    public void onlyTheAdminTypesACustomerCode() throws Exception {
        assertEquals(View.GONE, open("KH0001").reconciliation_selectrl.getVisibility());

        ReconciliationActivity a = open("admin");
        assertEquals(View.VISIBLE, a.reconciliation_selectrl.getVisibility());
        // The lower-case code still finds the KH0002 row.
        a.reconciliation_customer_codeEt.setText("kh0002");
        a.reconciliation_query.performClick();
        Backend.waitFor(() -> a.reconciliationlistviewAdapter.getCount() == 1);
        assertTrue(texts(rows(a.reconciliation_listview).get(0)).contains("|KH0002|"));

        a.reconciliation_customer_codeEt.setText("KH0009");
        a.reconciliation_query.performClick();
        // The wait is on the toast. After it, the adapter is empty and the filter panel is shown
        // again.
        Backend.waitFor(() -> "该查询条件下没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, a.reconciliationlistviewAdapter.getCount());
        assertEquals(View.VISIBLE, a.reconciliation_filter_rl.getVisibility());
    }
}
