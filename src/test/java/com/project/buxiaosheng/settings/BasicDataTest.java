/*
 * Exercises the lookup and settings screens under Robolectric: vendors, subjects, customer and
 * supplier product names, shelves, warehouses, products, product groups, customers, production
 * plans and the video page. Each test primes the backend with JSON answers per request path, and
 * for paged lists per page through a "/pageNo=N" suffix. It builds an activity, awaits the
 * asynchronous loads that fill its views, then drives clicks, choice dialogs and popups. Screens
 * opened by a click are followed by building the next activity from the intent the previous one
 * recorded. Checks fall on the recorded request fields or on the result the activity sets.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.ui.PlayerView;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddCustomerNameActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.AddSubjectActivity;
import com.project.buxiaosheng.View.activity.setting.ClientActivity;
import com.project.buxiaosheng.View.activity.setting.ProductActivity;
import com.project.buxiaosheng.View.activity.setting.ProductionPlanningActivity;
import com.project.buxiaosheng.View.activity.setting.ProductGroupActivity;
import com.project.buxiaosheng.View.activity.setting.AddSupplyNameActivity;
import com.project.buxiaosheng.View.activity.setting.AddVendorActivity;
import com.project.buxiaosheng.View.activity.setting.PlayVideoActivity;
import com.project.buxiaosheng.View.activity.setting.SelectProductActivity;
import com.project.buxiaosheng.View.activity.setting.ShelvesManageActivity;
import com.project.buxiaosheng.View.activity.setting.SubjectActivity;
import com.project.buxiaosheng.View.activity.setting.VendorActivity;
import com.project.buxiaosheng.View.activity.setting.AddWareHouseActivity;
import com.project.buxiaosheng.View.activity.setting.WareHouseActivity;
import com.project.buxiaosheng.View.activity.weaving.PlanningDetailActivity;
import com.project.buxiaosheng.Widget.DeleteEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.BackendStandIn;

/** Vendors, subjects, customer product names, shelves, plan details and the video page. */
@RunWith(RobolectricTestRunner.class)
public class BasicDataTest extends SettingsTestBase {

    /**
     * The lambda yields null while nothing has been sent to path, so waitFor returns the first
     * recorded request itself rather than a boolean; callers read its fields directly.
     */
    private BackendStandIn.Request first(String path) throws InterruptedException {
        return waitFor(() -> backend.requests(path).isEmpty() ? null : backend.requests(path).get(0));
    }

