/*
 * Checks that both receipt screens count a cleared piece-count field as zero pieces in their total
 * line. setUp answers the order detail, house list and unit list requests so that each screen
 * shows exactly one colour row. Each test types a quantity and a piece count into that row and
 * idles the main looper so the total updates. It then clears the count and expects the total to
 * fall back to 0.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Receipt rows whose piece count is cleared while being typed. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPieceCountTest extends WarehouseTestBase {
    /**
     * One item of colour 5 with number 100, giving one receipt row.
     */
    private static final String ORDER = "{\"code\":200,\"data\":{\"factoryId\":6,\"factoryName\":\"华丰印染\",\"productId\":21,\"productName\":\"雪纺\","
            + "\"unitName\":\"米\",\"storageType\":0,\"itemList\":[{\"productColorId\":5,\"productColorName\":\"红\",\"number\":\"100\"}]}}";

    @Before
    public void setUp() {
        backend.put("purchase/handle_detail.do", ORDER);
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"成品仓\"}]}");
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"米\"}]}");
    }

    @Test
    public void processingReceiptPieceCountClearedCountsAsNone() throws Exception {
        // Both screens are started with an id extra and receive the one-row ORDER answer set in
        // setUp.
        ProcessingReceiptActivity page = Robolectric.buildActivity(ProcessingReceiptActivity.class, new Intent().putExtra("id", 31L)).setup().get();
        RecyclerView rows = page.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        View first = row(rows, 0);
        ((EditText) first.findViewById(R.id.et_item_code)).setText("50");
        ((EditText) first.findViewById(R.id.et_item_total)).setText("2");
        // The looper is idled before the total is read, so work posted by the text change has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总条数：2", text(page.getWindow().getDecorView(), R.id.tv_count_num));
        ((EditText) first.findViewById(R.id.et_item_total)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // The emptied field must count as 0 rather than keep the earlier 2.
        assertEquals("总条数：0", text(page.getWindow().getDecorView(), R.id.tv_count_num));
    }

    @Test
    public void purchaseReceiptPieceCountClearedCountsAsNone() throws Exception {
        PurchaseReceiptActivity page = Robolectric.buildActivity(PurchaseReceiptActivity.class, new Intent().putExtra("id", 32L)).setup().get();
        RecyclerView rows = page.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        View first = row(rows, 0);
        ((EditText) first.findViewById(R.id.item_buy_edt_quantity)).setText("30");
        ((EditText) first.findViewById(R.id.item_buy_edt_short_code)).setText("3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总条数：3", text(page.getWindow().getDecorView(), R.id.tv_total_count));
        ((EditText) first.findViewById(R.id.item_buy_edt_short_code)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared, the short-code field must count as 0, matching the processing receipt.
        assertEquals("总条数：0", text(page.getWindow().getDecorView(), R.id.tv_total_count));
    }
}
