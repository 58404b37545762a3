package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.SalesDemandActivity;
import com.project.buxiaosheng.View.adapter.SalesDemandAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sales demand's order rows as the user fills them. */
@RunWith(RobolectricTestRunner.class)
public class SalesRowSelectionTest extends SalesTestBase {
    @Test
    public void aProductNameRetypedAfterPickingNoLongerCarriesThePickedProduct() throws Exception {
        backend.put("product/fun_product_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":5,\"name\":\"雪纺\",\"shearPrice\":\"10\"}]}");
        SalesDemandActivity demand = Robolectric.buildActivity(SalesDemandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesDemandActivity.class)).setup().get();
        RecyclerView rows = demand.findViewById(R.id.rv_sales);
        View item = row(rows, 0);
        AutoCompleteTextView name = item.findViewById(R.id.et_product_name);
        name.setText("雪纺");
        assertTrue(waitFor(() -> name.getAdapter().getCount() > 0));
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(5, ((SalesDemandAdapter) rows.getAdapter()).getData().get(0).getProductId());

        name.setText("棉麻");
        assertEquals(-1, ((SalesDemandAdapter) rows.getAdapter()).getData().get(0).getProductId());
        assertEquals("", text(item.findViewById(R.id.et_product_price)));
    }
}
