/*
 * Tests how chosen functions move between the function chooser, the home grid and the pages those
 * tiles open. setUp first builds WelcomeActivity and waits until SFUtils holds the full function
 * list with selection state. It then drops the starts recorded so far and logs in as admin, and
 * every test relies on that cached list. Home tiles are read through the grid adapter, and started
 * pages through MineFragmentTest.next, which turns the next started activity into a short string
 * of its class and extras. The Service tab is reached through MineFragmentTest.main at tab 3.
 */
package com.solsarel.kjmark;

import static com.solsarel.kjmark.MineFragmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsarel.recycler.Items;
import com.solsarel.recycler.SFUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The Home tab (HomeFragment), the function chooser (FunctionManageActivity) and the Service tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Backend {

    /**
     * Base of the portal pages: the invoice tile's page lies under it.
     */
    private static final String PORTAL = "http://dev.mark-portal.example/hykj/";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // the splash caches the backend's function list, as on every start of the app
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Backend.waitFor(() -> !new SFUtils(app).getAllItemsWithState().isEmpty());
        // Starts made by the splash would otherwise be read as the next started activity in a
        // test.
        shadowOf(app).clearNextStartedActivities();
        Backend.login(stub, app, "admin");
    }

    private static String tile(GridView grid, int position) {
        // getView with no recycled view builds a fresh tile for that position, so its text can be
        // read without layout.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.home_gridview_item_text)).getText().toString();
    }

    @Test
    public void chosenFunctionShowsOnHomeAndOpensItsPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        GridView grid = main.findViewById(R.id.home_gridview);
        // At first there are two tiles: position 0 opens the working-circle page and the last one
        // opens the chooser.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals("WebViewActivity url=" + Constant.URL_WORKINGCIRCLE, next(main));
        grid.performItemClick(null, 1, 1);
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(FunctionManageActivity.class.getName(), add.getComponent().getClassName());

        // Main is paused and stopped so that the restart below takes its return-to-screen path,
        // where the grid has to pick up the new choice.
        controller.pause().stop();
        FunctionManageActivity chooser = Robolectric.buildActivity(FunctionManageActivity.class, add).setup().get();
        RecyclerView list = chooser.findViewById(R.id.function_recycler);
        // 0 我的功能, 1 业务查询, 2-4 its items, 5 门户服务, 6 发票查询
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Idling lets the chooser's list rebind after the tap before position 1 is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.function_item_text);
        assertEquals("发票查询", first.getText().toString());
        chooser.findViewById(R.id.function_back_btn).performClick();
        // The back button finishes the chooser.
        assertTrue(chooser.isFinishing());

        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // There are now three tiles: the working circle, the new "发票查询" at 1 and the chooser tile
        // last.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("发票查询", tile(grid, 1));
        grid.performItemClick(null, 1, 1);
        assertEquals("WebViewActivity title=发票查询 url=" + PORTAL + "gfpLists/gfpLists.html", next(main));
    }

    @Test
    public void chooserTapAgainRemovesTheFunction() {
        FunctionManageActivity chooser = Robolectric.buildActivity(FunctionManageActivity.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.function_recycler);
        // Position 2 is the first item under the 业务查询 heading, and one tap saves it as the only
        // choice.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new SFUtils(app).getSelectFunctionItem().size());
        // the chosen copy now sits at 1 under 我的功能; tapping it takes it out again
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new SFUtils(app).getSelectFunctionItem().isEmpty());
        // After removal, no item in the full list is still marked as selected.
        for (Items it : new SFUtils(app).getAllItemsWithState()) {
            assertFalse(it.getGridTitle(), it.isSelect);
        }
    }

    @Test
    public void nativeFunctionTilesOpenTheirActivities() {
        List<Items> chosen = new ArrayList<>();
        for (Items it : new SFUtils(app).getAllItemsWithState()) {
            // Section titles and items with an empty destination class are left out, so only tiles
            // that open a native activity are chosen.
            if (!it.isTitle && !it.getDestVcClass().isEmpty()) {
                chosen.add(it);
            }
        }
        new SFUtils(app).saveSelectFunctionItem(chosen);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.home_gridview);
        String[] want = {"HRebateActivity", "HShipOrderActivity", "HistoryActivity"};
        // The three native tiles come with two more, the fixed first tile and the chooser tile
        // last, so the native ones begin at position 1.
        assertEquals(want.length + 2, grid.getAdapter().getCount());
        for (int i = 0; i < want.length; i++) {
            grid.performItemClick(null, i + 1, i + 1);
            assertEquals(want[i], next(main));
        }
    }

    @Test
    public void serviceTilesOpenTheirPages() {
        MainActivity main = MineFragmentTest.main(stub, "admin", 3);
        int[] grids = {R.id.service_gridview, R.id.business_gridview, R.id.knowledge_gridview};
        // A null entry marks a tile that opens no web page and is skipped. The business grid's
        // first tile switches tabs instead, as the next test checks.
        String[][] want = {{Constant.URL_SERVICE_FW, Constant.URL_SERVICE_SH, Constant.URL_SERVICE_TS, Constant.URL_SERVICE_JSFWZT},
                {null, Constant.URL_SERVICE_GCONTACT}, {Constant.URL.URL_KNOWLEDGE + "admin"}};
        for (int g = 0; g < grids.length; g++) {
            GridView grid = main.findViewById(grids[g]);
            // Each grid's tile count must equal the length of its row of expected pages.
            assertEquals(want[g].length, grid.getAdapter().getCount());
            for (int p = 0; p < want[g].length; p++) {
                if (want[g][p] != null) {
                    grid.performItemClick(null, p, p);
                    assertEquals("WebViewActivity url=" + want[g][p], next(main));
                }
            }
        }
    }

    @Test
    public void serviceKfSwitchesToTheQiYuTab() {
        // Tab 3 is the Service tab.
        MainActivity main = MineFragmentTest.main(stub, "admin", 3);
        ((GridView) main.findViewById(R.id.business_gridview)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // No activity starts. Instead, the tap shows fragment 5, hides the Service fragment and
        // selects indicator 5.
        assertNull(next(main));
        assertTrue(main.mFragments[5].isVisible());
        assertFalse(main.mFragments[3].isVisible());
        assertTrue(main.indicator.getChildAt(5).isSelected());
    }
}
