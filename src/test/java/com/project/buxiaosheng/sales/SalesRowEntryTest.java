package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.View.activity.sales.ClientManageActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Customer rows as they arrive, and the product rows of direct billing's second bill as the user types into them. */
@RunWith(RobolectricTestRunner.class)
public class SalesRowEntryTest extends SalesTestBase {

    @Test
    public void typingAProductInTheSecondBillSearchesNothing() throws Exception {
        backend.put("product/fun_product_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"shearPrice\":\"10\",\"unitName\":\"米\"}]}");
        DirectBillingActivity bill = Robolectric.buildActivity(DirectBillingActivity.class, new Intent("com.buxiaosheng.sales.BILLING")).setup().get();
        click(bill.findViewById(R.id.iv_add_item));
        RecyclerView bills = bill.findViewById(R.id.rv_list);
        View product = row(row(bills, 1).findViewById(R.id.recycler_view), 0);
        ((EditText) product.findViewById(R.id.producttv)).setText("雪");
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(0, backend.requests("product/fun_product_list.do").size());
    }

    @Test
    public void aCustomerWithoutAMemberShowsNoMemberName() throws Exception {
        backend.put("customer/customers.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":12,\"name\":\"华美纺织\",\"createTime\":0}]}");
        ClientManageActivity manage = Robolectric.buildActivity(ClientManageActivity.class, new Intent("com.buxiaosheng.sales.CLIENT_MANAGE")).setup().get();
        RecyclerView clients = waitFor(() -> {
            RecyclerView list = manage.findViewById(R.id.rv_client_list);
            return list != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0 ? list : null;
        });
        assertEquals("负责", text(row(clients, 0).findViewById(R.id.client_manager_tv)));
    }
}
