package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.NeedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.OrderSaleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drawer-name badges of order rows whose view is bound again to another order. */
@RunWith(RobolectricTestRunner.class)
public class SalesBadgeRowsTest extends SalesTestBase {
    /** A searched order without a drawer name shows an empty badge, not the name of the order the row showed before. */
    @Test
    public void anOrderWithoutDrawerNameClearsTheBadgeOfItsRow() throws Exception {
        backend.put("order/sale_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":101,\"customerName\":\"华美纺织\",\"drawerName\":\"张三\",\"orderStatus\":1}]}");
        OrderSaleListActivity list = Robolectric.buildActivity(OrderSaleListActivity.class, new Intent().putExtra("type", 0)).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_order_list);
        assertEquals("张三", text(row(orders, 0).findViewById(R.id.tv_name)));

        backend.put("order/sale_order_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":102,\"customerName\":\"锦绣布行\",\"orderStatus\":1}]}");
        ((EditText) list.findViewById(R.id.et_search)).setText("锦绣");
        assertTrue(waitFor(() -> ((BaseQuickAdapter<NeedListEntity, ?>) orders.getAdapter()).getData().get(0).getId() == 102));
        assertEquals("", text(row(orders, 0).findViewById(R.id.tv_name)));
    }
}
