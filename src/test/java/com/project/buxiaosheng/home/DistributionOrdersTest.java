package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.AddDistributionActivity;
import com.project.buxiaosheng.View.activity.distribution.AddDistributionSuccessActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/**
 * Distribution orders: a customer's open order imported into billing, and an edited order saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionOrdersTest extends HomeTestBase {
    @Test
    public void customersOpenOrderIsImportedWithItsLines() throws Exception {
        DistributionListActivity list = Robolectric.buildActivity(DistributionListActivity.class, new Intent()
                .putExtra("isImport", true).putExtra("customerId", 8L)).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        BackendStandIn.Request sent = backend.requests("distribution/list.do").get(0);
        assertEquals("8", sent.field("customerId"));
        assertEquals("0", sent.field("orderStatus"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(0).findViewById(R.id.call_btn).performClick();
        waitUntil(() -> list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        DistributionEntity imported = (DistributionEntity) shadowOf(list).getResultIntent().getSerializableExtra("productInfo");
        assertEquals("YX20201201", imported.getOrderNo());
        assertEquals(1, imported.getDetailJson().size());
    }

    @Test
    public void editedOrderIsSavedAndTheSuccessScreenGetsTheSavedId() throws Exception {
        backend.put("customer/customer_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"华美布行\"}]}");
        AddDistributionActivity edit = Robolectric.buildActivity(AddDistributionActivity.class, new Intent()
                .putExtra("id", 5L)).setup().visible().get();
        waitUntil(() -> "2".equals(((TextView) edit.findViewById(R.id.tv_total)).getText().toString()));
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> !backend.requests("distribution/save_distribution.do").isEmpty());
        BackendStandIn.Request saved = backend.requests("distribution/save_distribution.do").get(0);
        assertEquals("5", saved.field("id"));
        assertEquals("8", saved.field("customerId"));
        assertTrue(saved.field("detailJson").contains("全棉府绸"));
        waitUntil(() -> edit.isFinishing());
        Intent success = shadowOf(edit).getNextStartedActivity();
        assertEquals(AddDistributionSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("5.0", success.getStringExtra("id"));
    }
}
