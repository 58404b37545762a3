package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.qualityinspection.SelectCodeQualityActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandActivity;
import com.project.buxiaosheng.View.fragment.StockDemandPurchaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rows of the stock demand and of the quality code picker, as the user fills or opens them. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseRowSelectionTest extends WarehouseTestBase {
    @Test
    public void aClearedDemandNumberDropsOutOfTheTotal() {
        StockDemandActivity page = open("com.buxiaosheng.warehouse.STOCK_DEMAND", StockDemandActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View purchase = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockDemandPurchaseFragment) purchase = f.getView();
        }
        EditText number = row(purchase.findViewById(R.id.rv_list), 0).findViewById(R.id.procurement_num_edit);
        number.setText("12");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总需求量:12", text(purchase, R.id.tv_demand_total));
        number.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("总需求量:0", text(purchase, R.id.tv_demand_total));
    }

    @Test
    public void aCodeWhoseIdIsPartOfAnAddedIdIsNotPreselected() {
        String stocks = "[{\"batchNumber\":\"B1\",\"houseName\":\"一号仓\",\"proList\":[{\"stockId\":1,\"value\":\"20\",\"pinNumber\":\"1\",\"total\":1}]}]";
        SelectCodeQualityActivity page = Robolectric.buildActivity(SelectCodeQualityActivity.class, new Intent()
                .putExtra("entity", stocks).putExtra("qualityEntity", "{\"batchNumber\":\"B1\"}").putExtra("ids", "12")
                .putExtra("position", 3).putExtra("childPosition", 0)).setup().get();
        row(page.findViewById(R.id.rv_list), 0);
        click(page.findViewById(R.id.tv_confirm));
        assertEquals("请选择细码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getResultIntent());
    }
}
