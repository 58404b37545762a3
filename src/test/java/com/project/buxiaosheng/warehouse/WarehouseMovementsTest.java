/*
 * The warehouse statistics screen is found through its STATISTICS action and shows movements with
 * their totals. Search and type filter requests are checked, and each movement row opens the
 * detail screen for its type. Replies are changed in the middle of the test, so each step reads
 * its request by index: 0 for the first load, 1 for the search, 2 for the filter. The last row
 * first loads its operation and only then starts the detail screen, so that intent is waited for
 * rather than read at once.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcessOutDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockExchangeDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StoreOperationDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseStatisticsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

/**
 * The warehouse statistics (hub action STATISTICS) and the movement details it opens, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseMovementsTest extends WarehouseTestBase {

    /**
     * Clicks a row and returns the intent the page started for it, or null if it started none.
     */
    private static Intent clickRow(Activity page, RecyclerView list, int index) {
        click(row(list, index));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void statisticsOpensFromTheHubSearchesAndOpensEachMovementsDetail() throws Exception {
        // The action resolves through the manifest to the statistics list activity.
        Intent open = new Intent("com.buxiaosheng.warehouse.STATISTICS");
        assertEquals(WareHouseStatisticsListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        WareHouseStatisticsListActivity page = Robolectric.buildActivity(WareHouseStatisticsListActivity.class, open).setup().get();
        // On the shipped data: no movements, zero totals
        assertTrue(waitFor(() -> "0".equals(text(page, R.id.tv_inCount))));
        // With no period given, the time label shows "全部".
        assertEquals("全部", text(page, R.id.tv_time));
        // companyId "1" is sent with the first request; the test does not set it.
        assertEquals("1", backend.requests("order/warehouse_dynamic_list.do").get(0).field("companyId"));

        // Three movements of types 1, 8 and 9, which should open three different detail screens.
        backend.put("order/warehouse_dynamic_list.do", "{\"code\":200,\"data\":[{\"type\":1,\"orderNo\":\"JG01\",\"operatorName\":\"王五\"},"
                + "{\"type\":8,\"orderNo\":\"ZH02\"},{\"type\":9,\"orderNo\":\"JK03\"}]}");
        backend.put("order/warehouse_statistics_sum.do", "{\"code\":200,\"data\":{\"warehousingNum\":\"12\",\"outStockNum\":\"3\","
                + "\"warehousingTotal\":\"120.5\",\"outStockTotal\":\"30\"}}");
        EditText search = page.findViewById(R.id.et_search);
        search.setText("雪纺");
        // The search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The totals and the list answer separately, so both are waited for.
        assertTrue(waitFor(() -> "12".equals(text(page, R.id.tv_inCount)) && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3));
        assertEquals("120.5", text(page, R.id.tv_in_total));
        // Index 1 is the search request; index 0 was the first load.
        BackendStandIn.Request query = backend.requests("order/warehouse_dynamic_list.do").get(1);
        assertEquals("雪纺", query.field("search"));
        // A new search starts again at page 1.
        assertEquals("1", query.field("pageNo"));
        // the type filter asks again for that movement type only
        page.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 2 of the type filter is expected to send type "1".
        row(filter.findViewById(R.id.type_filter_recycler), 2).performClick();
        filter.findViewById(R.id.confirm_filter_button).performClick();
        // The third totals request is the filtered one; the list may have sent more, so the test
        // looks for any list request with type "1".
        assertTrue(waitFor(() -> backend.requests("order/warehouse_statistics_sum.do").size() == 3
                && backend.requests("order/warehouse_dynamic_list.do").stream().anyMatch(r -> "1".equals(r.field("type")))));
        assertEquals("1", backend.requests("order/warehouse_statistics_sum.do").get(2).field("type"));

        // 加工出库 → process-out detail by order number
        Intent processOut = clickRow(page, list, 0);
        // A type 1 row opens the process-out detail.
        assertEquals(ProcessOutDetailActivity.class.getName(), processOut.getComponent().getClassName());
        backend.put("order/store_operation_detail.do", "{\"code\":200,\"data\":{\"houseName\":\"一号仓\",\"productName\":\"雪纺\","
                + "\"productColorName\":\"红\",\"total\":\"2\",\"numberOne\":\"50\",\"unitName\":\"米\",\"createTime\":1700000000000}}");
        ProcessOutDetailActivity out = Robolectric.buildActivity(ProcessOutDetailActivity.class, processOut).setup().get();
        // total 2 and numberOne 50 with unit 米 give "2条 / 50米"; the text fills after the reply,
        // hence the wait.
        assertTrue(waitFor(() -> "2条 / 50米".equals(text(out, R.id.tv_number))));
        assertEquals("一号仓", text(out, R.id.tv_house));
        // The order number of row 0, JG01, is what the detail asks for.
        assertEquals("JG01", backend.requests("order/store_operation_detail.do").get(0).field("orderNo"));

        // 仓库互转 → exchange detail, the order number under "id"
        Intent exchange = clickRow(page, list, 1);
        // A type 8 row opens the exchange detail.
        assertEquals(StockExchangeDetailActivity.class.getName(), exchange.getComponent().getClassName());
        backend.put("house/stock_convert_detail.do", "{\"code\":200,\"data\":{\"operator\":\"王五\",\"outHouseName\":\"一号仓\",\"intoHouseName\":\"二号仓\","
                + "\"createTime\":1700000000000,\"list\":[{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"storageType\":1,"
                + "\"valList\":[{\"value\":\"2\",\"total\":1},{\"value\":\"3\",\"total\":1}]}]}}");
        StockExchangeDetailActivity detail = Robolectric.buildActivity(StockExchangeDetailActivity.class, exchange).setup().get();
        assertTrue(waitFor(() -> "二号仓".equals(text(detail, R.id.tv_in_house))));
        // The detail request sends the number as orderNo.
        assertEquals("ZH02", backend.requests("house/stock_convert_detail.do").get(0).field("orderNo"));
        RecyclerView items = detail.findViewById(R.id.rv_list);
        // Two values with a total of 1 each give 2 rolls; values 2 and 3 add to a quantity of 5.
        assertEquals("(条数 2 数量 5)", ((TextView) row(items, 0).findViewById(R.id.number_amount)).getText().toString());

        // 加空 → the operation is loaded first, then shown as its own type
        backend.put("order/store_operation_detail.do", "{\"code\":200,\"data\":{\"type\":2,\"storageType\":0,\"houseName\":\"一号仓\","
                + "\"numberOne\":\"5\",\"nowNumber\":\"55\",\"originalTotal\":\"3\",\"nowTotal\":\"4\",\"total\":\"1\",\"createTime\":1700000000000}}");
        // Clicking row 2 first sends store_operation_detail, and the detail screen starts only
        // after that reply.
        row(list, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity stays null until the reply has come, so waitFor polls it.
        Intent operation = waitFor(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(StoreOperationDetailActivity.class.getName(), operation.getComponent().getClassName());
        // Index 1 because row 0's process-out detail already sent the first request to this path.
        assertEquals("JK03", backend.requests("order/store_operation_detail.do").get(1).field("orderNo"));
        StoreOperationDetailActivity shown = Robolectric.buildActivity(StoreOperationDetailActivity.class, operation).setup().get();
        // Type 2 in the loaded operation sets the title "加空详情".
        assertEquals("加空详情", text(shown, R.id.tvTitle));
        assertEquals("5", text(shown, R.id.tvDataOne));
        assertEquals("55", text(shown, R.id.tvDataTwo));
        // The operator data shows the operation's total, 1.
        assertEquals("1", text(shown, R.id.tvOperatorData));
        // The current-total row is shown and the remark row is hidden for this operation.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.llNowTotal).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.llRemark).getVisibility());
    }
}
