package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.home.HomeColorDataActivity;
import com.project.buxiaosheng.View.activity.home.HomeDataDetailActivity;
import com.project.buxiaosheng.View.activity.home.SalerDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * The home data screens a chart opens: big goods down to their colours, billers down to their products.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDataScreensTest extends HomeTestBase {
    @Before
    public void signedIn() {
        // The data screens read the stored user, so it is set before any activity is built.
        signIn();
    }

    /**
     * Polls until the adapter holds at least count items, for up to 1000 rounds. Each round
     * advances the main looper by 100 ms and sleeps 20 ms of real time so work on other threads
     * can deliver. After about 20 s it returns anyway, and the caller's assertions fail instead.
     * The list is then laid out on a 1080 by 2000 area so its first rows exist as child views.
     */
    private static RecyclerView loaded(android.app.Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        for (int i = 0; i < 1000 && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void bigGoodsOpenTheProductsColours() throws Exception {
        HomeDataDetailActivity detail = Robolectric.buildActivity(HomeDataDetailActivity.class,
                new Intent().putExtra("type", 0).putExtra("dateType", 2)).setup().visible().get();
        RecyclerView list = loaded(detail, 1);
        // dateType 2 from the intent both picks the time label shown here and is sent unchanged in
        // the request.
        assertEquals("本月", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("2", backend.requests("data_report/big_goods_list.do").get(0).field("dateType"));
        // The list total is shown with two decimals.
        assertEquals("10200.00", ((TextView) detail.findViewById(R.id.tv_total_all)).getText().toString());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent colours = shadowOf(detail).getNextStartedActivity();
        // The tapped big-goods row passes its product id 3, which the colours screen then sends as
        // productId.
        assertEquals(3, colours.getIntExtra("productId", 0));
        HomeColorDataActivity colour = Robolectric.buildActivity(HomeColorDataActivity.class, colours).setup().visible().get();
        // Two colour rows are expected for product 3.
        loaded(colour, 2);
        assertEquals("3", backend.requests("data_report/big_goods_color_list.do").get(0).field("productId"));
    }

    @Test
    public void billerOpensTheProductsHeSold() throws Exception {
        // type 2 makes the same detail screen list billers instead of goods, here with dateType 1.
        HomeDataDetailActivity detail = Robolectric.buildActivity(HomeDataDetailActivity.class,
                new Intent().putExtra("type", 2).putExtra("dateType", 1)).setup().visible().get();
        RecyclerView list = loaded(detail, 1);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent saler = shadowOf(detail).getNextStartedActivity();
        // The tapped biller row passes its name; the products screen puts it in front of a fixed
        // suffix in its title and asks by drawerId 1.
        assertEquals("张三", saler.getStringExtra("salerName"));

        SalerDetailActivity products = Robolectric.buildActivity(SalerDetailActivity.class, saler).setup().visible().get();
        loaded(products, 1);
        assertEquals("1", backend.requests("data_report/sale_product_list.do").get(0).field("drawerId"));
        assertEquals("张三-销售详情", ((TextView) products.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRangePickedOnTheColoursScreenIsAskedForAsARange() throws Exception {
        HomeColorDataActivity colour = Robolectric.buildActivity(HomeColorDataActivity.class, new Intent()
                .putExtra("productId", 3).putExtra("productName", "甲").putExtra("dateType", 2)).setup().visible().get();
        loaded(colour, 2);
        colour.findViewById(R.id.ll_select_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View lastWeek = popupView(R.id.pop_daterange_lastweek);
        assertNotNull("the date range popup is showing", lastWeek);
        lastWeek.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the month the screen opened with gives way to the picked dates
        BackendStandIn.Request picked = waitFor(() -> backend.requests("data_report/big_goods_color_list.do").stream()
                .filter(r -> r.field("startDate") != null).findFirst().orElse(null));
        assertNotNull(picked);
        // The picked range is sent with dateType -1 alongside the explicit start date.
        assertEquals("-1", picked.field("dateType"));
    }
}