    /**
     * Taps a row of the most recently shown dialog's list_view, so it only works right after the
     * click that opened a choice dialog; position is zero-based.
     */
    private static void choose(int position) {
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), position));
    }

    /**
     * Returns the content view of the most recent popup window, which is how the group and unit
     * pickers of the product screen are reached.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void vendorOpenedFromTheListIsEditedAndSubmittedWithItsId() throws Exception {
        // Row id 31 must travel in the edit intent, and the detail answer then fills the edit
        // form.
        backend.put("vendor/vendor_list.do", "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"华纺\"}]}");
        // Type 1 is expected to show as "生产商", and the empty initialValue leaves the arrears field
        // for the test to fill.
        backend.put("vendor/vendor.do", "{\"code\":200,\"data\":{\"id\":31,\"name\":\"华纺\",\"type\":1,\"status\":0,\"initialValue\":\"\"}}");
        VendorActivity list = Robolectric.buildActivity(VendorActivity.class).setup().get();
        // The list's first request asks for type "0".
        assertEquals("0", first("vendor/vendor_list.do").field("type"));
        RecyclerView vendors = list.findViewById(R.id.rvVendor);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) vendors.getAdapter()).getData().size() == 1));
        click(row(vendors, 0));
        Intent edit = shadowOf(list).getNextStartedActivity();

        AddVendorActivity screen = Robolectric.buildActivity(AddVendorActivity.class, edit).setup().get();
        TextView type = screen.findViewById(R.id.tv_add_vendor_type);
        // The type label is awaited because the detail answer arrives after setup; until then the
        // screen shows no loaded type.
        assertTrue(waitFor(() -> "生产商".equals(type.getText().toString())));
        click(screen.findViewById(R.id.ll_add_vendor_select_type));
        // Row 2 of the type dialog is later sent as type "2", so the dialog position maps straight
        // onto the sent type.
        choose(2);
        ((EditText) screen.findViewById(R.id.et_add_vendor_arrear)).setText("80");
        click(screen.findViewById(R.id.tv_add_vendor_comfirm));
        BackendStandIn.Request sent = first("vendor/submit_vendor.do");
        assertEquals("31", sent.field("id"));
        assertEquals("2", sent.field("type"));
        assertEquals("80", sent.field("initialValue"));
        // The name was never edited, so it still comes from the loaded detail, and id 31 shows the
        // update path was taken.
        assertEquals("华纺", sent.field("name"));
    }

    @Test
    public void subjectNeedsAGroupAndSubjectsAreChosenFromTheirTab() throws Exception {
        // Built with no extras, so the screen adds a new subject rather than editing one.
        AddSubjectActivity add = Robolectric.buildActivity(AddSubjectActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("差旅费");
        click(add.findViewById(R.id.tv_save));
        // Without a chosen group the save must send nothing; the pause gives a wrongly sent
        // request time to be recorded first.
        Thread.sleep(300);
        assertTrue(backend.requests("subject/add_subject.do").isEmpty());
        click(add.findViewById(R.id.ll_select_group));
        // Group row 1 is sent as type "1", and status defaults to "0".
        choose(1);
        click(add.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = first("subject/add_subject.do");
        assertEquals("1", sent.field("type"));
        assertEquals("0", sent.field("status"));

        backend.put("subject/subject_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"办公费\"}]}");
        // canSelect puts the list in pick mode, so tapping a row returns the subject as the result
        // instead of opening it.
        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class, new Intent().putExtra("canSelect", true)).setup().get();
        ViewPager pages = subjects.findViewById(R.id.vp_subject);
        assertEquals(4, pages.getAdapter().getCount());
        // ViewPager creates page views after setup, so the first page may not exist yet; the
        // lambda returns its list only once that list holds the one subject.
        RecyclerView first = waitFor(() -> {
            RecyclerView rv = pages.getChildCount() == 0 ? null : pages.getChildAt(0).findViewById(R.id.rvSubject);
            return rv != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 ? rv : null;
        });
        // the pager builds the first two tabs, and their requests may arrive in either order
        assertTrue(backend.requests("subject/subject_list.do").stream().anyMatch(r -> "0".equals(r.field("type"))));
        click(row(first, 0));
        // Result code 1 is Activity.RESULT_FIRST_USER, and the entity extra holds the tapped row
        // as a SubjectListEntity.
        assertEquals(1, shadowOf(subjects).getResultCode());
        assertEquals("办公费", ((SubjectListEntity) shadowOf(subjects).getResultIntent().getSerializableExtra("entity")).getName());
    }

    @Test
    public void subjectOpenedForEditWhoseDetailFailedIsNotAddedAsANewOne() throws Exception {
        // A code 500 answer is turned into a toast showing its message.
        backend.put("subject/subject_detail.do", "{\"code\":500,\"message\":\"科目不存在\"}");
        // The id extra opens the screen in edit mode even though its detail will fail to load.
        AddSubjectActivity edit = Robolectric.buildActivity(AddSubjectActivity.class, new Intent().putExtra("id", 4)).setup().get();
        assertTrue(waitFor(() -> "科目不存在".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) edit.findViewById(R.id.et_name)).setText("办公费");
        click(edit.findViewById(R.id.ll_select_group));
        choose(0);
        click(edit.findViewById(R.id.tv_save));
        // The failed detail must not turn the screen into an add screen: saving sends nothing to
        // add_subject, and the pause lets a wrong request arrive before the check.
        Thread.sleep(300);
        assertTrue(backend.requests("subject/add_subject.do").isEmpty());
    }

    @Test
    public void customerProductNameIsLoadedAndSavedWithItsColours() throws Exception {
        // The loaded record names customer 7 and one colour, both of which must reach the update
        // request.
        backend.put("product/customer_product_info.do", "{\"code\":200,\"data\":{\"customer\":{\"customerId\":7,\"customerName\":\"甲客户\",\"productName\":\"客户叫法\"},"
                + "\"customerColor\":[{\"colorId\":1,\"colorName\":\"红\",\"onColorName\":\"1#\"}]}}");
        AddCustomerNameActivity screen = Robolectric.buildActivity(AddCustomerNameActivity.class,
                new Intent().putExtra("id", 9).putExtra("productId", 3).putExtra("productName", "纯棉")).setup().get();
        TextView customer = screen.findViewById(R.id.tv_customer);
        // The customer label is awaited because it is only set once the info request is answered.
        assertTrue(waitFor(() -> "甲客户".equals(customer.getText().toString())));
        click(screen.findViewById(R.id.tv_ensure));
        BackendStandIn.Request sent = first("product/update_customer_product.do");
        assertEquals("9", sent.field("id"));
        assertEquals("7", sent.field("customerId"));
        // colorJson is checked by containment since only the loaded colour name matters here.
        assertTrue(sent.field("colorJson").contains("红"));
    }

    @Test
    public void aRetypedCustomerOrVendorIsNotSavedUnderTheLoadedOne() throws Exception {
        backend.put("product/customer_product_info.do", "{\"code\":200,\"data\":{\"customer\":{\"customerId\":7,\"customerName\":\"甲客户\",\"productName\":\"客户叫法\"},\"customerColor\":[]}}");
        AddCustomerNameActivity customers = Robolectric.buildActivity(AddCustomerNameActivity.class,
                new Intent().putExtra("id", 9).putExtra("productId", 3).putExtra("productName", "纯棉")).setup().get();
        TextView customer = customers.findViewById(R.id.tv_customer);
        assertTrue(waitFor(() -> "甲客户".equals(customer.getText().toString())));
        // Typing over the loaded customer name must drop the loaded id: the update goes out with
        // customerId "0" instead of 7.
        customer.setText("乙客户");
        click(customers.findViewById(R.id.tv_ensure));
        assertEquals("0", first("product/update_customer_product.do").field("customerId"));

        backend.put("product/factory_product_info.do", "{\"code\":200,\"data\":{\"factory\":{\"factoryId\":8,\"factoryName\":\"华纺\",\"productName\":\"厂商叫法\"},\"factoryColor\":[]}}");
        AddSupplyNameActivity vendors = Robolectric.buildActivity(AddSupplyNameActivity.class,
                new Intent().putExtra("id", 9).putExtra("productId", 3).putExtra("productName", "纯棉")).setup().get();
        TextView vendor = vendors.findViewById(R.id.tv_add_supply_name_SupplyName);
        assertTrue(waitFor(() -> "华纺".equals(vendor.getText().toString())));
        // The same holds for the supplier screen: a retyped name sends factoryId "0" instead of 8.
        vendor.setText("华纺二厂");
        click(vendors.findViewById(R.id.tv_confirm));
        assertEquals("0", first("product/update_factory_product.do").field("factoryId"));
    }

    @Test
    public void newCustomerAndSupplierProductNamesAreSavedAsNewOnes() throws Exception {
        // With no id extra both screens add new records; the colors extra is a JSON array of
        // product colours, and one intent is reused for both screens.
        Intent add = new Intent().putExtra("productId", 3).putExtra("productName", "纯棉").putExtra("colors", "[{\"id\":1,\"name\":\"红\"}]");
        AddCustomerNameActivity customers = Robolectric.buildActivity(AddCustomerNameActivity.class, add).setup().get();
        ((EditText) customers.findViewById(R.id.tv_customer_name)).setText("客户叫法");
        click(customers.findViewById(R.id.tv_ensure));
        // With no id the customer screen saves through save_customer_product rather than the
        // update path.
        assertEquals("客户叫法", first("product/save_customer_product.do").field("productName"));

        AddSupplyNameActivity vendors = Robolectric.buildActivity(AddSupplyNameActivity.class, add).setup().get();
        ((EditText) vendors.findViewById(R.id.tv_add_supply_name_Supply)).setText("厂商叫法");
        click(vendors.findViewById(R.id.tv_confirm));
        assertEquals("厂商叫法", first("product/save_factory_product.do").field("productName"));
    }

    @Test
    public void shelvesArePartitionedAndTheirCountGoesBackToTheWarehouse() throws Exception {
        // One partition holding one shelf, so the saved shelvesJson must still contain shelf A-1.
        backend.put("house/shelves_list.do", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"A区\",\"shelvesList\":[{\"id\":2,\"name\":\"A-1\"}]}]}");
        ShelvesManageActivity screen = Robolectric.buildActivity(ShelvesManageActivity.class,
                new Intent().putExtra("id", 6).putExtra("name", "一号仓")).setup().get();
        RecyclerView partitions = screen.findViewById(R.id.rv_partition);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) partitions.getAdapter()).getData().size() == 1));
        assertEquals("6", backend.requests("house/shelves_list.do").get(0).field("houseId"));
        // A shelf is added to the loaded partition, then an empty partition is added before
        // saving.
        click(row(partitions, 0).findViewById(R.id.ll_add_shelf));
        click(screen.findViewById(R.id.ll_add_partition));
        click(screen.findViewById(R.id.tv_save));
        assertTrue(first("house/save_shelves.do").field("shelvesJson").contains("A-1"));
        // The result is set only after the save answer arrives, so it is awaited; starting from
        // one loaded shelf, num comes back as 2.
        assertTrue(waitFor(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK));
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("num", 0));
    }

    @Test
    public void planDetailShowsItsHeaderAndProcedures() throws Exception {
        // The header comes from pricingPlan and each procedure row from productJson.
        backend.put("production/planning_detail.do", "{\"code\":200,\"data\":{\"pricingPlan\":{\"planName\":\"春季计划\",\"productName\":\"纯棉\",\"demand\":\"100\",\"unitName\":\"米\"},"
                + "\"productJson\":[{\"procedureName\":\"织布\",\"procedureSort\":0,\"factoryJson\":[]}]}}");
        PlanningDetailActivity screen = Robolectric.buildActivity(PlanningDetailActivity.class, new Intent().putExtra("id", 12)).setup().get();
        TextView name = screen.findViewById(R.id.tv_plan_name);
        assertTrue(waitFor(() -> "春季计划".equals(name.getText().toString())));
        // Demand and unit are joined by one space, so "100" and "米" show as "100 米".
        assertEquals("100 米", ((TextView) screen.findViewById(R.id.tv_plan_demand)).getText().toString());
        assertEquals("12", backend.requests("production/planning_detail.do").get(0).field("id"));
        RecyclerView procedures = screen.findViewById(R.id.rv_procedure);
        // Procedure rows use a layout whose name view is tv_supplier_plan_detail_name.
        assertEquals("织布", ((TextView) row(procedures, 0).findViewById(R.id.tv_supplier_plan_detail_name)).getText().toString());
    }

    @Test
    public void videoPageStartsPlayingTheProductsVideoWhenPlayIsPressed() throws Exception {
        // The video URL points at the backend's base URL, so playback needs no outside host.
        PlayVideoActivity screen = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("url", backend.baseUrl() + "video.mp4")).setup().get();
        PlayerView player = screen.findViewById(R.id.player);
        // The player must not start on its own after setup.
        assertFalse(player.getPlayer().getPlayWhenReady());
        // Clicking the PlayerView's second child is expected to switch playWhenReady on.
        click(((ViewGroup) player).getChildAt(1));
        assertTrue(player.getPlayer().getPlayWhenReady());
    }

    @Test
    public void warehouseIsEditedFromTheListAndItsShelvesAreManagedFromIt() throws Exception {
        backend.put("house/warehouse_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"一号仓\"}]}");
        // Status 1 must show as "不可用", and shelvesNumber 3 as "货架号：3".
        backend.put("house/warehouse_detail.do", "{\"code\":200,\"data\":{\"id\":6,\"name\":\"一号仓\",\"status\":1,\"shelvesNumber\":3}}");
        WareHouseActivity list = Robolectric.buildActivity(WareHouseActivity.class).setup().get();
        RecyclerView houses = list.findViewById(R.id.rv_warehouse);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) houses.getAdapter()).getData().size() == 1));
        click(row(houses, 0));
        AddWareHouseActivity screen = Robolectric.buildActivity(AddWareHouseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView shelves = screen.findViewById(R.id.tv_shelves);
        assertTrue(waitFor(() -> "货架号：3".equals(shelves.getText().toString())));
        assertEquals("不可用", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());

        // The shelves row opens ShelvesManageActivity carrying warehouse id 6, the same id later
        // sent as houseId by that screen.
        click(screen.findViewById(R.id.ll_shelves));
        Intent manage = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShelvesManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(6, manage.getIntExtra("id", -1));

        ((EditText) screen.findViewById(R.id.et_name)).setText("二号仓");
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = first("house/update_warehouse.do");
        assertEquals("6", sent.field("id"));
        assertEquals("二号仓", sent.field("name"));
        // Only the name was changed, so id and status go back as loaded from the detail.
        assertEquals("1", sent.field("status"));
    }

    @Test
    public void supplierProductNameIsLoadedAndSavedByItsConfirmButton() throws Exception {
        backend.put("product/factory_product_info.do", "{\"code\":200,\"data\":{\"factory\":{\"factoryId\":8,\"factoryName\":\"华纺\",\"productName\":\"厂商叫法\"},"
                + "\"factoryColor\":[{\"colorId\":1,\"colorName\":\"蓝\",\"onColorName\":\"1#\"}]}}");
        AddSupplyNameActivity screen = Robolectric.buildActivity(AddSupplyNameActivity.class,
                new Intent().putExtra("id", 9).putExtra("productId", 3).putExtra("productName", "纯棉")).setup().get();
        TextView vendor = screen.findViewById(R.id.tv_add_supply_name_SupplyName);
        assertTrue(waitFor(() -> "华纺".equals(vendor.getText().toString())));
        click(screen.findViewById(R.id.tv_confirm));
        BackendStandIn.Request sent = first("product/update_factory_product.do");
        assertEquals("9", sent.field("id"));
        assertEquals("8", sent.field("factoryId"));
        // productId comes from the intent extra, while id 9 and factoryId 8 come from the loaded
        // record.
        assertEquals("3", sent.field("productId"));
        assertTrue(sent.field("colorJson").contains("蓝"));
    }

    @Test
    public void productPickerReturnsTheTappedProduct() throws Exception {
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":41,\"name\":\"纯棉布\",\"unitName\":\"米\"}]}");
        // Type 2 is passed in; the list is expected to ask for page "1" first.
        SelectProductActivity screen = Robolectric.buildActivity(SelectProductActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView products = screen.findViewById(R.id.rv_search);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 1));
        assertEquals("1", backend.requests("product/fun_product_list.do").get(0).field("pageNo"));
        click(row(products, 0));
        // The tapped row comes back with result code 1 as a FormulaItemEntity, whose product name
        // and id come from the row's name and id.
        assertEquals(1, shadowOf(screen).getResultCode());
        FormulaItemEntity picked = (FormulaItemEntity) shadowOf(screen).getResultIntent().getSerializableExtra("entity");
        assertEquals("纯棉布", picked.getProductName());
        assertEquals(41, picked.getProductId());
    }

    @Test
    public void productOpenedFromTheListIsFilledAfterItsGroupsAndUnitsAndSavedWithThem() throws Exception {
        backend.put("product/product_list.do", "{\"code\":200,\"data\":[{\"id\":51,\"name\":\"纯棉布\"}]}");
        backend.put("product/product_select_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"棉类\"}]}");
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"米\"}]}");
        // The detail gives the group and unit only as ids 2 and 3, so "棉类" and "米" can only be
        // shown by matching them against the group and unit lists primed above.
        backend.put("product/product_detail.do", "{\"code\":200,\"data\":{\"name\":\"纯棉布\",\"groupId\":2,\"unitId\":3,\"proType\":0,\"storageType\":0,\"imgs\":\"\",\"imgsTwo\":\"\"}}");
        ProductActivity list = Robolectric.buildActivity(ProductActivity.class).setup().get();
        RecyclerView products = list.findViewById(R.id.product_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 1));
        click(row(products, 0));
        AddProductActivity screen = Robolectric.buildActivity(AddProductActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView unit = screen.findViewById(R.id.tv_unit);
        // The unit label is awaited because it appears only after the detail and the unit list
        // have both been answered.
        assertTrue(waitFor(() -> "米".equals(unit.getText().toString())));
        assertEquals("棉类", ((TextView) screen.findViewById(R.id.tv_group)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_name)).setText("精梳棉布");
        click(screen.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request sent = first("product/save_product.do");
        // Id 51 comes from the list row, so the product is saved through save_product as an update
        // of that record.
        assertEquals("51", sent.field("id"));
        assertEquals("精梳棉布", sent.field("name"));
        assertEquals("3", sent.field("unitId"));
        assertEquals("2", sent.field("groupId"));
    }

    @Test
    public void aNewProductIsAddedWithAUnitTypedInItsUnitPopup() throws Exception {
        backend.put("product/product_select_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"棉类\"}]}");
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"米\"}]}");
        // No extras, so the screen adds a new product.
        AddProductActivity screen = Robolectric.buildActivity(AddProductActivity.class).setup().get();
        click(screen.findViewById(R.id.ll_select_group));
        RecyclerView groups = popup().findViewById(R.id.rvGroups);
        // The group popup fills asynchronously, so its first row is awaited before the tap.
        assertTrue(waitFor(() -> row(groups, 0) != null));
        click(row(groups, 0));

        click(screen.findViewById(R.id.ll_select_unit));
        View units = popup();
        // The unit list answer is replaced before the new unit is saved, so the reload after
        // save_unit shows two units and row 1 is the new one with id 5.
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"米\"},{\"id\":5,\"name\":\"码\"}]}");
        ((EditText) units.findViewById(R.id.add_unit_edit)).setText("码");
        click(units.findViewById(R.id.tv_add));
        assertEquals("码", first("product/save_unit.do").field("name"));
        RecyclerView unitList = units.findViewById(R.id.unit_recycler_view);
        assertTrue(waitFor(() -> row(unitList, 1) != null));
        click(row(unitList, 1));

        ((EditText) screen.findViewById(R.id.et_name)).setText("纯棉布");
        click(screen.findViewById(R.id.ll_add_color));
        // Simulates the colour screen returning result code 1 with a JSON colour list, which the
        // add request must carry in colorItems.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 1, new Intent().putExtra("color", "[{\"name\":\"1#\",\"alias\":\"\"}]"));
        click(screen.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request sent = first("product/add_product.do");
        assertEquals("纯棉布", sent.field("name"));
        assertEquals("2", sent.field("groupId"));
        // unitId "5" proves the unit typed in the popup, not the first listed unit, was used.
        assertEquals("5", sent.field("unitId"));
        assertTrue(sent.field("colorItems").contains("1#"));
    }

    @Test
    public void customersAreListedPerTabAndNewOnesAreAddedFromTheHeader() throws Exception {
        backend.put("customer/customers.do", "{\"code\":200,\"data\":[{\"id\":61,\"name\":\"甲客户\"}]}");
        ClientActivity screen = Robolectric.buildActivity(ClientActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.vp_client);
        // The first tab's list is awaited until it holds the one customer, because the pager
        // builds its pages after setup.
        RecyclerView first = waitFor(() -> {
            RecyclerView rv = pages.getChildCount() == 0 ? null : pages.getChildAt(0).findViewById(R.id.rv_client_list);
            return rv != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 ? rv : null;
        });
        assertEquals("1", backend.requests("customer/customers.do").get(0).field("pageNo"));
        click(screen.findViewById(R.id.iv_add_client));
        // The header add icon opens the sales AddClientActivity, checked by class name.
        assertEquals("com.project.buxiaosheng.View.activity.sales.AddClientActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clientListOpensWhenTheCompanyHasNoLabels() throws Exception {
        // A null labels list must not close the client screen.
        backend.put("customer/labels.do", "{\"code\":200,\"data\":null}");
        ClientActivity screen = Robolectric.buildActivity(ClientActivity.class).setup().get();
        assertTrue(waitFor(() -> !backend.requests("customer/labels.do").isEmpty()));
        Thread.sleep(300);
        // Running pending main-thread work after the labels answer makes any reaction to the null
        // data happen before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void productGroupsArePickedOrDeletedInManageMode() throws Exception {
        backend.put("product/product_option_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"棉类\"},{\"id\":3,\"name\":\"麻类\"}]}");
        ProductGroupActivity screen = Robolectric.buildActivity(ProductGroupActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size() == 2));

        // Manage mode is switched on, so tapping row 1's delete icon sends group 3 with status
        // "-1".
        click(screen.findViewById(R.id.tv_group_manage));
        click(row(groups, 1).findViewById(R.id.iv_delete));
        BackendStandIn.Request sent = first("product/update_group_status.do");
        assertEquals("3", sent.field("groupId"));
        assertEquals("-1", sent.field("status"));

        // A second toggle leaves manage mode, so a row tap now picks the group and returns
        // RESULT_OK with its name.
        click(screen.findViewById(R.id.tv_group_manage));
        click(row(groups, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("棉类", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aProductGroupTypedInIsAdded() throws Exception {
        backend.put("product/product_option_list.do", "{\"code\":200,\"data\":[]}");
        ProductGroupActivity screen = Robolectric.buildActivity(ProductGroupActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_group_name)).setText("丝类");
        // The typed name is sent to save_group as a new group.
        click(screen.findViewById(R.id.tv_add_group));
        assertEquals("丝类", first("product/save_group.do").field("name"));
    }

    @Test
    public void aProductGroupRenamedInManageModeIsUpdated() throws Exception {
        backend.put("product/product_option_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"棉类\"}]}");
        ProductGroupActivity screen = Robolectric.buildActivity(ProductGroupActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size() == 1));
        click(screen.findViewById(R.id.tv_group_manage));
        DeleteEditTextView name = row(groups, 0).findViewById(R.id.et_name);
        name.setText("纯棉类");
        // The DONE editor action on the inner edit view is what sends the rename; row 0's id 2
        // goes with the new name.
        name.getEditView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        BackendStandIn.Request sent = first("product/update_group.do");
        assertEquals("2", sent.field("id"));
        assertEquals("纯棉类", sent.field("name"));
    }

    /** A list answer of count rows, ids from first on. */
    private static String rows(int first, int count) {
        // Builds JSON such as rows(16, 1), one row with id 16; the comma is added only once data
        // is non-empty, so the array never starts with a comma.
        StringBuilder data = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"name\":\"第").append(i).append("\"}");
        }
        return "{\"code\":200,\"data\":[" + data + "]}";
    }

    @Test
    public void productGroupsPastTheFirstPageAreLoaded() throws Exception {
        // Page 1 holds 15 rows and page 2 one more, so the list shows 15 first and 16 after
        // reaching its end.
        backend.put("product/product_option_list.do/pageNo=1", rows(1, 15));
        backend.put("product/product_option_list.do/pageNo=2", rows(16, 1));
        ProductGroupActivity screen = Robolectric.buildActivity(ProductGroupActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_list);
        List<?> shown = ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData();
        assertTrue(waitFor(() -> shown.size() == 15));
        // the list scrolled to its end asks for the next page
        assertTrue(waitFor(() -> row(groups, 15) != null && shown.size() == 16));
    }

    @Test
    public void productPageThatFailedIsAskedForAgainFromTheListsEnd() throws Exception {
        backend.put("product/product_list.do/pageNo=1", rows(1, 15));
        // Page 2 fails first with code 500.
        backend.put("product/product_list.do/pageNo=2", "{\"code\":500,\"message\":\"第二页失败\"}");
        ProductActivity screen = Robolectric.buildActivity(ProductActivity.class).setup().get();
        RecyclerView products = screen.findViewById(R.id.product_list);
        List<?> shown = ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData();
        assertTrue(waitFor(() -> shown.size() == 15));
        // Called only to reach position 15, one past the loaded rows, which is what sets off the
        // page 2 request here.
        row(products, 15);
        assertTrue(waitFor(() -> "第二页失败".equals(ShadowToast.getTextOfLatestToast())));
        // Position 15 is now a TextView offering a retry after the failure.
        TextView end = (TextView) row(products, 15);
        assertEquals("加载失败，点击重试", end.getText().toString());

        // Page 2 now answers one row, and tapping the retry view asks for it again.
        backend.put("product/product_list.do/pageNo=2", rows(16, 1));
        click(end);
        assertTrue(waitFor(() -> shown.size() == 16));
        // Page 2 must have been asked exactly twice, once failing and once on retry, with no
        // duplicate request.
        assertEquals(2, backend.requests("product/product_list.do").stream().filter(r -> "2".equals(r.field("pageNo"))).count());
    }

    @Test
    public void planningListOpensAPlansDetailOrHandsThePlanBackWhenImporting() throws Exception {
        // productColorTotal "2" must show as "共2色".
        backend.put("production/planning_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"planName\":\"春季计划\",\"productColorTotal\":\"2\"}]}");
        backend.put("production/planning_detail.do", "{\"code\":200,\"data\":{\"pricingPlan\":{\"id\":12,\"planName\":\"春季计划\"}}}");
        ProductionPlanningActivity list = Robolectric.buildActivity(ProductionPlanningActivity.class).setup().get();
        RecyclerView plans = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) plans.getAdapter()).getData().size() == 1));
        assertEquals("共2色", ((TextView) row(plans, 0).findViewById(R.id.tv_plan_color_num)).getText().toString());
        // Outside import mode a row tap opens the plan's detail screen with id 12.
        click(row(plans, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PlanningDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("id", -1));

        // With isImport the choose icon hands the plan back instead of opening it.
        ProductionPlanningActivity importing = Robolectric.buildActivity(ProductionPlanningActivity.class, new Intent().putExtra("isImport", true)).setup().get();
        RecyclerView rows = importing.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
        click(row(rows, 0).findViewById(R.id.iv_choose));
        // The result is awaited because it is not set at once; the returned entity is a string
        // holding the plan name.
        assertTrue(waitFor(() -> shadowOf(importing).getResultCode() == Activity.RESULT_OK));
        assertTrue(shadowOf(importing).getResultIntent().getStringExtra("entity").contains("春季计划"));
    }
}
