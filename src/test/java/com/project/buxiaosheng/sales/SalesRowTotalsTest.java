package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicVirtualOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Product rows of the electronic orders that must keep what the user gave them. */
@RunWith(RobolectricTestRunner.class)
public class SalesRowTotalsTest extends SalesTestBase {
    private static final String PRODUCTS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"shearPrice\":\"10\",\"unitName\":\"米\"},"
            + "{\"id\":8,\"name\":\"棉布\",\"shearPrice\":\"12\",\"unitName\":\"米\"}]}";
    private static final String COLORS = "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":6,\"name\":\"红\"}]}";

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into a server-searched field and picks suggestion i, as the dropdown does. */
    private void pick(AutoCompleteTextView field, String name, int i) throws InterruptedException {
        int before = backend.requests("product/fun_product_list.do").size();
        field.setText(name);
        assertTrue(waitFor(() -> backend.requests("product/fun_product_list.do").size() > before && field.getAdapter().getCount() > i));
        field.getOnItemClickListener().onItemClick(null, null, i, 0);
    }

    /** Picks the row's colour, then in the stock popup piece i of the first batch; returns the popup. */
    private static View pickPiece(View product, int i) throws InterruptedException {
        click(product.findViewById(R.id.tv_product_color));
        click(row(popup().findViewById(R.id.rv_list), 0));
        View stock = popup();
        RecyclerView batches = stock.findViewById(R.id.rv_detail);
        assertTrue(waitFor(() -> batches.getAdapter() != null));
        click(row(row(batches, 0).findViewById(R.id.rv_item_stock_list), i).findViewById(R.id.items));
        return stock;
    }

    @Test
    public void electronicOrderStockPopupLetsAPieceBePickedWhoseIdIsPartOfAChosenOnesId() throws Exception {
        backend.put("product/fun_product_list.do", PRODUCTS);
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("order/product_house_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"houseId\":1,\"houseName\":\"一号仓\",\"type\":0}]}");
        backend.put("order/house_stock_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"batcNumber\":\"B1\",\"number\":\"11\",\"total\":2,\"unitName\":\"米\","
                + "\"itemList\":[{\"stockId\":12,\"value\":\"6\",\"total\":1},{\"stockId\":1,\"value\":\"5\",\"total\":1}]}]}");
        ElectronicOrderActivity order = Robolectric.buildActivity(ElectronicOrderActivity.class, new Intent("com.buxiaosheng.sales.ELECTRONIC_ORDER")).setup().get();
        RecyclerView products = row(order.findViewById(R.id.rv_list), 0).findViewById(R.id.recyclerview);
        pick(row(products, 0).findViewById(R.id.actv_product_name), "布", 1);
        click(pickPiece(row(products, 0), 0).findViewById(R.id.tvConfirm));

        // the same colour again: piece 12 comes already chosen, piece 1 can still be picked
        View stock = pickPiece(row(products, 0), 1);
        assertEquals("1", text(stock.findViewById(R.id.tv_count)));
    }

    @Test
    public void electronicAdvanceOrderSendsAProductNameTypedWithoutASuggestion() throws Exception {
        backend.put("customer/customer_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":3,\"name\":\"华美纺织\",\"mobile\":\"13800000000\",\"quota\":100000}]}");
        backend.put("product/fun_color_list.do", COLORS);
        backend.put("order/create_order.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"orderId\":502}}");
        ElectronicVirtualOrderActivity order = Robolectric.buildActivity(ElectronicVirtualOrderActivity.class,
                new Intent("com.buxiaosheng.sales.ELECTRONIC_VIRTUAL_ORDER")).setup().get();
        AutoCompleteTextView customer = order.findViewById(R.id.et_name);
        customer.setText("华美纺织");
        assertTrue(waitFor(() -> customer.getAdapter().getCount() > 0));
        customer.getOnItemClickListener().onItemClick(null, null, 0, 0);
        View item = row(order.findViewById(R.id.rv_list), 0);
        ((EditText) item.findViewById(R.id.et_product)).setText("新纱");
        click(item.findViewById(R.id.tv_color));
        click(row(popup().findViewById(R.id.search_recyclerView), 0));
        ((EditText) item.findViewById(R.id.tv_number)).setText("20");

        click(order.findViewById(R.id.tv_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        String items = sent("order/create_order.do").field("orderNeedItems");
        assertTrue(items, items.contains("\"productName\":\"新纱\"") && items.contains("\"productColorId\":6"));
    }
}
