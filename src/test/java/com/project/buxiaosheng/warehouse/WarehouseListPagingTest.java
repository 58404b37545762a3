/*
 * The statistics list is opened with a preset period, then a custom month is chosen through its
 * date popup. The test checks which date fields the list and totals requests carry.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseStatisticsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import standin.BackendStandIn;

/** Warehouse list screens and the queries their filters send, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseListPagingTest extends WarehouseTestBase {

    /**
     * Content of the popup most recently shown in the application; the date filter opens a new one
     * for each step.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Statistics opened for a preset period: a custom month picked afterwards is queried alone, without that period. */
    @Test
    public void statisticsCustomDatesDropThePresetPeriod() throws Exception {
        String list = "order/warehouse_dynamic_list.do", sum = "order/warehouse_statistics_sum.do";
        // dateType 3 is the preset period the screen starts with.
        WareHouseStatisticsListActivity page = Robolectric.buildActivity(WareHouseStatisticsListActivity.class,
                new Intent("com.buxiaosheng.warehouse.STATISTICS").putExtra("dateType", 3)).setup().get();
        // The first list request carries the preset as dateType "3".
        assertEquals("3", sent(list).field("dateType"));
        assertTrue(waitFor(() -> !backend.requests(sum).isEmpty()));

        // ll_time opens the date popup; "custom" then shows the calendar, and ll_month switches it
        // to month choice.
        click(page.findViewById(R.id.ll_time));
        click(popup().findViewById(R.id.pop_daterange_custom));
        assertTrue(waitFor(() -> popup().findViewById(R.id.calendar_view) != null));
        click(popup().findViewById(R.id.ll_month));
        // Row 2 of the month panel is the third month, so the query below must start on the first
        // of March of the current year.
        click(row((RecyclerView) popup().findViewById(R.id.panel_month).findViewById(R.id.date_filter_panel_view), 2));
        click(popup().findViewById(R.id.confirm_tv));
        // Confirming the month sends a second list request and a second totals request, read at
        // index 1.
        assertTrue(waitFor(() -> backend.requests(list).size() > 1 && backend.requests(sum).size() > 1));
        BackendStandIn.Request query = backend.requests(list).get(1), totals = backend.requests(sum).get(1);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-03-01", query.field("startDate"));
        // The list request carries dateType "0", not the preset 3.
        assertEquals("0", query.field("dateType"));
        // The totals request carries no dateType at all.
        assertEquals(null, totals.field("dateType"));
    }
}
