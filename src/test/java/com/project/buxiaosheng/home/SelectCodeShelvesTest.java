/*
 * Gives the stock query a batch list in which batch B0 has a null shelf list and batch B1 has one
 * code, then opens SelectCodeActivity for one house, product and colour. The test checks that both
 * batches show as groups with B0 empty. It then ticks B0's box, picks B1's code and submits, and
 * reads back a product that holds only B1.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.SelectCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A batch that comes without a shelf list is listed empty; the codes of the other batches are picked and returned. */
@RunWith(RobolectricTestRunner.class)
public class SelectCodeShelvesTest extends HomeTestBase {
    @Test
    public void batchWithoutShelvesLeavesTheOtherBatchesPickable() throws Exception {
        // A null shelvesJson on B0 is the case under test; B1 has one stock entry, id 101, with
        // value 10.5.
        backend.put("distribution/stock_product_val.do", "{\"code\":200,\"data\":{\"total\":1,\"number\":\"10.5\",\"availableStock\":\"10.5\",\"batchJson\":["
                + "{\"batchNumber\":\"B0\",\"shelvesJson\":null},"
                + "{\"batchNumber\":\"B1\",\"shelvesJson\":[{\"stockList\":[{\"id\":101,\"value\":\"10.5\",\"shelvesNumber\":\"A-01\",\"batchNumber\":\"B1\"}]}]}]}}");
        DistributionDetailEntity line = new DistributionDetailEntity();
        line.setHouseId(1);
        line.setProductId(3);
        line.setProductColorId(31);
        // The controller is kept so the screen can be destroyed at the end of the test.
        ActivityController<SelectCodeActivity> opened = Robolectric.buildActivity(SelectCodeActivity.class,
                new Intent().putExtra("productInfo", line)).setup().visible();
        SelectCodeActivity screen = opened.get();
        ExpandableListView list = screen.findViewById(R.id.rv_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Two groups show that the batch with no shelves is listed rather than dropped, and its
        // zero children show that it has no codes.
        assertTrue(waitFor(() -> adapter.getGroupCount() == 2));
        assertEquals(0, adapter.getChildrenCount(0));

        // Group 0's checkbox is ticked even though B0 has no codes to select.
        adapter.getGroupView(0, false, null, list).findViewById(R.id.cb_batch).performClick();
        // The first value view of B1's only child is stock id 101, and picking it makes the total
        // 1.
        click(((LinearLayout) adapter.getChildView(1, 0, true, null, list).findViewById(R.id.ll_values)).getChildAt(0));
        assertEquals("1", text(screen, R.id.tv_total));
        click(screen.findViewById(R.id.tv_submit));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DistributionDetailEntity picked = (DistributionDetailEntity) shadowOf(screen).getResultIntent().getSerializableExtra("productInfo");
        // Only B1 comes back, so ticking the empty B0 added nothing to the result.
        assertEquals("B1", picked.getBatchJson().get(0).getBatchNumber());
        assertEquals(1, picked.getBatchJson().size());
        // its event handlers stay registered until it is destroyed
        opened.destroy();
    }
}
