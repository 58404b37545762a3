/*
 * Gives ScanCodeActivity a DistributionEntity, returns results from the code picker and the code
 * editor as if they had run, and reads the sums the screen shows. The product helper builds a
 * DistributionDetailEntity from JSON with a given batch list and fixed other fields. The tap
 * helper lays out the list, taps a button on the first row, and returns the activity started for
 * result. The tests check that a code already listed counts once, that an emptied product is
 * dropped, and that picked codes join only the row with the matching houseId.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.EditScanCodeActivity;
import com.project.buxiaosheng.View.activity.distribution.ScanCodeActivity;
import com.project.buxiaosheng.View.activity.distribution.SelectCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The scanned codes of one distribution row: codes picked from stock are merged into that row alone, an emptied
 * product is dropped, and the sums follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest extends HomeTestBase {
    /**
     * Every product has colour id 5, house 1, total 2 and number 20 whatever batches it holds;
     * callers change these with setters where a case needs it.
     */
    private static DistributionDetailEntity product(String batches) {
        return new Gson().fromJson("{\"productName\":\"棉布\",\"productColorName\":\"红\",\"productColorId\":5,\"houseId\":1,"
                + "\"total\":2,\"number\":\"20\",\"batchJson\":" + batches + "}", DistributionDetailEntity.class);
    }

    /**
     * The list is laid out so its rows exist, and only the first row's button is tapped.
     */
    private static ShadowActivity.IntentForResult tap(ScanCodeActivity screen, int button) {
        RecyclerView rows = screen.findViewById(R.id.rvList);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.getChildAt(0).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void codesAddedFromStockMergeAndAnEmptiedProductIsDropped() {
        // as the distribution form hands over one row
        DistributionEntity row = new DistributionEntity();
        row.getDetailJson().add(product("[{\"batchNumber\":\"B1\",\"numberJson\":["
                + "{\"bhsId\":1,\"stockOutNum\":\"10.5\"},{\"bhsId\":2,\"stockOutNum\":\"9.5\"}]}]"));
        // The row's totals match its one product: two codes in one batch, 10.5 + 9.5 = 20.
        row.setTotal(2);
        row.setBatchNum(1);
        row.setProductNum(1);
        row.setNumber("20");
        ScanCodeActivity screen = Robolectric.buildActivity(ScanCodeActivity.class, new Intent()
                .putExtra("productInfo", row).putExtra("comparisonId", 5L)).setup().get();
        assertEquals("2", text(screen, R.id.tvSumRow));
        assertEquals("1", text(screen, R.id.tvSumVariety));

        ShadowActivity.IntentForResult add = tap(screen, R.id.tv_newly_add);
        assertEquals(SelectCodeActivity.class.getName(), add.intent.getComponent().getClassName());
        // an already listed code is not counted twice; a new batch comes in whole
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("productInfo", product(
                "[{\"batchNumber\":\"B1\",\"numberJson\":[{\"bhsId\":2,\"stockOutNum\":\"9.5\"},{\"bhsId\":3,\"stockOutNum\":\"12\"}]},"
                        + "{\"batchNumber\":\"B2\",\"numberJson\":[{\"bhsId\":4,\"stockOutNum\":\"8\"}]}]")));
        // Picked B1 codes 2 and 3 and new batch B2 code 4 merge into B1 codes 1 and 2. Code 2 is
        // already listed, so rows go from 2 to 4, batches from 1 to 2, and the count becomes 10.5
        // + 9.5 + 12 + 8 = 40.
        assertEquals("4", text(screen, R.id.tvSumRow));
        assertEquals("2", text(screen, R.id.tvSumBatch));
        assertEquals("40", text(screen, R.id.tvSumCount));

        ShadowActivity.IntentForResult edit = tap(screen, R.id.tv_delete);
        assertEquals(EditScanCodeActivity.class.getName(), edit.intent.getComponent().getClassName());
        // An edited product with no batches, total 0 and number 0 is what the editor returns when
        // every code of the product is removed.
        DistributionDetailEntity emptied = product("[]");
        emptied.setTotal(0);
        emptied.setNumber("0");
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("productInfo", emptied));
        // The emptied product is removed rather than kept with zeros, so the variety count drops
        // to 0.
        assertEquals("0", text(screen, R.id.tvSumVariety));
        assertEquals("0", text(screen, R.id.tvSumRow));

        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Submitting returns the row with an empty detail list, not one holding the zeroed
        // product.
        assertEquals(0, ((DistributionEntity) shadowOf(screen).getResultIntent().getSerializableExtra("productInfo")).getDetailJson().size());
    }

    @Test
    public void codesPickedForOneWarehouseGoOnlyToThatWarehousesRow() {
        // the same colour held in two warehouses
        DistributionEntity rows = new DistributionEntity();
        // The two products differ only in houseId, 1 and 2.
        rows.getDetailJson().add(product("[{\"batchNumber\":\"B1\",\"numberJson\":[{\"bhsId\":1,\"stockOutNum\":\"10\"}]}]"));
        DistributionDetailEntity second = product("[{\"batchNumber\":\"B9\",\"numberJson\":[{\"bhsId\":7,\"stockOutNum\":\"5\"}]}]");
        second.setHouseId(2);
        rows.getDetailJson().add(second);
        ScanCodeActivity screen = Robolectric.buildActivity(ScanCodeActivity.class, new Intent()
                .putExtra("productInfo", rows).putExtra("comparisonId", 5L)).setup().get();

        // The first row is the house-1 product, so the picker opens for that one.
        ShadowActivity.IntentForResult add = tap(screen, R.id.tv_newly_add);
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("productInfo", product(
                "[{\"batchNumber\":\"B1\",\"numberJson\":[{\"bhsId\":3,\"stockOutNum\":\"12\"}]}]")));
        // Rows are 1 + 1 + 1 new = 3 and the count is 10 + 5 + 12 = 27. Code 3 joins only the
        // house-1 product's B1, and the house-2 product keeps its single code.
        assertEquals("3", text(screen, R.id.tvSumRow));
        assertEquals("27", text(screen, R.id.tvSumCount));
    }
}
