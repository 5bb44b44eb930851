/*
 * Tests the feedback history list and its details screen. open logs in as a customer, sets both
 * date fields and presses query, leaving each test to wait on the adapter or on a toast. A tapped
 * row passes its HistoryModel as a serializable extra, and the first test builds
 * HistoryDetailsActivity from that intent and reads every text in its window. The last test builds
 * a model by hand to check the fallback texts and views when there is no reply and there are no
 * images.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.HStockActivityTest.rows;
import static com.solsarel.kjmark.HStockActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solsarel.model.HistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends Backend {

    private HistoryActivity open(String start, String end) {
        Backend.login(stub, RuntimeEnvironment.getApplication(), "KH0001");
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        a.history_startdateEt.setText(start);
        a.history_enddateEt.setText(end);
        // The query is already sent on return, so callers only wait for its outcome.
        a.history_query.performClick();
        return a;
    }

    @Test
    public void queryListsTheFeedbackAndATappedRowShowsItsDetails() throws Exception {
        HistoryActivity a = open("2025-04-01", "2025-05-31");
        ListView list = a.history_listview.getRefreshableView();
        Backend.waitFor(() -> a.historyAdapter.getCount() == 2);
        List<View> rows = rows(list);
        // The two neighbouring pieces show that the shop name and the time are adjacent, with no
        // non-empty text between them.
        assertTrue(texts(rows.get(0)).contains("|华东电器商行||2025-05-06 10:20:00|"));
        assertTrue(texts(rows.get(1)).contains("|2025-05-21 15:05:00|"));

        // performItemClick needs the row's adapter position, which getPositionForView supplies
        // with any header offset included.
        list.performItemClick(rows.get(0), list.getPositionForView(rows.get(0)), 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HistoryDetailsActivity.class.getName(), next.getComponent().getClassName());
        HistoryModel m = (HistoryModel) next.getSerializableExtra("historyModel");
        assertEquals("筒灯包装破损较多", m.getFknr());

        HistoryDetailsActivity d = Robolectric.buildActivity(HistoryDetailsActivity.class, next).setup().get();
        // Running texts over the decor view gathers every text on the screen in one string.
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|华东电器商行|") && shown.contains("|照明产业|") && shown.contains("|已回复|")
                && shown.contains("|13800000001|") && shown.contains("|筒灯包装破损较多|") && shown.contains("|已安排补发|"));
        assertEquals(View.VISIBLE, d.historydetails_hktpGv.getVisibility());
        assertEquals(View.GONE, d.historydetails_nulltv.getVisibility());
        // This entry has two images, so the grid shows two cells and the empty-image text stays
        // hidden.
        assertEquals(2, d.historydetails_hktpGv.getAdapter().getCount());
    }

    @Test
    public void missingDateAndEmptyRangeGiveTheirMessages() throws Exception {
        // With an empty start date, the query is turned down with a toast.
        HistoryActivity a = open("", "2025-05-31");
        Backend.waitFor(() -> "开始时间为空".equals(ShadowToast.getTextOfLatestToast()));

        a.history_startdateEt.setText("2024-01-01");
        a.history_enddateEt.setText("2024-01-31");
        a.history_query.performClick();
        Backend.waitFor(() -> "该查询条件下没有数据".equals(ShadowToast.getTextOfLatestToast()));
        // The empty range leaves the adapter with no rows.
        assertEquals(0, a.historyAdapter.getCount());
    }

    @Test
    public void detailsWithoutReplyOrImagesShowTheFallbacks() {
        HistoryModel m = new HistoryModel();
        m.setKhmc("华东电器商行");
        // The reply and the image list are set empty rather than left unset, and the company field
        // is never set, which gives the three fallbacks checked below.
        m.setReply("");
        m.setImageList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetailsActivity.class).putExtra("historyModel", m);
        HistoryDetailsActivity d = Robolectric.buildActivity(HistoryDetailsActivity.class, intent).setup().get();
        assertEquals("无", d.historydetails_hftv.getText().toString());
        assertEquals("暂无", d.historydetails_cydmmctv.getText().toString());
        assertEquals(View.VISIBLE, d.historydetails_nulltv.getVisibility());
        assertEquals(View.GONE, d.historydetails_hktpGv.getVisibility());
    }
}
