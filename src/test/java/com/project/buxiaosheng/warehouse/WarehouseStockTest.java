/*
 * Drives the warehouse stock screens under Robolectric, each test priming the backend with a JSON
 * reply per endpoint path, building or opening one screen, then working it through clicks and
 * typed text. Results are read back from the screen's views, the intents it starts, its toasts and
 * dialogs, and the form fields of the requests the backend captured. Most submit tests first press
 * submit on an empty form to check each validation toast in turn, then fill the form and check the
 * posted fields. Replies arrive asynchronously, so checks on loaded data go through waitFor, and
 * the main looper is idled where text watchers must run first.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AllStockActivity;
import com.project.buxiaosheng.View.activity.warehouse.OutBoundActivity;
import com.project.buxiaosheng.View.activity.warehouse.SelectProductActivity;
import com.project.buxiaosheng.View.activity.warehouse.SharedInventoryActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandListActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandProcessDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockExchangeActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockMultipleModify;
import com.project.buxiaosheng.View.activity.warehouse.WeavAndDyeActivity;
import com.project.buxiaosheng.View.fragment.StockDemanProcessFragment;
import com.project.buxiaosheng.View.fragment.StockDemandPurchaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/**
 * Shared stock, stock exchange, batch modify, stock demand and weaving/dyeing screens, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseStockTest extends WarehouseTestBase {

    @Test
    public void sharedInventoryShowsTheSharedTotalsAndOpensHousesInSharedMode() throws Exception {
        // One shared house row with id 3; the totals are strings, and their trailing zeros matter
        // for the checks below.
        backend.put("house/shared_house_stock_index.do", "{\"code\":200,\"data\":{\"totalCode\":\"60.50\",\"totalKg\":\"12\",\"totalRice\":\"40.0\","
                + "\"itemList\":[{\"id\":3,\"houseName\":\"共享一号仓\",\"code\":\"60\",\"kg\":\"12\",\"rice\":\"40\"}]}}");
        SharedInventoryActivity page = open("com.buxiaosheng.warehouse.SHARED_STOCK", SharedInventoryActivity.class);
        // The view shows "60.50" as "60.5", with the trailing zero dropped; waitFor is needed
        // because the totals only appear once the reply has been handled.
        assertTrue(waitFor(() -> "60.5".equals(text(page.getWindow().getDecorView(), R.id.tv_code_num))));
        // The rice total "40.0" is shown as "40", trimmed the same way.
        assertEquals("40", text(page.getWindow().getDecorView(), R.id.tv_memters));
        // The exchange action is hidden when the screen lists shared stock.
        assertEquals(View.GONE, page.findViewById(R.id.tv_exchange).getVisibility());
        // Tapping the house row opens the stock detail for that house by name, and passes isMore
        // as true so the detail stays in shared mode.
        click(row(page.findViewById(R.id.rv_stock), 0));
        Intent house = shadowOf(page).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("共享一号仓", house.getStringExtra("name"));
        assertTrue(house.getBooleanExtra("isMore", false));
        // The search icon also carries isMore through to the all-stock search.
        click(page.findViewById(R.id.iv_search));
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(AllStockActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("isMore", false));
    }

    /**
     * The validation toasts come in a fixed order: missing out house, then out and into houses the
     * same, then no product codes picked.
     */
    @Test
    public void stockExchangeChecksTheHousesAndPostsTheCodesPickedFromTheOutHouse() throws Exception {
        // Two houses, ids 4 and 6, so row 0 and row 1 of the house dialog map to those ids.
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"一号仓\"},{\"id\":6,\"name\":\"二号仓\"}]}");
        // Built directly with isMore false rather than opened by action, so the screen works on
        // the user's own houses.
        StockExchangeActivity page = Robolectric.buildActivity(StockExchangeActivity.class, new Intent().putExtra("isMore", false)).setup().get();
        // Waits until the activity's houses list has been filled from the reply; the house dialogs
        // would be empty before that.
        assertTrue(waitFor(() -> !((java.util.List<?>) field(page, "houses")).isEmpty()));
        click(page.findViewById(R.id.tv_submit));
        assertEquals("请选择调出仓库", ShadowToast.getTextOfLatestToast());
        // Both houses are set to row 0 (id 4), which must trigger the same-house toast.
        click(page.findViewById(R.id.tv_out_house));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(page.findViewById(R.id.tv_into_house));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(page.findViewById(R.id.tv_submit));
        assertEquals("调出仓库与调入仓库不能相同", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.tv_into_house));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 1));
        // Choosing row 1 for the into house replaces the earlier choice, and the label shows the
        // new house.
        assertEquals("二号仓", text(page.getWindow().getDecorView(), R.id.tv_into_house));
        click(page.findViewById(R.id.tv_submit));
        assertEquals("请选择转换的产品细码", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = page.findViewById(R.id.rv_list);
        click(row(rows, 0).findViewById(R.id.product_name));
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectProductActivity.class.getName(), pick.getComponent().getClassName());
        // The product picker is scoped to the out house, id 4, because the codes must come from
        // where the stock leaves.
        assertEquals(4L, pick.getLongExtra("houseId", 0));
        // One picked code with stockId 88; only the fields the screen reads are filled in.
        AddStockConvertEntity picked = new Gson().fromJson("{\"product\":\"雪纺\",\"productId\":21,\"storageType\":1,"
                + "\"stockItems\":[{\"stockId\":88,\"number\":\"3\",\"total\":1}]}", AddStockConvertEntity.class);
        // Result code 1 with index 0 tells the screen which list row the returned entity fills.
        shadowOf(page).receiveResult(pick, 1, new Intent().putExtra("index", 0).putExtra("entity", picked));
        assertEquals("雪纺", text(row(rows, 0), R.id.product_name));
        click(page.findViewById(R.id.tv_submit));

        // The posted form carries the out house 4, the into house 6, and the picked codes
        // serialised into stockJson.
        BackendStandIn.Request save = sent("stock/add_stock_convert.do");
        assertEquals("4", save.field("outHouseId"));
        assertEquals("6", save.field("intoHouseId"));
        assertTrue(save.field("stockJson"), save.field("stockJson").contains("\"stockId\":88"));
        // After a successful save the screen finishes and reports RESULT_OK to its caller.
        assertTrue(waitFor(() -> page.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void stockMultipleModifyChecksTheShelfThenPostsOnlyTheFilledFields() throws Exception {
        // Two stock ids are passed as one comma-separated string, and the house id as an int
        // extra.
        StockMultipleModify page = Robolectric.buildActivity(StockMultipleModify.class,
                new Intent().putExtra("ids", "3,5").putExtra("houseId", 4)).setup().get();
        ((EditText) page.findViewById(R.id.et_batch)).setText("B7");
        ((EditText) page.findViewById(R.id.et_weight)).setText("180");
        ((AutoCompleteTextView) page.findViewById(R.id.tv_shelf)).setText("A-01");
        // Typing into the shelf field alone sends a shelf search with the typed text as
        // searchName.
        assertEquals("A-01", sent("shelves/shelves_list.do").field("searchName"));
        // Flushes the main looper so the reply to that first search is handled before the query
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        // No such shelf: the user is asked first, confirming submits
        click(page.findViewById(R.id.tv_query));
        // The query sends a second shelf request, and the dialog must be showing before it can be
        // confirmed.
        assertTrue(waitFor(() -> backend.requests("shelves/shelves_list.do").size() == 2 && ShadowDialog.getLatestDialog() != null));
        // Only the second request carries searchType "1", which tells it apart from the search
        // sent while typing.
        assertEquals("1", backend.requests("shelves/shelves_list.do").get(1).field("searchType"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BackendStandIn.Request save = sent("house/batch_modify_stock.do");
        // The ids are posted exactly as they were passed in, still comma-separated.
        assertEquals("3,5", save.field("stockIds"));
        assertEquals("B7", save.field("batchNumber"));
        assertEquals("180", save.field("weight"));
        assertEquals("A-01", save.field("shelves"));
        // Breadth was never typed, so it is left out of the form rather than posted empty.
        assertEquals(null, save.field("breadth"));
        // No shelvesId is sent because the shelf was typed as text and never picked from a list;
        // only its name goes in shelves.
        assertEquals(null, save.field("shelvesId"));
    }

    @Test
    public void weavAndDyeShowsAListUnderEachTabAndKeepsTabsAndPagesInStep() throws Exception {
        WeavAndDyeActivity page = open("com.buxiaosheng.warehouse.WEAV_AND_DYE", WeavAndDyeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("织造染色", text(page.getWindow().getDecorView(), R.id.tv_title));
        Fragment first = page.getSupportFragmentManager().getFragments().get(0);
        // The first tab's fragment is in place once the looper is idle, and its list holds 5 rows.
        assertEquals(5, ((RecyclerView) first.getView().findViewById(R.id.rvList)).getAdapter().getItemCount());
        ViewGroup tabs = page.findViewById(R.id.tab_layout);
        // Tapping the second tab view moves the pager to page 1, keeping tabs and pages in step.
        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp_pager)).getCurrentItem());
    }

    @Test
    public void stockDemandSubmitsThePurchaseRowsWithTheirProductColourAndNumber() throws Exception {
        StockDemandActivity page = open("com.buxiaosheng.warehouse.STOCK_DEMAND", StockDemandActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        click(page.findViewById(R.id.iv_search));
        // The search icon leads to the list of stock demands.
        assertEquals(StockDemandListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        View purchase = null;
        // The purchase tab is found by fragment type, since the fragment list's order is not
        // relied on.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockDemandPurchaseFragment) purchase = f.getView();
        }
        click(purchase.findViewById(R.id.tv_submit));
        // Submitting with an empty first row names that row, counting from 1, in the toast.
        assertEquals("请选择第1行的品名", ShadowToast.getTextOfLatestToast());

        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":21,\"name\":\"雪纺\"}]}");
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"红\"}]}");
        View first = row(purchase.findViewById(R.id.rv_list), 0);
        AutoCompleteTextView name = first.findViewById(R.id.product_name);
        name.setText("雪");
        // Typing a single character already sends the product search with that text as searchName.
        assertEquals("雪", sent("product/fun_product_list.do").field("searchName"));
        assertTrue(waitFor(() -> name.getAdapter().getCount() == 1));
        // The listener is called directly for position 0 because the suggestion dropdown is not
        // shown under Robolectric; this binds product 21 to the row.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        click(first.findViewById(R.id.color_text));
        // The colour choice opens a popup window whose recycler lists the colours from the reply.
        RecyclerView colors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_recyclerView);
        assertTrue(waitFor(() -> colors.getAdapter().getItemCount() == 1));
        click(row(colors, 0));
        assertEquals("红", text(first, R.id.color_text));
        ((EditText) first.findViewById(R.id.procurement_num_edit)).setText("12");
        // Idling lets the quantity watcher run, so the demand total reflects the 12 just typed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总需求量:12", text(purchase, R.id.tv_demand_total));
        click(purchase.findViewById(R.id.tv_submit));

        BackendStandIn.Request save = sent("stock_need/add_purchase.do");
        // Besides the rows, the request carries a company id of 1 and an initiator id of 7.
        assertEquals("1", save.field("companyId"));
        assertEquals("7", save.field("initiatorId"));
        String items = save.field("productItems");
        // Each row is serialised with its product id, colour id and the number as a string, so 12
        // is posted as "12".
        assertTrue(items, items.contains("\"productId\":21") && items.contains("\"productColorId\":5") && items.contains("\"number\":\"12\""));
        assertTrue(waitFor(() -> page.isFinishing()));
    }

    @Test
    public void stockDemandProcessDetailShowsTheDemandAndAddsUpItsColours() throws Exception {
        backend.put("order/stock_need_detail.do", "{\"code\":200,\"data\":{\"factoryName\":\"华丰印染\",\"contactName\":\"王五\",\"mobile\":\"138\","
                + "\"purchaserName\":\"李四\",\"productName\":\"雪纺\",\"createTime\":1700000000000,"
                + "\"itemList\":[{\"productColorName\":\"红\",\"number\":\"12.5\"},{\"productColorName\":\"蓝\",\"number\":\"7.5\"}]}}");
        // The demand id travels as a long extra and is sent to the detail endpoint as a plain
        // string.
        StockDemandProcessDetailActivity page = Robolectric.buildActivity(StockDemandProcessDetailActivity.class,
                new Intent().putExtra("buyId", 15L)).setup().get();
        View root = page.getWindow().getDecorView();
        // Waiting on the factory name shows the whole detail reply has been bound.
        assertTrue(waitFor(() -> "华丰印染".equals(text(root, R.id.tv_name))));
        assertEquals("15", backend.requests("order/stock_need_detail.do").get(0).field("buyId"));
        assertEquals("品名：雪纺", text(root, R.id.tv_productName));
        assertEquals("李四", text(root, R.id.tv_designate));
        // The total adds up the colour numbers: 12.5 + 7.5 = 20, shown as "20" with no decimals.
        assertEquals("20", text(root, R.id.tv_totalDemand));
        // Rows follow the reply's item order, so the second colour sits in row 1.
        assertEquals("蓝", text(row(page.findViewById(R.id.rv_list), 1), R.id.tv_color));
    }

    @Test
    public void outboundFromAClientDemandShipsTheStockPickedForTheSelectedLine() throws Exception {
        // One client demand with id 41; this id later becomes the order id of the outbound.
        backend.put("stock_need/client_need_list.do", "{\"code\":200,\"data\":[{\"id\":41,\"productName\":\"雪纺\",\"number\":\"20\",\"customerName\":\"张三\"}]}");
        backend.put("order/not_out_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"XS01\",\"itemList\":[{\"needId\":3,\"productId\":21,"
                + "\"productColorId\":5,\"productName\":\"雪纺\",\"productColorName\":\"红\",\"number\":\"20\",\"stock\":\"100\",\"storageType\":1}]}}");
        backend.put("order/product_house_list.do", "{\"code\":200,\"data\":[{\"houseId\":4,\"houseName\":\"一号仓\"}]}");
        // One batch holding a single piece, stockId 88, which pickFirstPiece is meant to select.
        backend.put("order/house_val_list.do", "{\"code\":200,\"data\":[{\"batcNumber\":\"B1\",\"unitName\":\"米\",\"total\":1,\"number\":\"20\","
                + "\"itemList\":[{\"stockId\":88,\"value\":\"20\",\"total\":1}]}]}");
        Activity demands = open("com.buxiaosheng.warehouse.CLIENT_DEMAND", com.project.buxiaosheng.View.activity.warehouse.ClientDemandActivity.class);
        RecyclerView needs = demands.findViewById(R.id.rv_list);
        // Waits until the row is laid out and its outbound button exists, not just until the
        // adapter holds the item.
        assertTrue(waitFor(() -> needs.getAdapter().getItemCount() == 1 && row(needs, 0) != null && row(needs, 0).findViewById(R.id.out_storage_btn) != null));
        click(row(needs, 0).findViewById(R.id.out_storage_btn));
        // The intent this button starts is reused to build the outbound screen, so its extras
        // reach the screen unchanged.
        Intent out = shadowOf(demands).getNextStartedActivity();

        OutBoundActivity page = Robolectric.buildActivity(OutBoundActivity.class, out).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> "订单号：XS01".equals(text(root, R.id.tv_order_num))));
        // The outbound detail is requested with the demand id 41 as orderId.
        assertEquals("41", backend.requests("order/not_out_detail.do").get(0).field("orderId"));
        // The attention field shows "无" because the reply carries no remark.
        assertEquals("无", text(root, R.id.tv_attention));
        click(page.findViewById(R.id.btn_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming before any stock is picked stops with a toast asking for outbound items.
        assertEquals("请选择出库条目", ShadowToast.getTextOfLatestToast());

        RecyclerView lines = page.findViewById(R.id.rv_outbound);
        // Stock must be picked for the line before tapping it counts; the last test shows the tap
        // alone counts nothing.
        pickFirstPiece(lines);
        click(row(lines, 0));
        // After picking the single piece and tapping the line, one piece is counted.
        assertEquals("总条数:1", text(root, R.id.tv_total_count));
        click(page.findViewById(R.id.btn_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        BackendStandIn.Request save = sent("order/submit_out_storage.do");
        assertEquals("41", save.field("orderId"));
        String items = save.field("orderHouseItems");
        assertTrue(items, items.contains("\"stockId\":88") && items.contains("\"needId\":3") && items.contains("\"houseId\":4"));
        assertTrue(waitFor(() -> page.isFinishing()));
        // This screen reports result code 1 on success, not RESULT_OK.
        assertEquals(1, shadowOf(page).getResultCode());
    }

    @Test
    public void stockDemandProcessTabSubmitsAMachiningOrderToTheChosenFactory() throws Exception {
        StockDemandActivity page = open("com.buxiaosheng.warehouse.STOCK_DEMAND", StockDemandActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The second tab holds the process fragment; the pager index confirms the switch.
        click(((ViewGroup) page.findViewById(R.id.tab_layout)).getChildAt(1));
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp_pager)).getCurrentItem());
        View process = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockDemanProcessFragment) process = f.getView();
        }
        click(process.findViewById(R.id.tv_comfirm));
        // Submitting always goes through a confirm dialog, and the validation toast appears only
        // after confirming.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // With no product chosen, the toast names item 1.
        assertEquals("请选择第1项产品", ShadowToast.getTextOfLatestToast());

        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"红\"}]}");
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"华丰印染\",\"contactName\":\"王五\",\"mobile\":\"138\"}]}");
        RecyclerView rows = process.findViewById(R.id.rv_list);
        // The row's delete_btn view starts a product pick, and type 2 selects the kind of list
        // that picker shows.
        click(row(rows, 0).findViewById(R.id.delete_btn));
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(2, product.getIntExtra("type", 0));
        // Result code 1 returns a FormulaItemEntity whose product id and name are written into row
        // 0.
        shadowOf(page).receiveResult(product, 1, new Intent().putExtra("entity",
                new Gson().fromJson("{\"productId\":21,\"productName\":\"雪纺\"}", FormulaItemEntity.class)));
        assertEquals("雪纺", text(row(rows, 0), R.id.name_text));
        click(row(rows, 0).findViewById(R.id.color_select_layout));
        RecyclerView colors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.search_recyclerView);
        assertTrue(waitFor(() -> colors.getAdapter().getItemCount() == 1));
        click(row(colors, 0));
        ((EditText) row(rows, 0).findViewById(R.id.number_edit)).setText("30");
        // Idling lets the quantity watcher update the demand total to 30.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总需求量:30", text(process, R.id.tv_totalDemand));

        AutoCompleteTextView factory = process.findViewById(R.id.et_process);
        factory.setText("华");
        assertEquals("华", sent("vendor/fun_vendor_list.do").field("searchName"));
        assertTrue(waitFor(() -> factory.getAdapter().getCount() == 1));
        // Picking the vendor sets the factory and fills in its contact from the same reply row.
        factory.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("王五", text(process, R.id.tv_contact));
        click(process.findViewById(R.id.ll_selectProcess));
        // The first row of the process-type dialog is posted as machiningType "1".
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(process.findViewById(R.id.ll_selectDesignated));
        // The designated purchaser comes back under result code 2, with id 9 posted as
        // purchaserId.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 2, new Intent().putExtra("id", 9).putExtra("name", "李四"));
        click(process.findViewById(R.id.tv_comfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        BackendStandIn.Request save = sent("order/add_machining_order.do");
        // factoryId is the id of the vendor picked from the suggestions, 6.
        assertEquals("6", save.field("factoryId"));
        assertEquals("1", save.field("machiningType"));
        assertEquals("9", save.field("purchaserId"));
        String items = save.field("productItems");
        assertTrue(items, items.contains("\"productId\":21") && items.contains("\"productColorId\":5") && items.contains("\"number\":\"30\""));
        assertTrue(waitFor(() -> page.isFinishing()));
    }

    @Test
    public void anOutboundLineTappedBeforeItsStockIsPickedCountsNothing() throws Exception {
        backend.put("order/not_out_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"XS01\",\"itemList\":[{\"needId\":3,\"productId\":21,"
                + "\"productColorId\":5,\"productName\":\"雪纺\",\"productColorName\":\"红\",\"number\":\"20\",\"stock\":\"100\",\"storageType\":1}]}}");
        // Opened straight from an id extra of 41, without going through the client demand list.
        OutBoundActivity page = Robolectric.buildActivity(OutBoundActivity.class, new Intent().putExtra("id", 41L)).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> "订单号：XS01".equals(text(root, R.id.tv_order_num))));
        // Tapping the line without picking stock first leaves the count at 0, where a picked piece
        // would make it 1.
        click(row(page.findViewById(R.id.rv_outbound), 0));
        assertEquals("总条数:0", text(root, R.id.tv_total_count));
    }
}
