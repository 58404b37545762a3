/*
 * Drives the production plan screens with Robolectric: the warehouse hub opens the plan list, the
 * list opens a plan detail and reloads when that detail returns RESULT_OK, and the detail's
 * material, factory and finish buttons start follow-on screens or send requests. Each test first
 * registers a JSON reply on the backend for an endpoint and then builds the activity. The screens
 * load asynchronously, so the tests poll with waitFor before reading views. Tests check both the
 * rendered text and the fields of the requests the backend recorded. The backend, waitFor, click
 * and row are inherited from WeavingTestBase.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseActivity;
import com.project.buxiaosheng.View.activity.weaving.MaterialTransferActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionOrderActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionPlanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.BackendStandIn;

/** The production plan list and plan detail, opened from the warehouse hub, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductionPlanScreensTest extends WeavingTestBase {
    /**
     * Returns the plan-list requests in the order the backend recorded them. Tests compare the
     * list's size before and after an action to pick out only the requests that action caused.
     */
    private List<BackendStandIn.Request> planListRequests() {
        return backend.requests("production/plan_list.do");
    }

    @Test
    public void hubPlanButtonOpensThePlanListWhichOpensAPlanAndReloadsWhenItIsFinished() throws Exception {
        // The hub is started with the warehouse action and parentId 2. Its buttons arrive
        // asynchronously, so the test waits until the adapter has rows before searching them.
        WareHouseActivity hub = Robolectric.buildActivity(WareHouseActivity.class,
                new Intent("com.buxiaosheng.warehouse").putExtra("parentId", 2)).setup().get();
        RecyclerView buttons = hub.findViewById(R.id.rvWarehouse);
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() > 0));
        List<?> shown = ((BaseQuickAdapter<?, ?>) buttons.getAdapter()).getData();
        // Linear search for the button whose paramsAndroid is the plan action. There is no bound,
        // so if that button is missing, get throws past the end and the test fails.
        int plan = 0;
        while (!"com.buxiaosheng.weaving.PLAN".equals(((CommonButtonEntity) shown.get(plan)).getParamsAndroid())) plan++;
        click(row(buttons, plan));
        // The hub starts the list by action string rather than by class, so the check resolves the
        // intent through the package manager to find the activity the manifest maps it to.
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(ProductionPlanListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // The reply key includes pageNo=1. It is registered before the list is built so that the
        // list's first page load receives this single plan.
        backend.put("production/plan_list.do/pageNo=1", "{\"code\":200,\"data\":[{\"id\":31,\"planNo\":\"SC031\",\"type\":1,"
                + "\"productionType\":0,\"productName\":\"棉布\",\"makingName\":\"张三\",\"number\":\"15\"}]}");
        ProductionPlanListActivity list = Robolectric.buildActivity(ProductionPlanListActivity.class, open).setup().get();
        RecyclerView plans = list.findViewById(R.id.rv_list);
        // This is the adapter's own data list, so waiting on its size also observes later loads
        // into the same adapter.
        List<?> rows = ((BaseQuickAdapter<?, ?>) plans.getAdapter()).getData();
        assertTrue(waitFor(() -> rows.size() == 1));
        assertEquals("SC031", ((TextView) row(plans, 0).findViewById(R.id.tv_plan_no)).getText().toString());
        // A plan whose type is 1 is titled 备货生产 in its row.
        assertEquals("备货生产", ((TextView) row(plans, 0).findViewById(R.id.tv_title)).getText().toString());
        // The first request carries companyId 1 and asks for page 1.
        BackendStandIn.Request first = planListRequests().get(0);
        assertEquals("1", first.field("companyId"));
        assertEquals("1", first.field("pageNo"));

        click(row(plans, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the row's plan id 31 as a long extra named id.
        assertEquals(31L, detail.getLongExtra("id", 0));
        // the detail returns RESULT_OK once the plan is finished: the list reloads from page 1
        int sent = planListRequests().size();
        shadowOf(list).receiveResult(detail, Activity.RESULT_OK, null);
        assertTrue(waitFor(() -> planListRequests().stream().skip(sent).anyMatch(r -> "1".equals(r.field("pageNo")))));
        // After the reload the list still holds exactly one row. This shows the page-1 reload
        // replaced the data instead of appending a duplicate.
        assertTrue(waitFor(() -> rows.size() == 1));
    }

    @Test
    public void tabsAskForUnfinishedAsZeroAndFinishedAsOne() throws Exception {
        // The list is built directly from its action, and no plan-list reply is registered, so
        // only the request fields are checked.
        ProductionPlanListActivity list = Robolectric.buildActivity(ProductionPlanListActivity.class,
                new Intent("com.buxiaosheng.weaving.PLAN")).setup().get();
        assertTrue(waitFor(() -> planListRequests().size() == 1));
        // The first tab sends no productionType at all, rather than an empty value.
        assertEquals(null, planListRequests().get(0).field("productionType"));
        ViewGroup tabs = list.findViewById(R.id.tab_layout);
        // Each tab click sends exactly one new request: tab 1 sends productionType 0 and tab 2
        // sends 1.
        click(tabs.getChildAt(1));
        assertTrue(waitFor(() -> planListRequests().size() == 2));
        assertEquals("0", planListRequests().get(1).field("productionType"));
        click(tabs.getChildAt(2));
        assertTrue(waitFor(() -> planListRequests().size() == 3));
        assertEquals("1", planListRequests().get(2).field("productionType"));
    }

    @Test
    public void detailShowsProceduresMaterialsAndTotalsOfItsProductsHandsOnAMaterialAndAProcedureAndFinishesThePlan() throws Exception {
        // The plan's own productCount 9, colorCount 9 and number 99 do not match what the proJson
        // rows add up to. The totals below can therefore only have come from the rows. Two of the
        // rows have merge 0 and one has merge 1.
        backend.put("production/plan_detail.do", "{\"code\":200,\"data\":{\"productionPlan\":{\"id\":31,\"type\":0,\"orderNo\":\"XS9\","
                + "\"planNo\":\"SC031\",\"productCount\":9,\"colorCount\":9,\"number\":\"99\"},"
                + "\"procedureJson\":[{\"procedureId\":3,\"procedureName\":\"织造\",\"factoryJson\":[{\"factoryId\":4,\"factoryName\":\"一厂\"}]}],"
                + "\"materielJson\":[{\"productId\":5,\"productColorId\":6,\"productName\":\"棉纱\",\"number\":\"10\"},"
                + "{\"productId\":7,\"productColorId\":8,\"productName\":\"涤纶\",\"number\":\"2\"}],"
                + "\"proJson\":[{\"merge\":0,\"productList\":[{\"productName\":\"棉布\",\"productColorName\":\"白\",\"number\":\"10\"}]},"
                + "{\"merge\":0,\"productList\":[{\"productName\":\"棉布\",\"productColorName\":\"白\",\"number\":\"5\"}]},"
                + "{\"merge\":1,\"productList\":[{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"number\":\"2.5\"}]}]}}");
        ProductionDetailActivity screen = Robolectric.buildActivity(ProductionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionDetailActivity.class).putExtra("id", 31L)).setup().get();
        TextView planNo = screen.findViewById(R.id.tv_order_no);
        assertTrue(waitFor(() -> "SC031".contentEquals(planNo.getText())));
        assertEquals("31", backend.requests("production/plan_detail.do").get(0).field("id"));
        assertEquals("XS9", ((TextView) screen.findViewById(R.id.tv_sales_no)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_procedure_list)).getAdapter().getItemCount());
        RecyclerView materials = screen.findViewById(R.id.rv_materials_list);
        assertEquals(2, materials.getAdapter().getItemCount());
        assertEquals("涤纶", ((TextView) row(materials, 1).findViewById(R.id.tv_product_name)).getText().toString());
        // totals come from the product rows, not the plan's own counts: names once each, a colour per row
        assertEquals("品名：2", ((TextView) screen.findViewById(R.id.tv_total_product)).getText().toString());
        assertEquals("颜色：3", ((TextView) screen.findViewById(R.id.tv_total_color)).getText().toString());
        // Quantity sums every row: 10 + 5 + 2.5 = 17.5. There are two distinct names (棉布, 雪纺) and
        // three colours, one per row.
        assertEquals("数量：17.5", ((TextView) screen.findViewById(R.id.tv_total_num)).getText().toString());
        // The bracketed total covers only the two merge-0 rows: one name (棉布), two colours, and 10
        // + 5 = 15.0. It is printed with one decimal place.
        assertEquals("(合计：品名：1 颜色：2 数量：15.0)", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());

        // The transfer button on the second material row passes plan id 31 and that row's
        // productId 7 as long extras.
        click(row(materials, 1).findViewById(R.id.tv_transfer));
        Intent transfer = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaterialTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(31L, transfer.getLongExtra("planId", 0));
        assertEquals(7L, transfer.getLongExtra("productId", 0));

        // The factories form a RecyclerView nested inside the first procedure row. Its distribute
        // button passes procedureId 3, factoryId 4 and planId 31.
        RecyclerView factories = row(screen.findViewById(R.id.rv_procedure_list), 0).findViewById(R.id.rv_choose_factory);
        click(row(factories, 0).findViewById(R.id.tv_distribute));
        Intent assign = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionInstructionOrderActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals(3L, assign.getLongExtra("procedureId", 0));
        assertEquals(4L, assign.getLongExtra("factoryId", 0));
        assertEquals(31L, assign.getLongExtra("planId", 0));

        // Commit first opens a confirmation dialog, and finish_plan.do is sent only after its
        // confirm button is clicked. The detail then finishes with RESULT_OK, which is the result
        // the plan list reacts to by reloading.
        click(screen.findViewById(R.id.tv_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(waitFor(() -> !backend.requests("production/finish_plan.do").isEmpty()));
        assertEquals("31", backend.requests("production/finish_plan.do").get(0).field("id"));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
