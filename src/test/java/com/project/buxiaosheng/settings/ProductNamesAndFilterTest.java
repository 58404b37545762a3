/*
 * Tests for the store form, a product's customer and supplier name lists, the product list filter
 * and the aliased product picker. Screens opened for a result are built from the intent the opener
 * started. Their result intent is fed back with `receiveResult`, so the opener's refresh can be
 * checked. Requests are matched by path on `backend`. The `last` helper reads the most recent
 * request when a path is hit more than once.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.AddStoresActivity;
import com.project.buxiaosheng.View.activity.setting.CustomerNameListActivity;
import com.project.buxiaosheng.View.activity.setting.ProductActivity;
import com.project.buxiaosheng.View.activity.setting.ProductInfoFilterActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductWithAliasActivity;
import com.project.buxiaosheng.View.activity.setting.SupplyNameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.BackendStandIn;

/** The store form, a product's customer and supplier names, the product filter and the aliased product picker. */
@RunWith(RobolectricTestRunner.class)
public class ProductNamesAndFilterTest extends SettingsTestBase {

    /**
     * Waits until `path` has received at least one request and returns the latest. This is needed
     * where a screen sends the same path again after reloading.
     */
    private BackendStandIn.Request last(String path) throws InterruptedException {
        return waitFor(() -> {
            List<BackendStandIn.Request> sent = backend.requests(path);
            return sent.isEmpty() ? null : sent.get(sent.size() - 1);
        });
    }

