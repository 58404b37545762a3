/*
 * Follows new production plans from the plan list's add popup through the screens that build them,
 * with replies scripted per endpoint. Since Robolectric does not start activities, each started
 * intent is read back and used by hand to build the next screen, and results are fed back with
 * receiveResult. Sales-order plans go through the order picker, the plan screen, the linked-order
 * detail and the procedure screen. Stock plans go through the stock plan screen's product popup.
 * Tests end on the fields of the add_plan or link_order_info request, or on what the plan and
 * procedure screens show, including how merging groups products.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.LinkOrdersActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionLinkOrderDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionPlanActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionPlanListActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionProcessActivity;
import com.project.buxiaosheng.View.activity.weaving.StockProductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** New production plans from the plan list's add popup: for sales orders (order picker, plan, procedures) and for stock. */
@RunWith(RobolectricTestRunner.class)
public class OrderPlanTest extends WeavingTestBase {
    @Test
    public void orderPlanPicksSalesOrdersAndTheNewPlanListsThem() throws Exception {
        // The list is opened with the PLAN action intent, and its add popup offers both plan
        // kinds.
        ProductionPlanListActivity plans = Robolectric.buildActivity(ProductionPlanListActivity.class, new Intent("com.buxiaosheng.weaving.PLAN")).setup().get();
        click(plans.findViewById(R.id.iv_add_production));
        click(popup().findViewById(R.id.tv_order_plan));
        // The started intent is only recorded, so it is used below to build the order picker
        // explicitly.
        Intent pick = shadowOf(plans).getNextStartedActivity();
        assertEquals(LinkOrdersActivity.class.getName(), pick.getComponent().getClassName());

        backend.put("production/link_order_list.do", "{\"code\":200,\"data\":[{\"id\":12,\"orderNo\":\"XS12\",\"customerName\":\"华美\"},"
                + "{\"id\":15,\"orderNo\":\"XS15\",\"customerName\":\"大成\"},{\"id\":16,\"orderNo\":\"XS16\"}]}");
        LinkOrdersActivity orders = Robolectric.buildActivity(LinkOrdersActivity.class, pick).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3));
        // Taps rows 2, 1, 1 and 0: row 1 is toggled on and off again, so only orders 16 and 12
        // stay picked, in tap order, as the orderIds value 16,12 confirms.
        click(row(list, 2));
        click(row(list, 1));
        click(row(list, 1));
        click(row(list, 0));
        backend.put("production/link_order_info.do", "{\"code\":200,\"data\":{\"orderList\":[{\"id\":16,\"orderNo\":\"XS16\"},{\"id\":12,\"orderNo\":\"XS12\"}],"
                + "\"proList\":[{\"productId\":5,\"productName\":\"棉布\",\"productColorId\":6,\"productColorName\":\"白\",\"number\":\"10\"}]}}");
        // Confirm posts link_order_info, and the picker finishes and starts the plan screen with
        // size 2, matching the two orders.
        click(orders.findViewById(R.id.tv_confirm));
        assertTrue(waitFor(orders::isFinishing));
        assertEquals("16,12", backend.requests("production/link_order_info.do").get(0).field("orderIds"));
        Intent plan = shadowOf(orders).getNextStartedActivity();
        assertEquals(ProductionPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(2, plan.getIntExtra("size", 0));

        // two orders: the header only counts them, and tapping it lists them
        ProductionPlanActivity screen = Robolectric.buildActivity(ProductionPlanActivity.class, plan).setup().get();
        TextView header = screen.findViewById(R.id.tv_order_no);
        assertEquals("已关联销售订单：2张", header.getText().toString());
        click(header);
        Intent linked = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionLinkOrderDetailActivity.class.getName(), linked.getComponent().getClassName());
        // The detail screen is built from the intent the header tap recorded.
        ProductionLinkOrderDetailActivity detail = Robolectric.buildActivity(ProductionLinkOrderDetailActivity.class, linked).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_list);
        // Row 1 of the detail list is XS12, the second order in the reply's orderList.
        assertEquals("XS12", ((TextView) row(rows, 1).findViewById(R.id.tv_order_no)).getText().toString());
    }

    @Test
    public void eachProductGetsItsProceduresAndThePlanPostsThemWithTheOrders() throws Exception {
        // size 1 with a single order, so the header shows that order's number and its customer
        // directly instead of a count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionPlanActivity.class).putExtra("size", 1)
                .putExtra("entity", "{\"orderList\":[{\"id\":12}],\"proList\":[{\"productId\":5,\"productName\":\"棉布\",\"productColorId\":6,"
                        + "\"productColorName\":\"白\",\"number\":\"10\",\"unitName\":\"米\",\"orderNo\":\"XS12\",\"customerName\":\"华美\"}]}");
        ProductionPlanActivity screen = Robolectric.buildActivity(ProductionPlanActivity.class, intent).setup().get();
        assertEquals("XS12", ((TextView) screen.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("华美", ((TextView) screen.findViewById(R.id.tv_customer)).getText().toString());
        // Tapping the product's plan check starts the procedure screen with the product's number
        // 10 as a string extra.
        click(row(screen.findViewById(R.id.rv_not_merge), 0).findViewById(R.id.ivCheckPlan));
        Intent process = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals("10", process.getStringExtra("number"));

        backend.put("production/plan_process.do", "{\"code\":200,\"data\":{\"labelNumber\":\"2\",\"plannedOutput\":\"10\",\"outputRate\":\"95\","
                + "\"materielJson\":[{\"procedureSort\":\"1\",\"procedureName\":\"织造\",\"productName\":\"坯布\",\"productColorName\":\"白\","
                + "\"factoryJson\":[{\"factoryId\":4,\"factoryMaterielJson\":[{\"productId\":3,\"planned\":\"11\"}]}]}]}}");
        ProductionProcessActivity steps = Robolectric.buildActivity(ProductionProcessActivity.class, process).setup().get();
        // Done before any search leaves no result, so the procedure screen needs a search first.
        click(steps.findViewById(R.id.iv_done));
        assertEquals(null, shadowOf(steps).getResultIntent());
        ((EditText) steps.findViewById(R.id.et_tag_num)).setText("2");
        click(steps.findViewById(R.id.iv_search));
        TextView output = steps.findViewById(R.id.tv_output);
        // The reply's outputRate 95 is shown as a percentage.
        assertTrue(waitFor(() -> "总产出率：95%".contentEquals(output.getText())));
        BackendStandIn.Request asked = backend.requests("production/plan_process.do").get(0);
        assertEquals("2", asked.field("labelNumber"));
        assertTrue(asked.field("productJson"), asked.field("productJson").contains("\"productColorId\":6"));
        // Procedure rows are labelled from procedureSort and procedureName.
        assertEquals("工序1 织造", ((TextView) row(steps.findViewById(R.id.rv_process), 0).findViewById(R.id.tv_process)).getText().toString());
        click(steps.findViewById(R.id.iv_done));
        assertEquals(Activity.RESULT_OK, shadowOf(steps).getResultCode());

        // The procedure screen's result intent is handed back to the plan screen by hand.
        shadowOf(screen).receiveResult(process, Activity.RESULT_OK, shadowOf(steps).getResultIntent());
        // Both dates are confirmed at the picker's starting value, which is why startDate and
        // endDate are expected to be equal.
        click(screen.findViewById(R.id.tv_begin_plan));
        confirmPicker();
        click(screen.findViewById(R.id.tv_end_plan));
        confirmPicker();
        click(screen.findViewById(R.id.tv_confirm));
        BackendStandIn.Request sent = sent("production/add_plan.do");
        assertEquals("12", sent.field("orderId"));
        assertEquals("1", sent.field("productCount"));
        // The number 10 is posted in decimal form, as 10.0.
        assertEquals("10.0", sent.field("number"));
        assertEquals(sent.field("startDate"), sent.field("endDate"));
        assertTrue(sent.field("productJson"), sent.field("productJson").contains("\"procedureName\":\"织造\""));
        assertTrue(waitFor(screen::isFinishing));
    }

    /** Adds a product in the stock plan's product popup, picking the stand-in's only product and colour. */
    private static void addProduct(StockProductionActivity screen, String number) throws Exception {
        click(screen.findViewById(R.id.tv_add_product));
        // The product form is the latest popup, and each picker opened from it becomes a newer
        // one, so form is kept to return to it after every pick.
        View form = popup();
        ((EditText) form.findViewById(R.id.edt_number)).setText(number);
        click(form.findViewById(R.id.tv_product_name));
        RecyclerView products = popup().findViewById(R.id.filter_list);
        // The product list fills from the fun_product_list reply, so the test waits for its single
        // entry before clicking.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 1));
        click(row(products, 0));
        click(form.findViewById(R.id.tv_color));
        RecyclerView colors = popup().findViewById(R.id.search_recyclerView);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) colors.getAdapter()).getData().size() == 1));
        click(row(colors, 0));
        click(form.findViewById(R.id.tv_confirm));
    }

    @Test
    public void stockPlanAddsProductsSummingRepeatsAndPostsThePlanAsStock() throws Exception {
        ProductionPlanListActivity plans = Robolectric.buildActivity(ProductionPlanListActivity.class, new Intent("com.buxiaosheng.weaving.PLAN")).setup().get();
        click(plans.findViewById(R.id.iv_add_production));
        click(popup().findViewById(R.id.tv_stock_plan));
        Intent open = shadowOf(plans).getNextStartedActivity();
        assertEquals(StockProductionActivity.class.getName(), open.getComponent().getClassName());

        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"棉布\",\"unitName\":\"米\"}]}");
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"白\"}]}");
        StockProductionActivity screen = Robolectric.buildActivity(StockProductionActivity.class, open).setup().get();
        // Two adds of the same product and colour must merge into one row with 10 + 5 = 15.
        addProduct(screen, "10");
        addProduct(screen, "5");
        RecyclerView rows = screen.findViewById(R.id.rv_not_merge);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("(合计 : 品名：1  颜色：1  数量：15)", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());

        click(row(rows, 0).findViewById(R.id.cp_additional_iv));
        Intent process = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionProcessActivity.class.getName(), process.getComponent().getClassName());
        // The procedure screen receives the summed 15, not either single amount.
        assertEquals("15", process.getStringExtra("number"));
        // The result carries position 0 to name the row, and an entity with the procedures to
        // attach to it.
        shadowOf(screen).receiveResult(process, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("entity",
                "{\"proJson\":[{\"productId\":5,\"productColorId\":6,\"productName\":\"棉布\",\"number\":\"15\"}],\"planJson\":{\"materielJson\":"
                        + "[{\"procedureName\":\"织造\",\"factoryJson\":[{\"factoryId\":4,\"factoryMaterielJson\":[{\"productId\":3}]}]}]}}"));
        click(screen.findViewById(R.id.tv_begin_plan));
        confirmPicker();
        click(screen.findViewById(R.id.tv_end_plan));
        confirmPicker();
        click(screen.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request sent = sent("production/add_plan.do");
        // A stock plan posts type 1, and the summed number as 15.0.
        assertEquals("1", sent.field("type"));
        assertEquals("15.0", sent.field("number"));
        assertTrue(sent.field("productJson"), sent.field("productJson").contains("\"procedureName\":\"织造\""));
    }

    /** Sets the ticks of the plan's merge popup rows (ticks stay on the products between popups) and confirms it. */
    private static void merge(ProductionPlanActivity screen, boolean... ticks) {
        click(screen.findViewById(R.id.tv_merge));
        View popup = popup();
        RecyclerView list = popup.findViewById(R.id.pop_merge_recycler);
        // Only the first ticks.length rows are set, and rows beyond that keep whatever state they
        // already had.
        for (int i = 0; i < ticks.length; i++) ((CheckBox) row(list, i).findViewById(R.id.cb_select)).setChecked(ticks[i]);
        click(popup.findViewById(R.id.tv_confirm));
    }

    @Test
    public void mergingGroupsOnlyProductsOfOneNameAndTheGroupGetsItsOwnProcedures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionPlanActivity.class).putExtra("size", 1)
                .putExtra("entity", "{\"orderList\":[{\"id\":12}],\"proList\":[{\"productId\":5,\"productName\":\"棉布\",\"productColorId\":6,\"number\":\"10\"},"
                        + "{\"productId\":8,\"productName\":\"雪纺\",\"productColorId\":9,\"number\":\"2\"},"
                        + "{\"productId\":5,\"productName\":\"棉布\",\"productColorId\":7,\"number\":\"5\"}]}");
        ProductionPlanActivity screen = Robolectric.buildActivity(ProductionPlanActivity.class, intent).setup().get();
        RecyclerView single = screen.findViewById(R.id.rv_not_merge);
        RecyclerView groups = screen.findViewById(R.id.rv_merge_list);
        // Products 0 and 1 have different names, so the merge is refused with a toast and all
        // three stay single.
        merge(screen, true, true, false);
        assertEquals("只能合并相同品名的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(3, single.getAdapter().getItemCount());
        assertEquals(0, groups.getAdapter().getItemCount());

        // Product 1's tick is cleared explicitly, since ticks carry over; products 0 and 2 share a
        // name and move into one group, leaving only the other product single.
        merge(screen, true, false, true);
        assertEquals(1, single.getAdapter().getItemCount());
        assertEquals("雪纺", ((TextView) row(single, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, groups.getAdapter().getItemCount());
        click(row(groups, 0).findViewById(R.id.iv_check_plan));
        Intent process = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionProcessActivity.class.getName(), process.getComponent().getClassName());
        // A group starts the procedure screen with isSingle false, which shows the ll_group
        // section.
        assertEquals(false, process.getBooleanExtra("isSingle", true));
        ProductionProcessActivity steps = Robolectric.buildActivity(ProductionProcessActivity.class, process).setup().get();
        assertEquals(View.VISIBLE, steps.findViewById(R.id.ll_group).getVisibility());
        // The group's total is one name, two colours (6 and 7) and 10 + 5 = 15.
        assertEquals("(合计：品名 1 颜色 2 数量 15)", ((TextView) steps.findViewById(R.id.tv_total)).getText().toString());
    }
}
