package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.github.mikephil.charting.charts.LineChart;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

/**
 * The fund totals and the turnover chart on the main screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenFundsTest extends HomeTestBase {
    @Test
    public void mainScreenShowsTheFundTotalsAndTheTurnoverChart() throws Exception {
        signIn();
        // The amounts come as strings with one decimal or none, so the two-decimal formatting
        // shows on each: 300.5 becomes 300.50 and 1200 becomes 1200.00.
        backend.put("analysis/fund_analysis.do", "{\"code\":200,\"data\":{\"income\":\"1200\",\"expenditure\":\"300.5\","
                + "\"uncollected\":\"80\",\"unpaid\":\"40\",\"totalAmount\":\"899.5\"}}");
        // The pie lists are empty, leaving the two-month turnover list as the only data to chart.
        backend.put("data_report/index.do", "{\"code\":200,\"data\":{\"bigGoodsList\":[],\"sheetClothList\":[],\"saleList\":[],"
                + "\"turnoverList\":[{\"date\":\"2024-06\",\"amount\":\"1500\"},{\"date\":\"2024-07\",\"amount\":\"2600\"}]}}");
        HomaActivity home = Robolectric.buildActivity(HomaActivity.class).setup().visible().get();
        assertNotNull("the fund totals are hosted", home.findViewById(R.id.tv_income));
        // Only the balance is waited on; the other totals are read right after it with no wait of
        // their own.
        assertTrue(waitFor(() -> !text(home, R.id.tv_balance).isEmpty()));
        assertEquals("1200.00", text(home, R.id.tv_income));
        assertEquals("300.50", text(home, R.id.tv_expenses));
        assertEquals("80.00", text(home, R.id.tv_uncollected));
        assertEquals("40.00", text(home, R.id.tv_unpaid));
        assertEquals("899.50", text(home, R.id.tv_balance));
        // The fund request sends 0 for today while the chart requests send 1, so the two paths
        // number the date type differently.
        assertEquals("today, as HomeFragment's type", "0", sent("analysis/fund_analysis.do").field("dateType"));

        LineChart chart = home.findViewById(R.id.linechart);
        assertNotNull("the turnover chart is hosted", chart);
        assertTrue(waitFor(() -> chart.getData() != null));
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The second entry's y value is the second month's amount, parsed from the string 2600.
        assertEquals(2600f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
        // x value 1 is the second entry's index, and its label is the month part of that entry's
        // date followed by the month suffix.
        assertEquals("07月", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
    }

    @Test
    public void aTurnoverOfOneMonthIsDrawnWithItsLabel() throws Exception {
        signIn();
        backend.put("data_report/index.do", "{\"code\":200,\"data\":{\"bigGoodsList\":[],\"sheetClothList\":[],\"saleList\":[],"
                + "\"turnoverList\":[{\"date\":\"2024-07\",\"amount\":\"2600\"}]}}");
        // With one month the data set holds a single entry at index 0.
        LineChart chart = Robolectric.buildActivity(HomaActivity.class).setup().visible().get().findViewById(R.id.linechart);
        assertTrue(waitFor(() -> chart.getData() != null));
        // a frame of the chart: its x axis reaches past the one month, where there is no label
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)));
        assertEquals("07月", chart.getXAxis().getValueFormatter().getFormattedValue(0f, chart.getXAxis()));
    }

    @Test
    public void aMainScreenClosedBeforeItsAnswersCameTakesThemWithoutACrash() throws Exception {
        signIn();
        // The latch from slowNetwork is counted down only after destroy, so the answers are let
        // through to an already destroyed screen.
        CountDownLatch slow = slowNetwork();
        Robolectric.buildActivity(HomaActivity.class).setup().visible().pause().stop().destroy();
        slow.countDown();
        // the answers are through once a task queued after them has run
        CountDownLatch through = new CountDownLatch(1);
        Schedulers.io().scheduleDirect(through::countDown);
        assertTrue(through.await(10, TimeUnit.SECONDS));
        // Idling the main looper runs any callbacks the answers posted; the test passes as long as
        // none of them throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
