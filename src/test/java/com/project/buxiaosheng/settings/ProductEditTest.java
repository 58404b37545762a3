/*
 * Tests opening an existing product from the product list and saving it back. Canned replies
 * supply the list, the group and unit options, the product detail and its colours. The list screen
 * is built from the settings action, its second row is tapped, and the started intent is used to
 * build the product form. The test checks the fields the form fills from the detail reply, then
 * edits the remark and inspects the save request.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.ProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

/** A product opened from the settings hub's product list, with the counts of its customer and supplier names. */
@RunWith(RobolectricTestRunner.class)
public class ProductEditTest extends SettingsTestBase {

    @Test
    public void aProductWithNameCountsOpensWithItsStatusRemarkAndColoursAndSaves() throws Exception {
        backend.put("product/product_list.do", "{\"code\":200,\"data\":[{\"id\":51,\"name\":\"纯棉布\"},{\"id\":52,\"name\":\"真丝\"}]}");
        backend.put("product/product_select_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"棉类\"}]}");
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"米\"}]}");
        // The detail reply carries the customer and supplier name counts (2 and 1) and status 1.
        // The form shows these without fetching the name lists.
        backend.put("product/product_detail.do", "{\"code\":200,\"data\":{\"name\":\"真丝\",\"groupId\":2,\"unitId\":3,\"proType\":0,\"storageType\":0,"
                + "\"cusProductNum\":2,\"facProductNum\":1,\"status\":1,\"remark\":\"头缸\",\"imgs\":\"\",\"imgsTwo\":\"\"}}");
        backend.put("product/product_color_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"1#\"},{\"id\":9,\"name\":\"2#\"}]}");
        Intent open = new Intent("com.buxiaosheng.setting.PRODUCT");
        // The settings action must resolve to the product list screen through the manifest, or the
        // hub's button would open nothing.
        assertEquals(ProductActivity.class.getName(), context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ProductActivity list = Robolectric.buildActivity(ProductActivity.class, open).setup().get();
        RecyclerView products = list.findViewById(R.id.product_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 2));
        // Row 1 is product 52. Its id travels in the intent the list starts, so the form loads
        // product 52.
        click(row(products, 1));
        AddProductActivity screen = Robolectric.buildActivity(AddProductActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView colours = screen.findViewById(R.id.tv_color_size);
        assertTrue(waitFor(() -> "共2色".equals(colours.getText().toString())));
        // The colour count only appears after the colour list for the opened product's id has been
        // fetched.
        assertEquals("52", backend.requests("product/product_color_list.do").get(0).field("productId"));
        assertEquals("共2个", text(screen, R.id.tv_customer_num));
        assertEquals("共1个", text(screen, R.id.tv_supply_num));
        // Status 1 is displayed with the text shown here, and is sent back unchanged as "1" on
        // save.
        assertEquals("停用", text(screen, R.id.tv_status));
        assertEquals("头缸", text(screen, R.id.et_remark));

        ((EditText) screen.findViewById(R.id.et_remark)).setText("二缸");
        click(screen.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request save = sent("product/save_product.do");
        assertEquals("52", save.field("id"));
        // The status was not touched, so it goes back as the value loaded from the detail reply.
        assertEquals("1", save.field("status"));
        assertEquals("二缸", save.field("remark"));
        // The save request includes the colours loaded for the product, serialized as JSON in
        // `colorItems`.
        assertTrue(save.field("colorItems"), save.field("colorItems").contains("\"2#\""));
    }
}