    @Test
    public void storeButtonOpensTheStoreFormToAddOrEdit() {
        Intent open = new Intent("com.buxiaosheng.setting.STORE");
        assertEquals(AddStoresActivity.class.getName(), context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // Without a "model" extra the store form opens in add mode, shown by its title.
        assertEquals("添加分店", text(Robolectric.buildActivity(AddStoresActivity.class, open.setClass(context, AddStoresActivity.class)).setup().get(), R.id.tv_title));
        // A "model" extra switches the same form to edit mode, and the title changes with it.
        AddStoresActivity edit = Robolectric.buildActivity(AddStoresActivity.class, new Intent(open).putExtra("model", "分店1")).setup().get();
        assertEquals("修改分店", text(edit, R.id.tv_title));
    }

    @Test
    public void aProductsCustomerAndSupplierNamesAreListedDeletedAndCounted() throws Exception {
        backend.put("product/product_detail.do", "{\"code\":200,\"data\":{\"name\":\"纯棉布\",\"proType\":0,\"storageType\":0,\"imgs\":\"\",\"imgsTwo\":\"\"}}");
        backend.put("product/customer_product_list.do", "{\"code\":200,\"data\":[{\"id\":21,\"customerName\":\"恒达\",\"productName\":\"恒达棉\"},"
                + "{\"id\":22,\"customerName\":\"华美\",\"productName\":\"华美棉\"}]}");
        backend.put("product/factory_product_list.do", "{\"code\":200,\"data\":[{\"id\":31,\"factoryName\":\"华纺\",\"productName\":\"华纺棉\"}]}");
        // The product id 51 comes from the "id" extra. The name list screens receive it from the
        // product form.
        AddProductActivity product = Robolectric.buildActivity(AddProductActivity.class, new Intent().putExtra("id", 51)).setup().get();

        click(product.findViewById(R.id.ll_customer));
        // The customer list is started for a result, so the form can update its count when the
        // list closes.
        Intent names = shadowOf(product).getNextStartedActivityForResult().intent;
        CustomerNameListActivity customers = Robolectric.buildActivity(CustomerNameListActivity.class, names).setup().get();
        RecyclerView rows = customers.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2));
        // The list is fetched for the product the form was opened with.
        assertEquals("51", backend.requests("product/customer_product_list.do").get(0).field("productId"));
        assertEquals("华美棉", ((TextView) row(rows, 1).findViewById(R.id.txt_product_name)).getText().toString());
        click(row(rows, 1).findViewById(R.id.txt_action));
        // The action view in row 1 sends the enable or disable request for that row's id, 22.
        assertEquals("22", last("product/set_product_enabled.do").field("id"));
        // After the action the list fetches itself again, which is the second request on this
        // path.
        assertTrue(waitFor(() -> backend.requests("product/customer_product_list.do").size() == 2));
        click(customers.findViewById(R.id.iv_back));
        // The list's result intent is delivered to the product form. The customer count shown is
        // taken from it.
        shadowOf(product).receiveResult(names, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        // The reloaded list still holds two rows, so the count passed back is 2.
        assertEquals("共2个", text(product, R.id.tv_customer_num));

        click(product.findViewById(R.id.ll_factory));
        Intent supply = shadowOf(product).getNextStartedActivityForResult().intent;
        SupplyNameListActivity suppliers = Robolectric.buildActivity(SupplyNameListActivity.class, supply).setup().get();
        RecyclerView rows2 = suppliers.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows2.getAdapter()).getData().size() == 1));
        assertEquals("华纺", ((TextView) row(rows2, 0).findViewById(R.id.factory_name_tv)).getText().toString());
        click(row(rows2, 0).findViewById(R.id.delete_iv));
        // Deleting a supplier row sends a state-reset request with that row's id, 31.
        assertEquals("31", last("product/reset_product_state.do").field("id"));
        click(suppliers.findViewById(R.id.iv_back));
        shadowOf(product).receiveResult(supply, Activity.RESULT_OK, shadowOf(suppliers).getResultIntent());
        // The supplier list reloaded with one row, so the form shows a count of 1.
        assertEquals("共1个", text(product, R.id.tv_supply_num));
    }

    @Test
    public void filterChosenForTheProductListReloadsItWithTheFilter() throws Exception {
        ProductActivity list = Robolectric.buildActivity(ProductActivity.class).setup().get();
        click(list.findViewById(R.id.m_filter));
        Intent filter = shadowOf(list).getNextStartedActivityForResult().intent;
        ProductInfoFilterActivity screen = Robolectric.buildActivity(ProductInfoFilterActivity.class, filter).setup().get();
        // In the status list, row 1 maps to status "1". In the type list, row 3 maps to proType
        // "1", as the final request shows.
        click(row(screen.findViewById(R.id.rv_status), 1));
        click(row(screen.findViewById(R.id.rv_type), 3));
        click(screen.findViewById(R.id.ll_comfirm));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The product list sends one request on opening, before any filter is applied.
        assertTrue(waitFor(() -> backend.requests("product/product_list.do").size() == 1));
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Receiving the filter result makes the list request again, now with the chosen values.
        assertTrue(waitFor(() -> backend.requests("product/product_list.do").size() == 2));
        BackendStandIn.Request sent = last("product/product_list.do");
        assertEquals("1", sent.field("status"));
        assertEquals("1", sent.field("proType"));
        // Nothing was chosen for source, so no source field is sent.
        assertEquals(null, sent.field("source"));
    }

    @Test
    public void aliasedProductPickerHandsTheTappedProductBack() throws Exception {
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":41,\"name\":\"纯棉布\",\"alias\":\"精棉\",\"unitName\":\"米\",\"unitId\":3}]}");
        // as the direct storage page opens it
        SelectProductWithAliasActivity screen = Robolectric.buildActivity(SelectProductWithAliasActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        assertEquals("选择产品", text(screen, R.id.tv_title));
        RecyclerView rows = screen.findViewById(R.id.rv_search);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
        // With type 2, the product request carries businessId "4".
        assertEquals("4", backend.requests("product/fun_product_list.do").get(0).field("businessId"));
        assertEquals("精棉", ((TextView) row(rows, 0).findViewById(R.id.tv_tag)).getText().toString());
        click(row(rows, 0));
        // With type 2, tapping a product ends the picker with result code 1 and a
        // `FormulaItemEntity` holding the product's id and unit.
        assertEquals(1, shadowOf(screen).getResultCode());
        FormulaItemEntity picked = (FormulaItemEntity) shadowOf(screen).getResultIntent().getSerializableExtra("entity");
        assertEquals(41, picked.getProductId());
        assertEquals("米", picked.getUnitName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aliasedProductPickerOfTypeOneMarksTheTappedProductAndStaysOpen() throws Exception {
        // The list reply is stored before the picker is built, because the picker requests it when
        // it opens.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":41,\"name\":\"纯棉布\"},{\"id\":42,\"name\":\"涤纶布\"}]}");
        SelectProductWithAliasActivity screen = Robolectric.buildActivity(SelectProductWithAliasActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_search);
        List<FunProductListEntity> products = ((BaseQuickAdapter<FunProductListEntity, ?>) rows.getAdapter()).getData();
        assertTrue(waitFor(() -> products.size() == 2));
        click(row(rows, 1));
        assertFalse(screen.isFinishing());
        // With type 1, a tap sets no result and the picker stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Only the tapped product's select flag is set, so a single product is marked at a time.
        assertEquals(false, field(products.get(0), "select"));
        assertEquals(true, field(products.get(1), "select"));
    }
}
