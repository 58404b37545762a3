/*
 * Opens the scan-in-storage details screen with an order number and a storage type, waits for its
 * list to load, and checks both the request it sent and the first row it shows. The wait loop
 * polls the adapter's data, not its item count. The list is then laid out so the row's views can
 * be read.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.scanInStorage.ScanInStorageDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * A scan-in-storage receipt opened from the finance receipt list shows the stand-in's products.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanInStorageDetailsTest extends HomeTestBase {
    @Test
    public void receiptShowsItsProductsByOrderNoAndStorageType() throws Exception {
        ScanInStorageDetailsActivity screen = Robolectric.buildActivity(ScanInStorageDetailsActivity.class,
                new Intent().putExtra("orderNo", "RK001").putExtra("storageType", 2)).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // the empty view counts as one item too: wait for the loaded row itself
        for (int i = 0; i < 1000 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // The int storageType 2 from the intent is sent as the string "2".
        BackendStandIn.Request sent = backend.requests("scan_in_storage/detail.do").get(0);
        assertEquals("RK001", sent.field("orderNo"));
        assertEquals("2", sent.field("storageType"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TextView product = list.getChildAt(0).findViewById(R.id.tv_product);
        assertEquals("全棉府绸（米）/白", product.getText().toString());
        // Only the price's unit suffix is checked, so the format of the number is left free.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString().endsWith("元/米"));
    }
}
