/*
 * Opens four analysis screens with type 2 and waits for each screen's first list request. It then
 * opens the date range popup and presses clear, and checks that the next request carries no
 * startDate. The time label must then show the current month range, or 本月 on the profit screen.
 */
package com.project.buxiaosheng.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.View.activity.analysis.ClothConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ColorCustomerConversionDetailActivity;
import com.project.buxiaosheng.View.activity.analysis.ProfitActivity;
import com.project.buxiaosheng.View.activity.analysis.SalesAnalysisDetailActivity;
import com.project.buxiaosheng.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Analysis screens whose date range is cleared label the period they then ask for, not today. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisClearedDatesTest extends ScreenTestBase {
    @Test
    public void clearedDatesShowTheOpeningPeriod() throws Exception {
        // Stores a logged-in user with its role fields set to 1 for every screen opened below.
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"companyShopId\":5,\"userRole\":1,\"role\":1,\"staffPost\":1}");
        // Worked out when the test runs, so the expected label follows the current date.
        String month = DateUtil.getInstance().getCurrentMonthRange();
        // Columns: screen class, date button id, list path and expected time label after clearing.
        Object[][] screens = {
                {SalesAnalysisDetailActivity.class, R.id.iv_date, "analysis/salesperson_list.do", month},
                {ClothConversionDetailActivity.class, R.id.iv_date, "finance_rate/product_conversion_rate_detail.do", month},
                {ColorCustomerConversionDetailActivity.class, R.id.tv_date, "analysis/customer_panel_list.do", month},
                {ProfitActivity.class, R.id.iv_date, "analysis/profit_analysis.do", "本月"}};
        // Each screen gets its own request counts, so requests left by earlier screens in the loop
        // do not confuse the checks.
        for (Object[] s : screens) {
            String path = (String) s[2];
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) s[0], new Intent().putExtra("type", 2)).setup().get();
            // The opening request must arrive before clearing, so that the next request can be
            // counted as the cleared one.
            assertTrue(path, waitFor(() -> !backend.requests(path).isEmpty()));
            // The request at this index will be the first one sent after the clear.
            int asked = backend.requests(path).size();
            click(screen.findViewById((int) s[1]));
            // The latest popup window is the date range popup that the date button just opened.
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_daterange_clear));
            assertTrue(path, waitFor(() -> backend.requests(path).size() > asked));
            // A missing startDate means the cleared request asks for the screen's default period.
            assertEquals(path, null, backend.requests(path).get(asked).field("startDate"));
            assertEquals(path, s[3], text(screen, R.id.tv_time));
        }
    }
}
