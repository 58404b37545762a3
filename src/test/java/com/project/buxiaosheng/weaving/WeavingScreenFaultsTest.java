package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.AddPlanningActivity;
import com.project.buxiaosheng.View.activity.weaving.AddReverseMaterialActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionCostActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionListActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionPlanListActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptInfoActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleMaterialsActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Weaving screens on input they must take: back-flush stock picks, a cost entry, a rework approval, plans, cleared date ranges. */
@RunWith(RobolectricTestRunner.class)
public class WeavingScreenFaultsTest extends WeavingTestBase {
    /**
     * Builds an explicit Intent for the screen in the test application; callers chain putExtra
     * onto it because putExtra returns the same Intent.
     */
    private static Intent start(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The entity already lists stock 15, and picking stock 5 afterwards must add a second row, so
     * "5" appearing inside "15" must not count as already listed. The second half swaps in an
     * empty stock answer and expects the no-stock toast on the next add.
     */
    @Test
    public void reverseMaterialAddsStockWhoseIdIsPartOfAListedIdAndSaysWhenThereIsNoStock() throws Exception {
        // This is the stock list answered for the first add click: stock 5 in one warehouse.
        backend.put("product/pro_stock_list.do", "{\"code\":200,\"data\":[{\"houseName\":\"原料仓\",\"proList\":[{\"stockId\":5,\"value\":\"3\",\"total\":1}]}]}");
        Intent intent = start(AddReverseMaterialActivity.class).putExtra("factoryId", 9L).putExtra("position", 0)
                .putExtra("entity", "{\"productId\":5,\"productName\":\"棉纱\",\"houseBeanList\":[{\"houseId\":2,\"stockId\":15,\"number\":\"6\",\"total\":2}]}");
        AddReverseMaterialActivity screen = Robolectric.buildActivity(AddReverseMaterialActivity.class, intent).setup().get();
        // With stock in the answer, the add click leads to the picker activity that the next line
        // waits for.
        click(screen.findViewById(R.id.iv_add));
        Intent select = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        // Feeds back a picker result as if stock 5 had been chosen, and the screen merges it into
        // its rows.
        shadowOf(screen).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("code", "[{\"stockId\":5,\"houseId\":2,\"value\":\"3\",\"total\":1}]"));
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        // The one row from the entity plus picked stock 5 gives 2.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());

        // Replacing the answer changes only what the next click receives; the rows already shown
        // stay as they are.
        backend.put("product/pro_stock_list.do", "{\"code\":200,\"data\":[]}");
        click(screen.findViewById(R.id.iv_add));
        assertTrue(waitFor(() -> "暂无库存".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * The picked entity has no pcmArray key at all, unlike the matching case in
     * WeavingScreensTest, which sends an empty one. Taking it back must leave the single product
     * row in place.
     */
    @Test
    public void reverseTakesBackAProductWithoutPcmList() throws Exception {
        backend.put("production/reverse_init.do", "{\"code\":200,\"data\":{\"collectProductList\":[{\"productId\":5,\"productName\":\"棉纱\",\"number\":\"6\",\"houseNumber\":\"20\"}],"
                + "\"productionProcedureCollects\":[{\"factoryId\":9}]}}");
        // The ids extra names one material record, and the init answer supplies one product and
        // factory 9.
        ReverseActivity screen = Robolectric.buildActivity(ReverseActivity.class, start(ReverseActivity.class).putExtra("ids", "3")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        click(row(list, 0).findViewById(R.id.tv_back_flush));
        // The result carries position 0, which addresses the only row.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("position", 0)
                .putExtra("entity", "{\"productId\":5,\"productName\":\"棉纱\",\"numberBefore\":\"6\",\"houseBeanList\":[{\"houseId\":2,\"stockId\":5,\"number\":\"6\",\"total\":2}]}"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The screen is started with no extras, so there is no plan to load. Confirming goes through a
     * dialog and ends in the load-error toast, and the back click afterwards must run without
     * throwing.
     */
    @Test
    public void simpleMaterialsOpenedWithoutAPlanConfirmsAndGoesBackWithoutCrashing() {
        SimpleMaterialsActivity screen = Robolectric.buildActivity(SimpleMaterialsActivity.class, start(SimpleMaterialsActivity.class)).setup().get();
        click(screen.findViewById(R.id.tvConfirm));
        // The confirm button only opens a dialog; the dialog's own confirm view performs the
        // action.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("加载数据出错", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.ivBack));
    }

    /**
     * The approval detail carries no image list, and the approve request must still carry each
     * detail's inNumber inside proJson.
     */
    @Test
    public void reworkApprovalWithoutImagesSendsEachDetailsInNumber() throws Exception {
        // One item with one detail whose inNumber is 7.5 and deliveryNumber is 8; its houseJson is
        // empty.
        backend.put("approval/rework_receipt_approval_detail.do", "{\"code\":200,\"data\":{\"productionReworkCollect\":{\"id\":51,\"paId\":7,\"factoryId\":6,"
                + "\"factoryName\":\"染厂\",\"houseId\":4,\"houseName\":\"成品仓\",\"receivableAmount\":\"60\"},"
                + "\"productionReworkCollectItems\":[{\"productId\":5,\"productName\":\"府绸\",\"productColorId\":6,\"productColorName\":\"白\",\"unitName\":\"米\","
                + "\"detailList\":[{\"batchNumber\":\"B1\",\"inNumber\":\"7.5\",\"deliveryNumber\":\"8\",\"proAmount\":\"50\",\"otherAmount\":\"10\",\"houseJson\":[],"
                + "\"valueJson\":[{\"pinNumber\":\"1\",\"value\":\"7.5\",\"total\":1}],\"deliveryJson\":[{\"pinNumber\":\"1\",\"value\":\"8\",\"total\":1}]}]}]}}");
        ReworkReceiptActivity screen = Robolectric.buildActivity(ReworkReceiptActivity.class,
                start(ReworkReceiptActivity.class).putExtra("approvalId", 41)).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory);
        // The factory name appearing shows that the detail answer has been applied to the form.
        assertTrue(waitFor(() -> "染厂".contentEquals(factory.getText())));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());

        click(screen.findViewById(R.id.tv_comfirm));
        BackendStandIn.Request approve = sent("approval/approve_rework_receipt.do");
        // The message argument prints the whole proJson when the check fails.
        assertTrue(approve.field("proJson"), approve.field("proJson").contains("\"inNumber\":\"7.5\""));
    }

    /**
     * With settle quantity 10, a unit price of 1.25 gives 1.25 × 10 = 12.5 in the price field. A
     * blank price then blocks confirm with a toast, and no result is set.
     */
    @Test
    public void productionCostPricesTwoDecimalsAndWantsAPrice() {
        String entity = "{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"deliveryNumber\":\"10\",\"unitName\":\"米\",\"settleUnit\":\"米\",\"settleNumber\":\"10\"}";
        ProductionCostActivity screen = Robolectric.buildActivity(ProductionCostActivity.class, start(ProductionCostActivity.class).putExtra("entity", entity)).setup().get();
        EditText price = screen.findViewById(R.id.et_unit_price);
        price.setText("1.25");
        // The value is compared as a double with tolerance 0.001, so "12.5" and "12.50" both
        // match.
        assertEquals(12.5, Double.parseDouble(((TextView) screen.findViewById(R.id.tv_price)).getText().toString()), 0.001);

        price.setText("");
        click(screen.findViewById(R.id.tv_confirm));
        assertEquals("请输入单价，可填0", ShadowToast.getTextOfLatestToast());
        // A null result intent shows that confirm did not finish the screen with a result.
        assertNull(shadowOf(screen).getResultIntent());
    }

    /**
     * The entity is saved with conversion on, factor 2.5, delivery 50 and settle number 20.
     * Opening it must show factor 2.5 and settle number 20, which equals 50 / 2.5.
     */
    @Test
    public void productionCostKeepsTheSavedWeightToLengthFactor() {
        String entity = "{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"deliveryNumber\":\"50\",\"unitName\":\"米\",\"settleUnit\":\"公斤\","
                + "\"conversion\":true,\"conversionValue\":\"2.5\",\"settleNumber\":\"20\",\"settleNumberBefore\":\"50\"}";
        ProductionCostActivity screen = Robolectric.buildActivity(ProductionCostActivity.class, start(ProductionCostActivity.class).putExtra("entity", entity)).setup().get();
        assertEquals("2.5", ((TextView) screen.findViewById(R.id.et_conversion)).getText().toString());
        assertEquals(20, Double.parseDouble(((TextView) screen.findViewById(R.id.tv_conversion_num)).getText().toString()), 0.001);
    }

    /**
     * After the plan number field is cleared, both the save button and the fast path behind a
     * confirm dialog must stop with the plan-number toast.
     */
    @Test
    public void editedSimplePlanIsCheckedBeforeItIsSaved() {
        // The data extra is the entity object itself, so it is built from JSON with Gson instead
        // of being passed as a string.
        PlanDetailEntity plan = new Gson().fromJson("{\"pricingPlan\":{\"id\":5,\"planNo\":\"HJ05\",\"productName\":\"雪纺\",\"productId\":3,\"unit\":\"米\",\"plannedOutput\":\"100\"},"
                + "\"procedureJson\":[]}", PlanDetailEntity.class);
        SimpleScheduleActivity screen = Robolectric.buildActivity(SimpleScheduleActivity.class, start(SimpleScheduleActivity.class).putExtra("data", plan)).setup().get();
        ((EditText) screen.findViewById(R.id.et_schedule_no)).setText("");
        click(screen.findViewById(R.id.tv_save));
        assertEquals("请输入规划表号", ShadowToast.getTextOfLatestToast());

        // The toast is reset so that the second assertion can only see a toast raised by the fast
        // path.
        ShadowToast.reset();
        click(screen.findViewById(R.id.tv_fast));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("请输入规划表号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The existing pins are 1 and 3, as after deleting pin 2. A new value row must take 4, one
     * past the highest, rather than 3 from counting rows.
     */
    @Test
    public void reworkCodeAddedAfterADeletedOneTakesANewPinNumber() {
        Intent intent = start(ReworkReceiptInfoActivity.class)
                .putExtra("values", "[{\"pinNumber\":\"1\",\"number\":\"10\",\"total\":1},{\"pinNumber\":\"3\",\"number\":\"12\",\"total\":1}]")
                .putExtra("delivery", "[]");
        ReworkReceiptInfoActivity screen = Robolectric.buildActivity(ReworkReceiptInfoActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.tv_add_value));
        // Row index 2 is the newly added third row.
        assertEquals("4", text(row(screen.findViewById(R.id.rv_values), 2), R.id.tv_pin_number));
    }

    /**
     * An existing plan for product 5 with colours 6,7 is loaded, and then product 3 is picked.
     * Moving on must ask for colours again and start no activity.
     */
    @Test
    public void pricingPlanGivenAnotherProductWantsItsColoursAgain() throws Exception {
        backend.put("production/planning_detail.do", "{\"code\":200,\"data\":{\"pricingPlan\":{\"planName\":\"棉布规划\",\"productId\":5,\"productName\":\"棉布\","
                + "\"productColorId\":\"6,7\",\"productColorName\":\"白,红\",\"demand\":\"1\",\"unitName\":\"米\",\"outputRate\":\"90\",\"wastageRate\":\"10\"},"
                + "\"productJson\":[{\"procedureId\":3,\"procedureName\":\"织造\",\"productId\":5,\"productColorId\":6,\"factoryJson\":[{\"factoryId\":4,\"wastageRate\":\"10\",\"factoryName\":\"一厂\",\"factoryMaterielJson\":[]}]}]}}");
        // This is the product list offered by the selector; pickFirst chooses its only entry,
        // product 3.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"雪纺\",\"unitName\":\"米\"}]}");
        AddPlanningActivity screen = Robolectric.buildActivity(AddPlanningActivity.class, start(AddPlanningActivity.class).putExtra("id", 9)).setup().get();
        EditText name = screen.findViewById(R.id.et_planning_name);
        // Waiting for the plan name ensures the detail answer has filled the form before the
        // product is changed.
        assertTrue(waitFor(() -> "棉布规划".contentEquals(name.getText())));
        click(screen.findViewById(R.id.rl_select_product));
        pickFirst(R.id.filter_list);
        click(screen.findViewById(R.id.rl_next));
        assertEquals("请先选择关联颜色", ShadowToast.getTextOfLatestToast());
        // No started activity means the next button did not advance to the material step.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * After the date range is cleared, the instruction list shows its filter placeholder and the
     * plan list shows an empty label; neither shows a label for the current day.
     */
    @Test
    public void clearedDateRangeIsNotLabelledToday() {
        ProductionInstructionListActivity instructions = Robolectric.buildActivity(ProductionInstructionListActivity.class).setup().get();
        click(instructions.findViewById(R.id.ll_selectDate));
        click(popup().findViewById(R.id.pop_daterange_clear));
        assertEquals("可筛选时间", text(instructions, R.id.tv_date));

        ProductionPlanListActivity plans = Robolectric.buildActivity(ProductionPlanListActivity.class).setup().get();
        click(plans.findViewById(R.id.iv_date));
        click(popup().findViewById(R.id.pop_daterange_clear));
        assertEquals("", text(plans, R.id.tv_date));
    }
}
