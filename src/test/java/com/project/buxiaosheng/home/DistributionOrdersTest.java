package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.BackendStandIn;

/**
 * Distribution orders: a customer's open order imported into billing, and an edited order saved
 * with its images.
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
        // Measuring with zero specs and laying out gives the RecyclerView real bounds, without
        // which it creates no child views and getChildAt(0) returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // The row's call button, not the row itself, is what imports the order and finishes the
        // list.
        rows.getChildAt(0).findViewById(R.id.call_btn).performClick();
        waitUntil(() -> list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The imported order travels back as a Serializable under productInfo, carrying its single
        // detail line.
        DistributionEntity imported = (DistributionEntity) shadowOf(list).getResultIntent().getSerializableExtra("productInfo");
        assertEquals("YX20201201", imported.getOrderNo());
        assertEquals(1, imported.getDetailJson().size());
    }

    @Test
    public void editedOrderIsSavedAndTheSuccessScreenGetsTheSavedId() throws Exception {
        backend.put("customer/customer_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"华美布行\"}]}");
        AddDistributionActivity edit = Robolectric.buildActivity(AddDistributionActivity.class, new Intent()
                .putExtra("id", 5L)).setup().visible().get();
        // A total of 2 on screen shows that the order detail has been bound, so the submit below
        // sends loaded data rather than empty fields.
        waitUntil(() -> "2".equals(((TextView) edit.findViewById(R.id.tv_total)).getText().toString()));
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> !backend.requests("distribution/save_distribution.do").isEmpty());
        BackendStandIn.Request saved = backend.requests("distribution/save_distribution.do").get(0);
        // The save carries the edited order's id 5 together with the customer id 8 that the
        // customer list answer supplies.
        assertEquals("5", saved.field("id"));
        assertEquals("8", saved.field("customerId"));
        assertTrue(saved.field("detailJson").contains("全棉府绸"));
        waitUntil(() -> edit.isFinishing());
        Intent success = shadowOf(edit).getNextStartedActivity();
        assertEquals(AddDistributionSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The id reaches the success screen as the string 5.0; the screens test shows the success
        // screen turning that back into the integer 5.
        assertEquals("5.0", success.getStringExtra("id"));
    }

    @Test
    public void aPhotoAddedToAnOrderWithAnImageTakesItsOwnSlot() throws Exception {
        backend.put("customer/customer_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"华美布行\"}]}");
        // The detail answer carries one existing image, so the grid starts with that image
        // followed by the add slot.
        backend.put("distribution/distribution_detail.do", "{\"code\":200,\"data\":{\"id\":5,\"orderId\":12,\"orderNo\":\"YX20201201\",\"customerId\":8,"
                + "\"customerName\":\"华美布行\",\"assignName\":\"李四\",\"remark\":\"\",\"houseNum\":\"1\",\"productNum\":1,"
                + "\"imgs\":\"http://img/a.jpg\",\"total\":2,\"number\":\"30.5\",\"detailJson\":[{\"productName\":\"全棉府绸\","
                + "\"productColorName\":\"白\",\"total\":2,\"number\":\"30.5\"}]}}");
        backend.put("upload/upload_file.do", "{\"code\":200,\"data\":{\"path\":\"http://img/b.jpg\"}}");
        // The save answer is an error, so the test can check what the grid keeps for a retry.
        backend.put("distribution/save_distribution.do", "{\"code\":500,\"message\":\"稍后再试\",\"data\":null}");
        AddDistributionActivity edit = Robolectric.buildActivity(AddDistributionActivity.class, new Intent()
                .putExtra("id", 5L)).setup().visible().get();
        waitUntil(() -> "2".equals(((TextView) edit.findViewById(R.id.tv_total)).getText().toString()));
        RecyclerView grid = edit.findViewById(R.id.rv_imgs);
        BaseQuickAdapter<?, ?> images = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // the order's image, then one add slot
        assertEquals(Arrays.asList("http://img/a.jpg", ""), images.getData());

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Index 1 is the add slot that follows the single existing image.
        grid.getChildAt(1).performClick();
        // the album hands back a photo for the tapped add slot
        File photo = new File(edit.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent album = new Intent(Intent.ACTION_PICK);
        // The test starts the pick itself with request code 5002 so that receiveResult can match
        // the intent to a pending request and deliver the photo under that code.
        edit.startActivityForResult(album, 5002);
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> !backend.requests("distribution/save_distribution.do").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The saved field joins the existing path and the uploaded path with a comma, in grid
        // order, leaving out the empty add slot.
        assertEquals("http://img/a.jpg,http://img/b.jpg", backend.requests("distribution/save_distribution.do").get(0).field("imgs"));
        // the save failed: the grid, which a retry sends again, keeps the order's image and the uploaded one
        assertEquals(Arrays.asList("http://img/a.jpg", "http://img/b.jpg", ""), images.getData());
    }
}
