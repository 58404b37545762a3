package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.activity.warehouse.OutBoundActivity;
import com.project.buxiaosheng.View.adapter.DirectStorageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Row figures of the warehouse entry screens that must survive a rebind or a unit switch. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseRowTotalsTest extends WarehouseTestBase {

    @Test
    public void directStorageCodeRowKeepsTheTypedSettlementAndThePickedShelfWhenARowIsAdded() throws Exception {
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"一号仓\"}]}");
        backend.put("house/search_shelves.do", "{\"code\":200,\"data\":[{\"shelvesId\":9,\"shelvesName\":\"A1\"}]}");
        DirectStorageActivity page = Robolectric.buildActivity(DirectStorageActivity.class, new Intent("com.buxiaosheng.warehouse.DIRECT_STORAGE")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View form = page.getSupportFragmentManager().getFragments().get(0).getView();
        click(form.findViewById(R.id.llSelectHouse));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        RecyclerView products = form.findViewById(R.id.rvProduct);
        click(row(products, 0).findViewById(R.id.product));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 1, new Intent().putExtra("entity", new Gson().fromJson(
                "{\"productId\":3,\"productName\":\"雪纺\",\"storageType\":1,\"unitName\":\"米\",\"unitId\":1}", FormulaItemEntity.class)));
        click(row(products, 0).findViewById(R.id.add));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 1, new Intent().putExtra("index", 0).putExtra("lists", "[{\"value\":\"30\",\"pinNumber\":\"1\"}]"));

        EditText settlement = row(products, 0).findViewById(R.id.settlement);
        assertTrue(settlement.requestFocus());
        settlement.setText("25");
        AutoCompleteTextView shelves = row(products, 0).findViewById(R.id.shelves);
        shelves.setText("A1");
        assertTrue(waitFor(() -> shelves.getAdapter().getCount() == 1));
        shelves.getOnItemClickListener().onItemClick(null, null, 0, 0);
        click(form.findViewById(R.id.ivAddItem));

        DirectStorageProductEntity first = ((DirectStorageAdapter) products.getAdapter()).getData().get(0);
        assertEquals("25", text(row(products, 0), R.id.settlement));
        assertEquals("25", first.getSettlementNum());
        assertTrue(new Gson().toJson(first).contains("\"shelvesId\":9"));
    }

    @Test
    public void outboundRollStartedInYardsShowsKilogramsThroughTheRateAndItsYardsAgainUnchanged() throws Exception {
        backend.put("order/not_out_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"XS01\",\"itemList\":[{\"needId\":3,\"productId\":21,\"productColorId\":5,"
                + "\"productName\":\"雪纺\",\"productColorName\":\"红\",\"number\":\"20\",\"stock\":\"100\",\"storageType\":1,\"rateType\":2,\"rateValue\":\"4\"}]}}");
        backend.put("order/product_house_list.do", "{\"code\":200,\"data\":[{\"houseId\":4,\"houseName\":\"一号仓\"}]}");
        backend.put("order/house_val_list.do", "{\"code\":200,\"data\":[{\"batcNumber\":\"B1\",\"unitName\":\"码\",\"total\":1,\"number\":\"20\","
                + "\"itemList\":[{\"stockId\":88,\"value\":\"20\",\"total\":1}]}]}");
        OutBoundActivity page = Robolectric.buildActivity(OutBoundActivity.class, new Intent().putExtra("id", 41L)).setup().get();
        assertTrue(waitFor(() -> "订单号：XS01".equals(text(page.getWindow().getDecorView(), R.id.tv_order_num))));
        RecyclerView lines = page.findViewById(R.id.rv_outbound);
        click(row(lines, 0).findViewById(R.id.select));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView batches = popup.findViewById(R.id.detail_recycler);
        assertTrue(waitFor(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() == 1));
        click(row(row(batches, 0).findViewById(R.id.rv_item_stock_list), 0).findViewById(R.id.items));
        click(popup.findViewById(R.id.confirm_button));

        assertEquals("5", pickUnit(lines));
        assertEquals("20", pickUnit(lines));
    }

    /** Taps the first roll's unit, takes the one unit offered and returns the roll's amount as shown. */
    private static String pickUnit(RecyclerView lines) {
        click(row(row(lines, 0).findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_outStorage_child_item_unit));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        return text(row(row(lines, 0).findViewById(R.id.recycler_view), 0), R.id.et_outStorage_child_item_number).replaceAll("\\.0+$", "");
    }
}
