package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import standin.BackendStandIn;

/**
 * The main screen's charts (HomeFragment in HomaActivity) and the data screens they open, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends HomeTestBase {
    @Before
    public void signedIn() {
        // Chart requests carry the stored company id, so the user must be stored before the
        // activity is created.
        signIn();
    }

    /**
     * Counts the entries in a pie chart's first data set, or 0 while it has no data, so it can be
     * polled before the answer arrives.
     */
    private static int slices(PieChart chart) {
        return chart.getData() == null ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void mainScreenChartsShowTheStandInsCountsAndOpenTheirDetail() throws Exception {
        HomaActivity home = Robolectric.buildActivity(HomaActivity.class).setup().visible().get();
        PieChart big = home.findViewById(R.id.bigChart);
        assertNotNull("HomeFragment is hosted in fl_content", big);
        assertTrue(waitFor(() -> slices(big) == 2));
        assertEquals(2, slices(home.findViewById(R.id.salesChart)));
        assertEquals(2, slices(home.findViewById(R.id.boardClothChart)));
        // the turnover chart beside it asks the same path with type 1
        BackendStandIn.Request sent = backend.requests("data_report/index.do").stream().filter(r -> r.field("type") == null).findFirst().get();
        // companyId 1 comes from the user stored by signIn.
        assertEquals("1", sent.field("companyId"));
        assertEquals("today is sent 1-based", "1", sent.field("dateType"));

        home.findViewById(R.id.tvSales).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeDataDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The sales title opens the detail screen with type 2 and the date type in use, 1 for
        // today.
        assertEquals(2, detail.getIntExtra("type", -1));
        assertEquals(1, detail.getIntExtra("dateType", -1));
    }
    @Test
    public void datePickedOnTheMainScreenIsShownInItsTitle() throws Exception {
        HomaActivity home = Robolectric.buildActivity(HomaActivity.class).setup().visible().get();
        home.findViewById(R.id.tv_date).performClick();
        View lastWeek = popupView(R.id.pop_daterange_lastweek);
        assertNotNull("the date range popup is showing", lastWeek);
        lastWeek.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String range = ((TextView) home.findViewById(R.id.tv_date)).getText().toString();
        // A range pick replaces the title with both dates joined by the range separator, and the
        // popup is dismissed.
        assertTrue(range, range.matches("\\d{4}-\\d{2}-\\d{2} 至 \\d{4}-\\d{2}-\\d{2}"));
        assertFalse(lastWeek.isAttachedToWindow());
    }

    /** A preset picked on the main screen is the one highlighted when the date popup opens again; last week runs Monday to Sunday before this week. */
    @Test
    public void pickedPresetIsHighlightedWhenTheDatePopupOpensAgain() throws Exception {
        HomaActivity home = Robolectric.buildActivity(HomaActivity.class).setup().visible().get();
        // Each round opens the popup, picks a preset, reopens it to check that preset is selected,
        // then picks it again to close the popup before the next round; last week is picked last.
        for (int preset : new int[] {R.id.pop_daterange_year, R.id.pop_daterange_lastmonth, R.id.pop_daterange_lastweek}) {
            click(home.findViewById(R.id.tv_date));
            click(popupView(preset));
            click(home.findViewById(R.id.tv_date));
            assertTrue(home.getResources().getResourceEntryName(preset), popupView(preset).isSelected());
            click(popupView(preset));
        }
        // with(DayOfWeek.MONDAY) moves to the Monday of the current ISO week, even from a Sunday,
        // so one week earlier is last week's Monday and six days after it is its Sunday.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        assertEquals(monday + " 至 " + monday.plusDays(6), ((TextView) home.findViewById(R.id.tv_date)).getText().toString());
    }

    /** The HomeFragment chart requests (the turnover chart's carry type 1). */
    private long charts() {
        // Counted before the push and polled afterwards, so only chart requests made after the
        // broadcast raise the count.
        return backend.requests("data_report/index.do").stream().filter(r -> r.field("type") == null).count();
    }

    @Test
    public void pushReceivedWhileTheMainScreenIsInTheBackgroundRefreshesIt() throws Exception {
        ActivityController<HomaActivity> controller = Robolectric.buildActivity(HomaActivity.class).setup().visible();
        assertTrue(waitFor(() -> slices(controller.get().findViewById(R.id.bigChart)) == 2));
        // Pausing, saving state and stopping puts the screen in the background before the push
        // arrives.
        controller.pause().saveInstanceState(new Bundle()).stop();
        long sent = charts();
        // The category is the package name, so receivers filtered on the package match; the extras
        // carry an alert text and a JSON type of 1.
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(context.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "新消息").putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().resume();
        // the new HomeFragment asks for its charts again once the screen is back
        assertTrue(waitFor(() -> charts() > sent));
    }
}
