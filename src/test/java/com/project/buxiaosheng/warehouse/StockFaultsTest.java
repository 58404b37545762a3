/*
 * Warehouse stock screens are checked under Robolectric, using the backend held by
 * WarehouseTestBase. Each test sets the replies for the request paths the screens call, then
 * builds the activities from the intents that earlier clicks started. It then reads the fields of
 * the requests that were sent, or what the screen shows. houseAskedFor serves both stock hub
 * actions: it opens the second house and returns the id its detail asked for. The exchange test
 * runs the whole path, from hub to exchange screen to product picker and back to the saved
 * request.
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
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AllStockActivity;
import com.project.buxiaosheng.View.activity.warehouse.SelectProductActivity;
import com.project.buxiaosheng.View.activity.warehouse.SharedInventoryActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.BackendStandIn;

/** Stock detail, shared inventory and stock exchange, started from the warehouse hub's actions. */
@RunWith(RobolectricTestRunner.class)
public class StockFaultsTest extends WarehouseTestBase {
    /**
     * Two houses with ids 3 and 5, whose code values are "4" and "5". A detail request carrying
     * "5" matches only the second house, so picking the first house by id (3) or by code ("4")
     * would fail the assertion.
     */
    private static final String HOUSES = "{\"code\":200,\"data\":{\"totalCode\":\"9\",\"totalKg\":\"0\",\"totalRice\":\"9\",\"totalAll\":\"2\","
            + "\"itemList\":[{\"id\":3,\"houseName\":\"一号仓库\",\"code\":\"4\"},{\"id\":5,\"houseName\":\"二号仓库\",\"code\":\"5\"}]}}";

