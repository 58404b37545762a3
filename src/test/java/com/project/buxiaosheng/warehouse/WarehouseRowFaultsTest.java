/*
 * Robolectric tests of row-level editing on warehouse screens: each test builds one screen, types
 * into or picks from rows of its RecyclerView, then checks shown text, adapter data, a toast or
 * the request sent. The screens covered are stock demand, code selection for quality inspection,
 * direct storage, outbound and factory refund. refundUnderApproval serves both refund tests: it
 * registers a detail with receivable 300, received 100 and arrears 200 plus the given rows, opens
 * that order in approval mode and waits until the first row is bound. pickUnit serves the outbound
 * test by switching the first roll's unit and reading the amount back.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.SelectCodeQualityActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.activity.warehouse.FactoryChargeBackActivity;
import com.project.buxiaosheng.View.activity.warehouse.OutBoundActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandActivity;
import com.project.buxiaosheng.View.adapter.DirectStorageAdapter;
import com.project.buxiaosheng.View.fragment.StockDemandPurchaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Warehouse rows as the user types into them and picks from them. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseRowFaultsTest extends WarehouseTestBase {
    @Test
    public void aClearedDemandNumberDropsOutOfTheTotal() {
        StockDemandActivity page = open("com.buxiaosheng.warehouse.STOCK_DEMAND", StockDemandActivity.class);
        // Idling lets the fragments attach so their views exist for the search below.
        shadowOf(Looper.getMainLooper()).idle();
        View purchase = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // purchase stays null if no StockDemandPurchaseFragment is attached, and the lookup
            // below would then throw.
            if (f instanceof StockDemandPurchaseFragment) purchase = f.getView();
        }
        EditText number = row(purchase.findViewById(R.id.rv_list), 0).findViewById(R.id.procurement_num_edit);
        number.setText("12");
        shadowOf(Looper.getMainLooper()).idle();
        // One row at 12 gives a total of 12.
        assertEquals("总需求量:12", text(purchase, R.id.tv_demand_total));
        number.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // An emptied field counts as 0, so the total drops from 12 to 0 instead of keeping the old
        // value.
        assertEquals("总需求量:0", text(purchase, R.id.tv_demand_total));
    }

    @Test
    public void aCodeWhoseIdIsPartOfAnAddedIdIsNotPreselected() {
        // One batch B1 holding a single code with stockId 1.
        String stocks = "[{\"batchNumber\":\"B1\",\"houseName\":\"一号仓\",\"proList\":[{\"stockId\":1,\"value\":\"20\",\"pinNumber\":\"1\",\"total\":1}]}]";
        // ids "12" contains the text "1", so a substring match would wrongly mark stockId 1 as
        // already chosen.
        SelectCodeQualityActivity page = Robolectric.buildActivity(SelectCodeQualityActivity.class, new Intent()
                .putExtra("entity", stocks).putExtra("qualityEntity", "{\"batchNumber\":\"B1\"}").putExtra("ids", "12")
                .putExtra("position", 3).putExtra("childPosition", 0)).setup().get();
        // The row is fetched only so it is bound before confirming.
        row(page.findViewById(R.id.rv_list), 0);
        click(page.findViewById(R.id.tv_confirm));
        assertEquals("请选择细码", ShadowToast.getTextOfLatestToast());
        // With nothing chosen, no result Intent is set.
        assertNull(shadowOf(page).getResultIntent());
    }


    @Test
    public void directStorageCodeRowKeepsTheTypedSettlementAndThePickedShelfWhenARowIsAdded() throws Exception {
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"一号仓\"}]}");
        // One shelf, id 9 named A1, returned by the shelf search.
        backend.put("house/search_shelves.do", "{\"code\":200,\"data\":[{\"shelvesId\":9,\"shelvesName\":\"A1\"}]}");
        DirectStorageActivity page = Robolectric.buildActivity(DirectStorageActivity.class, new Intent("com.buxiaosheng.warehouse.DIRECT_STORAGE")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form lives in the first attached fragment.
        View form = page.getSupportFragmentManager().getFragments().get(0).getView();
        click(form.findViewById(R.id.llSelectHouse));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        // Picking warehouse 2 comes before the product pick.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        RecyclerView products = form.findViewById(R.id.rvProduct);
        click(row(products, 0).findViewById(R.id.product));
        // The product picker's result is fed back with request code 1 and a product of storageType
        // 1.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 1, new Intent().putExtra("entity", new Gson().fromJson(
                "{\"productId\":3,\"productName\":\"雪纺\",\"storageType\":1,\"unitName\":\"米\",\"unitId\":1}", FormulaItemEntity.class)));
        click(row(products, 0).findViewById(R.id.add));
        // The code picker's result names row index 0 and one code of value 30.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 1, new Intent().putExtra("index", 0).putExtra("lists", "[{\"value\":\"30\",\"pinNumber\":\"1\"}]"));

        EditText settlement = row(products, 0).findViewById(R.id.settlement);
        // The field must accept focus, as it would when tapped, before the typed value is set.
        assertTrue(settlement.requestFocus());
        settlement.setText("25");
        AutoCompleteTextView shelves = row(products, 0).findViewById(R.id.shelves);
        shelves.setText("A1");
        assertTrue(waitFor(() -> shelves.getAdapter().getCount() == 1));
        // The first suggestion is chosen by calling the listener directly with position 0.
        shelves.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Adding a row rebinds the list; the checks after it show row 0 kept both the typed
        // settlement and the picked shelf.
        click(form.findViewById(R.id.ivAddItem));

        DirectStorageProductEntity first = ((DirectStorageAdapter) products.getAdapter()).getData().get(0);
        assertEquals("25", text(row(products, 0), R.id.settlement));
        assertEquals("25", first.getSettlementNum());
        // The shelf id is checked in the entity's Gson form rather than through a getter.
        assertTrue(new Gson().toJson(first).contains("\"shelvesId\":9"));
    }

    @Test
    public void outboundRollStartedInYardsShowsKilogramsThroughTheRateAndItsYardsAgainUnchanged() throws Exception {
        // Rate type 2 with rate value 4 on a product of storageType 1.
        backend.put("order/not_out_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"XS01\",\"itemList\":[{\"needId\":3,\"productId\":21,\"productColorId\":5,"
                + "\"productName\":\"雪纺\",\"productColorName\":\"红\",\"number\":\"20\",\"stock\":\"100\",\"storageType\":1,\"rateType\":2,\"rateValue\":\"4\"}]}}");
        backend.put("order/product_house_list.do", "{\"code\":200,\"data\":[{\"houseId\":4,\"houseName\":\"一号仓\"}]}");
        // One batch whose single roll is 20 in the unit "码", stockId 88.
        backend.put("order/house_val_list.do", "{\"code\":200,\"data\":[{\"batcNumber\":\"B1\",\"unitName\":\"码\",\"total\":1,\"number\":\"20\","
                + "\"itemList\":[{\"stockId\":88,\"value\":\"20\",\"total\":1}]}]}");
        OutBoundActivity page = Robolectric.buildActivity(OutBoundActivity.class, new Intent().putExtra("id", 41L)).setup().get();
        // Waiting for the order number means the detail has loaded before the rows are used.
        assertTrue(waitFor(() -> "订单号：XS01".equals(text(page.getWindow().getDecorView(), R.id.tv_order_num))));
        RecyclerView lines = page.findViewById(R.id.rv_outbound);
        pickFirstPiece(lines);

        // Switching the unit converts 20 at rate 4 to 5.
        assertEquals("5", pickUnit(lines));
        // Switching again shows 20, the original amount, not a value recomputed from 5.
        assertEquals("20", pickUnit(lines));
    }

    /**
     * Price 25 times settlement 12 gives 300, the receivable in the detail reply.
     */
    private static final String REFUND_ROW = "{\"productId\":3,\"productColorId\":4,\"productName\":\"雪纺\",\"price\":\"25\",\"settlementNum\":\"12\","
            + "\"outNumber\":\"12\",\"itemList\":[{\"stockId\":88,\"houseId\":2,\"value\":\"12\",\"number\":\"12\",\"total\":1}]}";

    /** Opens refund order 70 in approval mode, received 100 of a receivable 300, with the given rows loaded and laid out. */
    private FactoryChargeBackActivity refundUnderApproval(String rows) throws Exception {
        // Received 100 of receivable 300 leaves arrears 200, the values the refund tests expect to
        // be saved.
        backend.put("order/factory_refund_detail.do", "{\"code\":200,\"data\":{\"factoryId\":3,\"factoryName\":\"华丰\",\"bankId\":2,\"bankName\":\"现金\","
                + "\"netreceiptsPrice\":\"100\",\"receivablePrice\":\"300\",\"arrearsPrice\":\"200\",\"trimPrice\":\"0\",\"refundyId\":70}}");
        // rows must be comma-separated JSON objects; they are wrapped into the data array here.
        backend.put("order/refund_items.do", "{\"code\":200,\"data\":[" + rows + "]}");
        FactoryChargeBackActivity page = Robolectric.buildActivity(FactoryChargeBackActivity.class, new Intent()
                .putExtra("isApproval", true).putExtra("id", 70L).putExtra("approvalId", 8L)).setup().get();
        RecyclerView items = page.findViewById(R.id.rv_list);
        // Waiting for the first row's name ensures the rows are loaded and laid out before the
        // caller uses them.
        assertTrue(waitFor(() -> "雪纺".equals(text(row(items, 0), R.id.tv_product_name))));
        return page;
    }

    @Test
    public void refundUnderApprovalSavesTheTotalAndArrearsOfItsLoadedRows() throws Exception {
        FactoryChargeBackActivity page = refundUnderApproval(REFUND_ROW);
        // The total price equals 25 × 12 from the single row.
        assertEquals(300, Double.parseDouble(text(page, R.id.tv_total_price)), 0);
        // In approval mode this one tap sends the update.
        click(page.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request update = sent("order/update_refund.do");
        assertEquals(300, Double.parseDouble(update.field("receivablePrice")), 0);
        // Arrears saved are 300 − 100 = 200.
        assertEquals(200, Double.parseDouble(update.field("arrearsPrice")), 0);
    }

    @Test
    public void aDeletedRefundRowLeavesTheSavedTotalAndArrears() throws Exception {
        // The second row adds 10 × 5 = 50, so both rows together would total 350.
        FactoryChargeBackActivity page = refundUnderApproval(REFUND_ROW + ",{\"productId\":5,\"productColorId\":6,\"productName\":\"真丝\",\"price\":\"10\","
                + "\"settlementNum\":\"5\",\"outNumber\":\"5\",\"itemList\":[{\"stockId\":89,\"houseId\":2,\"value\":\"5\",\"number\":\"5\",\"total\":1}]}");
        RecyclerView items = page.findViewById(R.id.rv_list);
        // Deleting row 1 leaves only the 12-unit row.
        click(row(items, 1).findViewById(R.id.ll_delete));
        // The count drops back to the remaining row's 12.
        assertEquals("12", text(page, R.id.tv_total_count));
        click(page.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request update = sent("order/update_refund.do");
        assertEquals(300, Double.parseDouble(update.field("receivablePrice")), 0);
        // After the delete, the saved receivable and arrears stay at 300 and 200, matching the one
        // remaining row.
        assertEquals(200, Double.parseDouble(update.field("arrearsPrice")), 0);
    }

    /** Taps the first roll's unit, takes the one unit offered and returns the roll's amount as shown. */
    private static String pickUnit(RecyclerView lines) {
        click(row(row(lines, 0).findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_outStorage_child_item_unit));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        // Trailing zero decimals are stripped, so "5.0" compares as "5" and "20.00" as "20".
        return text(row(row(lines, 0).findViewById(R.id.recycler_view), 0), R.id.et_outStorage_child_item_number).replaceAll("\\.0+$", "");
    }
}
