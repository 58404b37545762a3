package com.project.buxiaosheng.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.AnalysisActivity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import standin.BackendStandIn;

/**
 * The analysis module as the app joins it: the hub from the main screen, the chart screens and
 * their detail lists, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreensTest {
    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        BaseResponse<UserEntity> user = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":1,"
                        + "\"shopPermission\":1,\"shopScope\":1,\"userType\":1,\"roleType\":1}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType());
        UserManager.getInstance().saveUser(context, user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; network answers arrive from io threads. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        return null;
    }

    private Intent nextStarted() throws InterruptedException {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The first page of a tab screen: its fragment for 本日 (dateType 1). */
    private static View firstPage(FragmentActivity activity) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(0).getView();
    }

    private static IPieDataSet slices(PieChart chart) {
        return chart.getData() == null ? null : chart.getData().getDataSetByIndex(0);
    }

    @Test
    public void hubListsTheAnalysisScreensAndOpensTheTappedOne() throws Exception {
        AnalysisActivity hub = open(AnalysisActivity.class, new Intent("com.buxiaosheng.analysis").putExtra("parentId", 4));
        RecyclerView buttons = hub.findViewById(R.id.rv_btns);
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() == 7));
        assertEquals("4", backend.requests("home/button_page.do").get(0).field("buttonId"));

        layOut(buttons);
        click(buttons.getChildAt(0));
        Intent next = nextStarted();
        assertEquals("com.buxiaosheng.analysis.customer", next.getAction());
        assertEquals(41, next.getIntExtra("parentId", -1));
        // every button of the shipped list reaches a registered screen
        for (String action : new String[]{"customer", "product", "saler", "profit", "stock_cost", "cloth_conversion", "color_card_conversion"}) {
            assertNotNull(action, context.getPackageManager().resolveActivity(new Intent("com.buxiaosheng.analysis." + action), 0));
        }
    }
}
