package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.CallbackCrashes;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;

import standin.BackendStandIn;

/**
 * The main screen's charts (HomeFragment in HomaActivity) and the data screens they open, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Rule public final CallbackCrashes crashes = new CallbackCrashes();
    private BackendStandIn backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        context = RuntimeEnvironment.getApplication();
        BaseResponse<UserEntity> user = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType());
        UserManager.getInstance().saveUser(context, user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        return null;
    }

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
        BackendStandIn.Request sent = backend.requests("data_report/index.do").get(0);
        assertEquals("1", sent.field("companyId"));
        assertEquals("today is sent 1-based", "1", sent.field("dateType"));

        home.findViewById(R.id.tvSales).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeDataDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", -1));
        assertEquals(1, detail.getIntExtra("dateType", -1));
    }
    @Test
    public void datePickedOnTheMainScreenIsShownInItsTitle() throws Exception {
        HomaActivity home = Robolectric.buildActivity(HomaActivity.class).setup().visible().get();
        home.findViewById(R.id.tv_date).performClick();
        View lastWeek = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.pop_daterange_lastweek) != null) lastWeek = root.findViewById(R.id.pop_daterange_lastweek);
        }
        assertNotNull("the date range popup is showing", lastWeek);
        lastWeek.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String range = ((TextView) home.findViewById(R.id.tv_date)).getText().toString();
        assertTrue(range, range.matches("\\d{4}-\\d{2}-\\d{2} 至 \\d{4}-\\d{2}-\\d{2}"));
        assertFalse(lastWeek.isAttachedToWindow());
    }
}
