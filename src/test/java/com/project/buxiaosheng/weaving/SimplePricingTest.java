/*
 * Drives the pricing plan screens under Robolectric. A schedule form opens the procedure setting
 * screen, and that screen's result is fed back to refresh the form's row and its total output. The
 * materials screen builds each procedure's materials from the procedure before and saves them all
 * in one request. The plan detail lists each procedure's materials and opens a breakdown. Backend
 * responses are registered per path before the screen that uses them is built, and results between
 * screens are passed by hand with receiveResult, using the intent taken from the previous screen's
 * shadow.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProcedureMaterialsDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleAddMaterialsActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleMaterialsActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleProcessSettingActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleScheduleDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** The pricing plan's procedure setting and materials step as the pricing schedule form opens them, and its detail's materials. */
@RunWith(RobolectricTestRunner.class)
public class SimplePricingTest extends WeavingTestBase {
    @Test
    public void processSettingReturnsTheRowsFactoryAndTheFormRecomputesTheOutput() throws Exception {
        // The plan is built from JSON so its one procedure already has a factory with wastage rate
        // 20 and unit 米; the unit reaches the setting screen as an extra.
        PlanDetailEntity plan = new Gson().fromJson("{\"pricingPlan\":{\"id\":5,\"planNo\":\"HJ05\",\"productName\":\"雪纺\",\"unit\":\"米\"},"
                + "\"procedureJson\":[{\"procedureId\":2,\"procedureSort\":1,\"factoryJson\":[{\"factoryName\":\"一厂\",\"procedureName\":\"织布\",\"wastageRate\":\"20\"}]}]}",
                PlanDetailEntity.class);
        // setup() takes the activity through create, start and resume, so its rows are laid out
        // before row(...) reads them.
        SimpleScheduleActivity schedule = Robolectric.buildActivity(SimpleScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleScheduleActivity.class).putExtra("data", plan)).setup().get();
        // Adding a factory on the first procedure row starts the setting screen. No activity is
        // really launched, so the intent is read from the shadow and reused to build that screen.
        click(row(schedule.findViewById(R.id.rv_list), 0).findViewById(R.id.ll_add_factory));
        Intent open = shadowOf(schedule).getNextStartedActivity();
        assertEquals(SimpleProcessSettingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("米", open.getStringExtra("unit"));

        // Vendor and product lists are registered before the setting screen is built so the
        // pickers below find them; their first entries, factory 4 and product 8, are what the
        // result carries.
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"二厂\"}]}");
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"坯布\",\"unitName\":\"米\"}]}");
        SimpleProcessSettingActivity setting = Robolectric.buildActivity(SimpleProcessSettingActivity.class, open).setup().get();
        // The procedure name 织布 comes through the intent from the plan row.
        assertEquals("织布", ((TextView) setting.findViewById(R.id.tvType)).getText().toString());
        // Confirming before a factory and product are picked must leave no result intent set.
        click(setting.findViewById(R.id.tvConfirm));
        assertNull(shadowOf(setting).getResultIntent());
        click(setting.findViewById(R.id.tvFactory));
        pickFirst(R.id.recycler_view);
        click(setting.findViewById(R.id.tvProduct));
        pickFirst(R.id.filter_list);
        ((EditText) setting.findViewById(R.id.etAttrition)).setText("10");
        // One tap on the sales type switches it, and the result then carries salesType 1.
        click(setting.findViewById(R.id.tvSalesType));
        click(setting.findViewById(R.id.tvConfirm));
        // The screen finishes with result code 1 rather than RESULT_OK (-1), and the same code is
        // passed back to the schedule below.
        assertEquals(1, shadowOf(setting).getResultCode());
        Intent result = shadowOf(setting).getResultIntent();
        SimpleFactoryInfoEntity info = (SimpleFactoryInfoEntity) result.getSerializableExtra("info");
        assertEquals(4, info.getFactoryId());
        assertEquals(8, info.getProductId());
        assertEquals(1, info.getSalesType());

        // Feeding the result back replaces the row's factory with 二厂 and its attrition with the 10
        // typed above.
        shadowOf(schedule).receiveResult(open, 1, result);
        View row = row(schedule.findViewById(R.id.rv_list), 0);
        assertEquals("二厂", ((TextView) row.findViewById(R.id.tv_factory)).getText().toString());
        assertEquals("10%", ((TextView) row.findViewById(R.id.tv_arrition)).getText().toString());
        // Only the start of the text is compared, so any decimal part the form prints after 90
        // still passes.
        assertTrue(((TextView) schedule.findViewById(R.id.tv_total_output)).getText().toString().startsWith("90"));
    }

    @Test
    public void materialsStepsFollowOnFromTheProcedureBeforeAndAreSavedTogether() throws Exception {
        // There are two procedures, sorted 1 and 2, each with one factory and its output product.
        // The first one's output, 坯布 (id 8), is what the second procedure's materials start from.
        String procedures = "[{\"procedureId\":2,\"procedureSort\":1,\"procedureName\":\"织布\",\"factoryJson\":[{\"factoryId\":4,\"outputProductId\":8,"
                + "\"outputProductName\":\"坯布\",\"outputProductUnit\":\"公斤\"}]},{\"procedureId\":3,\"procedureSort\":2,\"procedureName\":\"染色\","
                + "\"factoryJson\":[{\"factoryId\":6,\"outputProductId\":9,\"outputProductName\":\"色布\",\"outputProductUnit\":\"米\"}]}]";
        // Gson.toJson of a String yields a quoted, escaped JSON string, so procedureJson reaches
        // the screen as text that holds JSON rather than as an array.
        SimpleMaterialsActivity screen = Robolectric.buildActivity(SimpleMaterialsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SimpleMaterialsActivity.class)
                .putExtra("entity", "{\"id\":5,\"unit\":\"米\",\"plannedOutput\":\"100\",\"procedureJson\":" + new Gson().toJson(procedures) + "}")).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvList);
        // The order label joins 工序, the procedure sort and the procedure name.
        assertEquals("工序2 染色", ((TextView) row(rows, 1).findViewById(R.id.tv_order)).getText().toString());
        // Adding to procedure 2 while procedure 1 has no materials yet starts nothing.
        click(row(rows, 1).findViewById(R.id.ll_add));
        assertNull(shadowOf(screen).getNextStartedActivity());
        click(row(rows, 0).findViewById(R.id.ll_add));
        Intent first = shadowOf(screen).getNextStartedActivity();
        assertEquals(SimpleAddMaterialsActivity.class.getName(), first.getComponent().getClassName());
        // The position extra tells the add screen which row it fills, and the same position is
        // handed back with its result.
        assertEquals(0, first.getIntExtra("position", -1));

        // This is the filled procedure 1: demand 100 and planned output 95, with one factory using
        // material 3 at planned 100 and plannedBefore 40.
        String done = "{\"procedureSort\":1,\"outputProductId\":8,\"outputProductName\":\"坯布\",\"outputProductUnit\":\"公斤\",\"planUnit\":\"米\",\"demand\":\"100\","
                + "\"planned\":\"100\",\"plannedOutput\":\"95\",\"factoryJson\":[{\"factoryId\":4,\"materielJson\":[{\"productId\":3,\"planned\":\"100\",\"plannedBefore\":\"40\"}]}]}";
        shadowOf(screen).receiveResult(first, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("entity", done));
        // Procedure 2's demand is taken from procedure 1's planned output, so 95 shows here, not
        // 100.
        assertEquals("95", ((TextView) row(rows, 1).findViewById(R.id.tv_demand)).getText().toString());
        click(row(rows, 1).findViewById(R.id.ll_add));
        Intent second = shadowOf(screen).getNextStartedActivity();
        String seeded = second.getStringExtra("entity");
        // The second add screen is seeded with procedure 1's output product 8 as a fixed material
        // (canModify false) and with plannedBefore 40. The seeded text is used as the assertion
        // message, so a failure prints it.
        assertTrue(seeded, seeded.contains("\"productId\":8") && seeded.contains("\"canModify\":false") && seeded.contains("\"plannedBefore\":\"40\""));

        // Procedure 2's result reuses the first one with sort 2 and demand 95, so its entry can be
        // told apart in the saved JSON.
        shadowOf(screen).receiveResult(second, Activity.RESULT_OK, new Intent().putExtra("position", 1)
                .putExtra("entity", done.replace("\"procedureSort\":1", "\"procedureSort\":2").replace("\"demand\":\"100\"", "\"demand\":\"95\"")));
        // Saving asks for confirmation in a dialog, and the request is checked after that dialog's
        // confirm button is tapped.
        click(screen.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BackendStandIn.Request sent = sent("pricing/save_procedure.do");
        // pricingId is the entity's id 5, sent as a string field.
        assertEquals("5", sent.field("pricingId"));
        // Both procedures go in one request; finding sort 2 shows that the second one was not
        // dropped.
        assertTrue(sent.field("procedureJson"), sent.field("procedureJson").contains("\"procedureSort\":2"));
    }

    @Test
    public void planDetailListsEachProceduresMaterialsAndOpensTheirBreakdown() throws Exception {
        // The detail response nests the plan, then materials per procedure, then per factory, then
        // per material, and each level fills one nested list below.
        backend.put("pricing/plan_detail.do", "{\"code\":200,\"data\":{\"pricingPlan\":{\"id\":5,\"planNo\":\"HJ05\",\"unit\":\"米\"},"
                + "\"pricingMaterielList\":[{\"procedureSort\":1,\"procedureName\":\"织布\",\"productName\":\"坯布\",\"demand\":\"100\",\"planned\":\"110\","
                + "\"pricingMaterielDetails\":[{\"factoryName\":\"一厂\",\"pricingMaterielInfos\":[{\"productName\":\"棉纱\",\"productColorName\":\"本白\","
                + "\"planned\":\"55\",\"unit\":\"公斤\"}]}]}]}}");
        // The plan id travels as a long extra.
        SimpleScheduleDetailActivity detail = Robolectric.buildActivity(SimpleScheduleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleScheduleDetailActivity.class).putExtra("id", 5L)).setup().get();
        TextView planNo = detail.findViewById(R.id.tv_plan_no);
        // Polls until the plan number shows, because the header and lists fill only once the
        // detail response is handled.
        assertTrue(waitFor(() -> "HJ05".contentEquals(planNo.getText())));
        View procedure = row(detail.findViewById(R.id.rv_materials_list), 0);
        // The title is 工序 plus procedure sort 1 and the name 织布.
        assertEquals("工序1 织布", ((TextView) procedure.findViewById(R.id.tv_title)).getText().toString());
        // The inner list of the first procedure row shows the material 棉纱 from the factory level.
        assertEquals("棉纱", ((TextView) row(procedure.findViewById(R.id.rv_materials), 0).findViewById(R.id.tv_user)).getText().toString());

        // Tapping the procedure's layout opens the breakdown with that procedure's data in the
        // intent, and the breakdown is built from that same intent.
        click(procedure.findViewById(R.id.ll_layout));
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProcedureMaterialsDetailActivity.class.getName(), open.getComponent().getClassName());
        ProcedureMaterialsDetailActivity materials = Robolectric.buildActivity(ProcedureMaterialsDetailActivity.class, open).setup().get();
        // The demand text is the label, the procedure's demand 100 and the plan unit 米.
        assertEquals("物料需求 100米", ((TextView) materials.findViewById(R.id.tv_demand)).getText().toString());
        View info = row(materials.findViewById(R.id.rv_list), 0);
        assertEquals("一厂", ((TextView) info.findViewById(R.id.tv_factory_name)).getText().toString());
        // The planned amount 55 is joined to the material's own unit 公斤, not to the plan unit.
        assertEquals("55公斤", ((TextView) info.findViewById(R.id.tv_planned)).getText().toString());
    }
}