    /** Opens the second house of the screen's list and returns the house id its detail asks for. */
    private String houseAskedFor(Activity page) throws Exception {
        // The hub's house list must be on this screen; the same id is used for stock and shared
        // stock.
        RecyclerView houses = page.findViewById(R.id.rv_stock);
        // The list fills after an asynchronous reply, so the rows are read only once both houses
        // are in the adapter.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) houses.getAdapter()).getData().size() == 2));
        // Confirms that row 1 really is the second house before clicking it, so a wrong order
        // fails here and not at the id check.
        assertEquals("二号仓库", text(row(houses, 1), R.id.tv_storehouse_name));
        click(row(houses, 1));
        // The request count is taken before the detail screen is built. On the second call in one
        // test it is 1, so get(before) reads index 1, the new request, not the one left by the
        // first screen.
        int before = backend.requests("house/house_info.do").size();
        // The detail screen is built from the intent that the row click started, so any extras the
        // hub passed reach it unchanged.
        Robolectric.buildActivity(StockDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> backend.requests("house/house_info.do").size() > before));
        return backend.requests("house/house_info.do").get(before).field("houseId");
    }

    /**
     * Both hub actions, STOCK and SHARED_STOCK, must send the second house's id 5 with the detail
     * request.
     */
    @Test
    public void stockAndSharedStockDetailsAskForTheHousePicked() throws Exception {
        backend.put("house/stock_index.do", HOUSES);
        backend.put("house/shared_house_stock_index.do", HOUSES);
        // A detail reply only has to be readable here; the test checks the request, not the detail
        // screen's content.
        backend.put("house/house_info.do", "{\"code\":200,\"data\":{\"totalCode\":\"5\",\"total\":1}}");
        assertEquals("5", houseAskedFor(open("com.buxiaosheng.warehouse.STOCK", StockActivity.class)));
        assertEquals("5", houseAskedFor(open("com.buxiaosheng.warehouse.SHARED_STOCK", SharedInventoryActivity.class)));
    }

    /**
     * Deleting a row must not leave its remark on the row that takes its position.
     */
    @Test
    public void anExchangeRowTakingADeletedRowsPlaceShowsItsOwnRemark() throws Exception {
        // isMore false is the extra this screen is started with in this case.
        StockExchangeActivity page = Robolectric.buildActivity(StockExchangeActivity.class, new Intent().putExtra("isMore", false)).setup().get();
        RecyclerView rows = page.findViewById(R.id.rv_list);
        // tv_add adds a row, so another row exists to move into position 0 once row 0 is deleted.
        click(page.findViewById(R.id.tv_add));
        ((EditText) row(rows, 0).findViewById(R.id.remarks_edit)).setText("急单");
        // Row 0, which holds the remark, is deleted through its delete helper.
        click(row(rows, 0).findViewById(R.id.code_delete_helper));
        // The row now at position 0 must show its own empty remark, not the deleted row's text.
        assertEquals("", text(row(rows, 0), R.id.remarks_edit));
    }

    /**
     * A full exchange: choose an out and an into house, pick a product and one of its codes, then
     * submit.
     */
    @Test
    public void anExchangeIsMadeFromTheCodesPickedInTheProductScreen() throws Exception {
        // Two houses with ids 4 and 6, used below as out house and into house.
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"一号仓\"},{\"id\":6,\"name\":\"二号仓\"}]}");
        backend.put("house/house_product_list.do", "{\"code\":200,\"data\":[{\"id\":21,\"productName\":\"雪纺\",\"storageType\":1},"
                + "{\"id\":22,\"productName\":\"真丝\",\"storageType\":1}]}");
        // The colour list only has to answer so the picker's loading can go on; none of its values
        // is checked.
        backend.put("house/house_color_list.do", "{\"code\":200,\"data\":[{\"colorId\":5,\"colorName\":\"红\"},{\"colorId\":7,\"colorName\":\"蓝\"}]}");
        // One batch holding two codes, stockId 88 and 89. Only 89 is picked, so the saved JSON
        // must hold 89 and not 88.
        backend.put("order/house_val_list.do", "{\"code\":200,\"data\":[{\"batcNumber\":\"B1\",\"number\":\"7\",\"total\":2,"
                + "\"itemList\":[{\"stockId\":88,\"value\":\"3\",\"total\":1},{\"stockId\":89,\"value\":\"4\",\"total\":1}]}]}");
        // The exchange screen is reached from the stock hub's tv_exchange action, not built
        // directly.
        StockActivity stock = open("com.buxiaosheng.warehouse.STOCK", StockActivity.class);
        click(stock.findViewById(R.id.tv_exchange));
        StockExchangeActivity page = Robolectric.buildActivity(StockExchangeActivity.class, shadowOf(stock).getNextStartedActivity()).setup().get();
        // The house pickers list the page's houses field, so the test waits until that list has
        // loaded before opening them.
        assertTrue(waitFor(() -> !((java.util.List<?>) field(page, "houses")).isEmpty()));
        // Out house is row 0 (id 4), into house is row 1 (id 6).
        click(page.findViewById(R.id.tv_out_house));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(page.findViewById(R.id.tv_into_house));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 1));

        RecyclerView rows = page.findViewById(R.id.rv_list);
        // Tapping a row's product name starts the product picker; that intent is kept to hand the
        // result back later.
        click(row(rows, 0).findViewById(R.id.product_name));
        Intent pick = shadowOf(page).getNextStartedActivity();
        SelectProductActivity select = Robolectric.buildActivity(SelectProductActivity.class, pick).setup().get();
        RecyclerView products = select.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 2));
        // Picks the second product (id 22), which opens the batch popup.
        click(row(products, 1));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView batches = popup.findViewById(R.id.val_recycler);
        // The batches load asynchronously into the popup's list.
        assertTrue(waitFor(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() >= 1));
        // Codes are asked for from the out house picked earlier (id 4), not from the into house.
        assertEquals("4", sent("order/house_val_list.do").field("houseId"));
        // In batch 0, the second code row (stockId 89) is ticked.
        click(row(row(batches, 0).findViewById(R.id.hourse_recycleview), 1).findViewById(R.id.items));
        click(popup.findViewById(R.id.confirm_filter_button));
        // The picker finishes with result code 1, which the exchange screen receives.
        assertEquals(1, shadowOf(select).getResultCode());

        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is handed back with the same request intent.
        shadowOf(page).receiveResult(pick, 1, shadowOf(select).getResultIntent());
        assertEquals("真丝", text(row(rows, 0), R.id.product_name));
        click(page.findViewById(R.id.tv_submit));
        // Submitting sends add_stock_convert with the two house ids and the picked codes as
        // stockJson.
        BackendStandIn.Request save = sent("stock/add_stock_convert.do");
        assertEquals("4", save.field("outHouseId"));
        assertEquals("6", save.field("intoHouseId"));
        String stockJson = save.field("stockJson");
        assertTrue(stockJson, stockJson.contains("\"stockId\":89") && stockJson.contains("\"productId\":22") && !stockJson.contains("\"stockId\":88"));
    }

    /**
     * The reply's data is an empty object; the screen must ask for the groups again exactly once
     * and then stop.
     */
    @Test
    public void allStockAsksForTheGroupsOnceMoreWhenTheAnswerCannotBeRead() throws Exception {
        backend.put("product/group_list.do", "{\"code\":200,\"data\":{}}");
        Robolectric.buildActivity(AllStockActivity.class, new Intent().putExtra("showPrice", 0)).setup();
        // At least two requests show that the second attempt happened.
        assertTrue(waitFor(() -> backend.requests("product/group_list.do").size() >= 2));
        // Twenty rounds of 100 ms looper time, each followed by a short real sleep, give about two
        // simulated seconds for any further retry to appear.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Still exactly two, so a second unreadable answer does not start a third request.
        assertEquals(2, backend.requests("product/group_list.do").size());
    }
}
