/*
 * Screen tests for the five analysis chart screens: each screen is fed a chart answer with a
 * chosen number of rows, and then its pie chart is checked. One test feeds six rows, expects six
 * slices and pins the sixth legend colour. The other holds every request behind a latch and
 * switches to the fourth period tab so the pager drops the first page's view. It then releases the
 * answers and checks that the first page draws its two slices once the user comes back.
 */
package com.project.buxiaosheng.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCardConversionActivity;
import com.project.buxiaosheng.View.activity.analysis.CustomerAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.SalerAnalysisActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The analysis pie charts on six rows of data, and a period tab left before its answer came.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisChartSlicesTest extends ScreenTestBase {
    /** screen, chart path, row, tab bar, chart, the page's entries field */
    private static final Object[][] SCREENS = {
            {CustomerAnalysisActivity.class, "analysis/customer_analysis.do", "{\"customerName\":\"甲\",\"maori\":\"10\"}", R.id.tab_layout, R.id.chart, "entries"},
            {ProductAnalysisActivity.class, "analysis/product_analysis.do", "{\"productName\":\"甲\",\"maori\":\"10\"}", R.id.tabLayout, R.id.chart, "entries"},
            {SalerAnalysisActivity.class, "analysis/saler_analysis.do", "{\"drawerName\":\"甲\",\"maori\":\"10\"}", R.id.tab_layout, R.id.chart, "entries"},
            {ClothConversionActivity.class, "finance_rate/index.do", null, R.id.tab, R.id.product_chart, "productEntries"},
            {ColorCardConversionActivity.class, "analysis/color_rate_index.do", null, R.id.tab, R.id.chart1, "productEntries"},
    };

    /**
     * Runs before each test, so each test starts with a stored login and both conversion summaries
     * in place.
     */
    @Before
    public void setUp() {
        // The stored login carries shopPermission 1, and the screens read this user when they
        // build their requests.
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"companyShopId\":5,\"shopPermission\":1}");
        // Summary answers with code 200 for the two conversion screens. Without a good summary,
        // the colour card screen does not go on to ask for its chart rows.
        backend.put("finance_rate/conversion_rate_info.do", "{\"code\":200,\"data\":{\"sheetCloth\":8,\"bigGoods\":3,\"rate\":37.5}}");
        backend.put("analysis/color_card_conversion.do", "{\"code\":200,\"data\":{\"colorTotal\":8,\"sheetCloth\":3,\"rate\":37.5}}");
    }

    /** Each screen's chart answer with this many rows. */
    private void rows(int count) {
        // The shared row is used only by the two conversion screens, whose template is null. It
        // fills both productSheetList and customerPanelList, so count 2 gives two copies joined by
        // a comma in each list.
        String rows = String.join(",", Collections.nCopies(count, "{\"productName\":\"甲\",\"customerName\":\"乙\",\"rate\":12.5}"));
        for (Object[] s : SCREENS) {
            // Screens with a row template get a plain data array of count copies. For example,
            // count 2 on the customer screen gives [{"customerName":"甲","maori":"10"},{...}].
            backend.put((String) s[1], s[2] != null ? "{\"code\":200,\"data\":[" + String.join(",", Collections.nCopies(count, (String) s[2])) + "]}"
                    : "{\"code\":200,\"data\":{\"productSheetList\":[" + rows + "],\"customerPanelList\":[" + rows + "]}}");
        }
    }

    /**
     * The table holds only FragmentActivity screens, so the unchecked cast holds for every row.
     */
    @SuppressWarnings("unchecked")
    private static FragmentActivity open(Object screen) {
        // setup() takes the screen through create, start and resume, so its first page fragment
        // exists and has queued its request.
        return Robolectric.buildActivity((Class<FragmentActivity>) screen, new Intent()).setup().get();
    }

    private static int slices(PieChart chart) {
        // A chart without data counts as zero slices, so a late answer fails the count check and
        // does not throw.
        return chart.getData() == null ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    /**
     * Fails on the first screen whose chart does not match.
     */
    @Test
    public void sixRowsDrawSixSlicesAndTheSixthTakesTheFirstColourAgain() throws Exception {
        rows(6);
        for (Object[] s : SCREENS) {
            FragmentActivity screen = open(s[0]);
            // The first fragment is the today page. The chart id differs per screen and is read
            // from column 4 of the table.
            PieChart chart = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById((Integer) s[4]);
            // waitFor treats false as "not yet", so this keeps running the main looper until the
            // legend reports entries. The chart path is the failure message.
            assertTrue((String) s[1], waitFor(() -> chart.getLegend().getEntries() != null));
            assertEquals(6, slices(chart));
            // Index 5 is the sixth slice's legend entry, and its colour is pinned to rgb(123, 154,
            // 242).
            assertEquals(Color.rgb(123, 154, 242), chart.getLegend().getEntries()[5].formColor);
        }
    }

    /**
     * Uses two rows per chart, so a restored chart can be told apart from an empty one.
     */
    @Test
    public void aPeriodLeftBeforeItsAnswerCameShowsItsSlicesOnReturn() throws Exception {
        rows(2);
        for (Object[] s : SCREENS) {
            // a slow network: the requests wait until the pager has dropped today's view
            CountDownLatch slow = slowNetwork();
            FragmentActivity screen = open(s[0]);
            // Kept for use after its view is gone, because the fragment object outlives its view.
            Fragment today = screen.getSupportFragmentManager().getFragments().get(0);
            // Child 3 of the tab bar is the fourth tab, which the next comment names 全年.
            click(((ViewGroup) screen.findViewById((Integer) s[3])).getChildAt(3));
            // the pager drops today's view once its scroll to 全年 has been drawn to the end
            View window = screen.getWindow().getDecorView();
            Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // Drawing the whole window on each round moves the pager's scroll animation forward
            // until the today page's view is destroyed.
            assertTrue(waitFor(() -> {
                window.draw(new Canvas(frame));
                return today.getView() == null;
            }));
            // Only now do the blocked requests run, so the today page's answer arrives while that
            // fragment has no view.
            slow.countDown();
            // The fragment's entries field (column 5) fills even without a view. A size of 2 shows
            // that the late answer was kept.
            assertTrue((String) s[1], waitFor(() -> ((List<?>) field(today, (String) s[5])).size() == 2));
            // Tapping the first tab takes the pager back and rebuilds the today page's view.
            click(((ViewGroup) screen.findViewById((Integer) s[3])).getChildAt(0));
            // Two slices show that the rebuilt view draws the data that arrived while it was gone.
            assertEquals((String) s[1], 2, slices(today.getView().findViewById((Integer) s[4])));
        }
    }
}
