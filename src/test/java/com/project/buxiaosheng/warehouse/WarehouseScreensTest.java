/*
 * Runs the warehouse hub and the lists and forms it leads to inside Robolectric. Each test first
 * gives `backend` canned JSON replies keyed by endpoint path, then builds the activity with
 * setup(). It uses waitFor to let the asynchronous load fill the views, checks what is displayed,
 * and then clicks to see which intent starts or which request fields are posted. Idling the main
 * looper after a click runs the work that click posted, so the started intent or request is
 * recorded before the test reads it.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.AddQualityInspectionActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.QualityInspectionActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackListActivity;
import com.project.buxiaosheng.View.activity.warehouse.SplitActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockExchangeListActivity;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

/**
 * The warehouse screens as the app opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseScreensTest extends WarehouseTestBase {

    @Test
    public void hubListsTheShippedButtonsAndTheirActionsOpenRegisteredScreens() throws Exception {
        // The hub is opened by its action string with parentId 2. The button-page request below
        // must carry that same value as its buttonId field.
        Intent open = new Intent("com.buxiaosheng.warehouse").putExtra("parentId", 2);
        // Resolving through the package manager proves the manifest maps this action to
        // WareHouseActivity, not just that the class exists.
        assertEquals(WareHouseActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        WareHouseActivity hub = Robolectric.buildActivity(WareHouseActivity.class, open).setup().get();
        RecyclerView buttons = hub.findViewById(R.id.rvWarehouse);
        // The buttons load asynchronously, so the test waits until all 23 buttons for this parent
        // are in the adapter.
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() == 23));
        assertEquals("2", backend.requests("home/button_page.do").get(0).field("buttonId"));

        // The first button launches by action rather than by explicit class. The started intent is
        // therefore resolved through the package manager, the same way the hub's own intent was.
        row(buttons, 0).performClick();
        // Idling the main looper runs whatever the click posted, so getNextStartedActivity sees
        // the launch.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals("com.buxiaosheng.warehouse.STOCK", next.getAction());
        assertEquals("com.project.buxiaosheng.View.activity.warehouse.StockActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void stockExchangeListShowsTheOrdersOfTheChosenEndpoint() throws Exception {
        // One order moves stock from the first warehouse into the second. The row must show the
        // product and the destination warehouse, not the source.
        backend.put("house/stock_convert_list.do", "{\"code\":200,\"data\":[{\"orderNo\":\"ZH01\",\"productName\":\"雪纺\","
                + "\"outHouseName\":\"一号仓\",\"intoHouseName\":\"二号仓\",\"operator\":\"王五\",\"createTime\":1700000000000}]}");
        StockExchangeListActivity page = Robolectric.buildActivity(StockExchangeListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Waiting for view type 0 at position 0 keeps the check from passing while only a non-data
        // row is there, which the lookups of the row's text views below would not find.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= 1 && list.getAdapter().getItemViewType(0) == 0));
        View first = row(list, 0);
        assertEquals("雪纺", ((TextView) first.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("二号仓", ((TextView) first.findViewById(R.id.tv_item_stock_exchange_list_to_branch_office_text)).getText().toString());

        // With isMore set, the list must call the business endpoint instead. An empty reply is
        // enough, because only the request is checked.
        backend.put("house/business_stock_convert_list.do", "{\"code\":200,\"data\":[]}");
        Robolectric.buildActivity(StockExchangeListActivity.class, new Intent().putExtra("isMore", true)).setup();
        // The lambda yields null until a request to the business endpoint is recorded, so the wait
        // ends only once the screen has asked.
        assertNotNull(waitFor(() -> backend.requests("house/business_stock_convert_list.do").isEmpty() ? null : true));
    }

    @Test
    public void splitShowsWhatRemainsAndSendsTheSplitNumber() throws Exception {
        // The entity describes one roll holding 10. Passing it as the entity extra is how a caller
        // hands the split screen its stock.
        HouseProductDetailEntity stock = new Gson().fromJson("{\"stockId\":88,\"number\":\"10\",\"total\":1,\"productName\":\"雪纺\","
                + "\"houseName\":\"一号仓\",\"unitName\":\"米\",\"createTime\":1700000000000}", HouseProductDetailEntity.class);
        SplitActivity page = Robolectric.buildActivity(SplitActivity.class, new Intent().putExtra("entity", stock)).setup().get();
        assertEquals("雪纺", ((TextView) page.findViewById(R.id.tv_product_name)).getText().toString());
        ((EditText) page.findViewById(R.id.et_befor_num)).setText("3.5");
        assertEquals("6.5", ((TextView) page.findViewById(R.id.tv_after_num)).getText().toString());

        page.findViewById(R.id.tv_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The lambda returns null until the split request is recorded, then that first request.
        // waitFor hands it back for the field checks.
        BackendStandIn.Request sent = waitFor(() -> backend.requests("house/split_stock.do").isEmpty() ? null : backend.requests("house/split_stock.do").get(0));
        // The number sent is the amount typed, not the remainder. stockId 88 comes straight from
        // the entity extra.
        assertEquals("3.5", sent.field("number"));
        assertEquals("88", sent.field("stockId"));
    }

    @Test
    public void stockShowsTheBackendsTotalsAndOpensAWarehousesDetail() throws Exception {
        // Totals arrive as strings, some with trailing zeros, and there is one warehouse row with
        // id 3.
        backend.put("house/stock_index.do", "{\"code\":200,\"data\":{\"totalCode\":\"120.50\",\"totalKg\":\"30\",\"totalRice\":\"88.0\",\"totalAll\":\"7\","
                + "\"itemList\":[{\"id\":3,\"houseName\":\"一号仓库\",\"code\":\"60\",\"kg\":\"10\",\"rice\":\"40\"}]}}");
        StockActivity page = Robolectric.buildActivity(StockActivity.class).setup().get();
        TextView code = page.findViewById(R.id.tv_code_num);
        // "120.50" must be displayed as "120.5", so the screen reformats the number instead of
        // copying the string. The other totals come from the same reply, so one wait covers them.
        assertTrue(waitFor(() -> "120.5".equals(code.getText().toString())));
        // Likewise "88.0" is shown as "88".
        assertEquals("88", ((TextView) page.findViewById(R.id.tv_memters)).getText().toString());
        // The total count is shown behind a fixed label rather than as a bare number.
        assertEquals("总条数：7", ((TextView) page.findViewById(R.id.tv_count_num)).getText().toString());

        RecyclerView list = page.findViewById(R.id.rv_stock);
        View first = row(list, 0);
        // The row shows "一号" for the warehouse "一号仓库". The detail intent below still carries the
        // full name.
        assertEquals("一号", ((TextView) first.findViewById(R.id.tv_customer_name)).getText().toString());
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row click starts StockDetailActivity by explicit class, with the warehouse name as
        // the "name" extra.
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("一号仓库", detail.getStringExtra("name"));
    }

    @Test
    public void qualityInspectionListsTheSheetsAndContinuesAnOpenOne() throws Exception {
        // qualityType 0 marks a sheet that is still open. That is what makes the row's action read
        // "继续质检" and lead back to the add screen.
        backend.put("quality/quality_list.do", "{\"code\":200,\"data\":[{\"id\":9,\"productName\":\"雪纺\",\"houseName\":\"一号仓\","
                + "\"productColorName\":\"红\",\"realName\":\"王五\",\"createdDate\":\"2024-05-01\",\"qualityType\":0}]}");
        QualityInspectionActivity page = Robolectric.buildActivity(QualityInspectionActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The adapter is checked for null because this screen may attach it only once data
        // arrives.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1 && list.getAdapter().getItemViewType(0) == 0));
        View first = row(list, 0);
        assertEquals("雪纺", ((TextView) first.findViewById(R.id.product_name)).getText().toString());
        TextView action = first.findViewById(R.id.action);
        assertEquals("继续质检", action.getText().toString());
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AddQualityInspectionActivity.class.getName(), next.getComponent().getClassName());
        // The sheet id travels as a long extra. The -1 default would show up if it were missing or
        // sent as another type.
        assertEquals(9L, next.getLongExtra("id", -1));
    }

    @Test
    public void factoryChargeBackListOpensTheRefundDetailOfTheOrder() throws Exception {
        // Three replies are set up front: the list row, the detail header, and its item lines. The
        // detail screen built later asks for the last two.
        backend.put("order/factory_refund_list.do", "{\"code\":200,\"data\":[{\"orderNo\":\"TH07\",\"factoryName\":\"华丰\",\"productName\":\"雪纺\","
                + "\"number\":\"12\",\"receivablePrice\":\"300\",\"createTime\":1700000000000,\"status\":1}]}");
        backend.put("order/factory_refund_detail.do", "{\"code\":200,\"data\":{\"factoryName\":\"华丰\",\"receivablePrice\":\"300\",\"bankName\":\"现金\"}}");
        backend.put("order/refund_items.do", "{\"code\":200,\"data\":[{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"settlementNum\":\"12\",\"unitName\":\"米\",\"price\":\"25\"}]}");
        FactoryChargeBackListActivity list = Robolectric.buildActivity(FactoryChargeBackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvList);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() >= 1 && rows.getAdapter().getItemViewType(0) == 0));
        View first = row(rows, 0);
        assertEquals("华丰", ((TextView) first.findViewById(R.id.factory_name_tv)).getText().toString());
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The row passes only the order number to the refund detail.
        assertEquals("TH07", open.getStringExtra("orderNo"));

        // Building the detail from the very intent the list started checks that the orderNo extra
        // alone is enough to load it.
        FactoryChargeBackDetailActivity detail = Robolectric.buildActivity(FactoryChargeBackDetailActivity.class, open).setup().get();
        TextView items = detail.findViewById(R.id.tv_items);
        assertTrue(waitFor(() -> items.getText().length() > 0));
        // The items line joins product name, colour, returned amount with its unit, and unit
        // price. Here "雪纺", "红", "12"+"米" and "25" give the expected string.
        assertEquals("雪纺 红 退货量：12米 单价：25", items.getText().toString());
        TextView bank = detail.findViewById(R.id.tv_bank);
        // The bank name comes from the detail header, not the items reply, so it gets its own
        // wait.
        assertTrue(waitFor(() -> "现金".equals(bank.getText().toString())));
        // The detail request is keyed by the order number taken from the list row.
        assertEquals("TH07", backend.requests("order/factory_refund_detail.do").get(0).field("orderNo"));
    }
}
