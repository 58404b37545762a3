/*
 * Walks through two multi-screen saves. The first is a production receipt whose rows each get
 * charge information, processing cost, feed type and deduct materials before it is saved with a
 * chosen house and approver. The second is a simple-mode plan whose quick setup leads into the
 * materials screen and then the add-materials screen. In the receipt test no child screen is
 * built: each result is made by hand and passed back with receiveResult under the row position it
 * belongs to. In both tests the saved request is read back and its JSON fields are parsed to check
 * them.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.Entity.SimpleMaterialsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectDeductMaterialActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleAddMaterialsActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleMaterialsActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleScheduleActivity;
import com.project.buxiaosheng.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.BackendStandIn;

/** A production receipt with its feed type and deduct materials, and simple-mode materials, as the screens that start them open them. */
@RunWith(RobolectricTestRunner.class)
public class WeavingFaultsTest extends WeavingTestBase {
    /** Picks option i of the choice dialog that is showing, once it shows and its list holds two. */
    private static void choose(int i) throws InterruptedException {
        // Polls because the dialog and its list may appear only after a response arrives. The
        // latest dialog is skipped unless it is showing, so an older, dismissed one is not picked.
        RecyclerView list = waitFor(() -> {
            RecyclerView shown = ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null
                    : ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
            // Requiring two entries waits for the list's data to load; the house, approver and
            // feed type dialogs used here each hold two options.
            return shown != null && ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().size() == 2 ? shown : null;
        });
        assertTrue(list != null);
        // Taps row i itself; i is 0-based, so choose(1) takes the second option.
        click(row(list, i));
    }

    @Test
    public void productionReceiptIsSavedWithTheFeedTypePickedAndItsDeductMaterials() throws Exception {
        // This is the collection data for appointment 16: demand 500, factory 6, and two detail
        // rows that differ only by color.
        backend.put("production/appoint_collect.do", "{\"code\":200,\"data\":{\"demand\":\"500\",\"completed\":\"0\",\"productionAppoint\":{\"factoryId\":6,\"factoryName\":\"织造一厂\"},"
                + "\"productionAppointDetails\":[{\"id\":3,\"productName\":\"雪纺\",\"productColorName\":\"红\",\"unitName\":\"米\"},"
                + "{\"id\":4,\"productName\":\"雪纺\",\"productColorName\":\"白\",\"unitName\":\"米\"}]}}");
        // There are two houses and two approvers, so choose(1) on each picks id 5 and id 10, as
        // checked at the save.
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"成品仓\"},{\"id\":5,\"name\":\"坯布仓\"}]}");
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":9,\"memberName\":\"李四\"},{\"id\":10,\"memberName\":\"王五\"}]}");
        ProductionReceiptActivity receipt = Robolectric.buildActivity(ProductionReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionReceiptActivity.class).putExtra("id", 16L)).setup().get();
        RecyclerView rows = receipt.findViewById(R.id.rv_list);
        // the house picker is made when the house list has come
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2 && field(receipt, "houseSelector") != null));
        // The collection is requested with the id extra 16, sent as a string field.
        assertEquals("16", backend.requests("production/appoint_collect.do").get(0).field("id"));
        assertEquals("白", text(row(rows, 1), R.id.tv_color_name));
        click(receipt.findViewById(R.id.tv_house));
        choose(1);

        // Each row is given charge information, cost, feed type and deduct materials in turn, and
        // each result names its row by position i.
        for (int i = 0; i < 2; i++) {
            click(row(rows, i).findViewById(R.id.tv_charge_information_show));
            // The charge information is one entry of value 30 and total 1, with an empty delivery
            // list.
            shadowOf(receipt).receiveResult(shadowOf(receipt).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("position", i)
                    .putExtra("entity", "[{\"value\":\"30\",\"total\":1}]").putExtra("delivery", "[]"));
            click(row(rows, i).findViewById(R.id.tvProce));
            Intent cost = shadowOf(receipt).getNextStartedActivity();
            // The cost screen is not run; its entity is parsed, edited by hand and handed back.
            AppointCollectEntity.ProductionAppointDetailsBean bean = JsonUtils.parseObject(cost.getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.class);
            bean.setProPrice("2");
            // The amount 60 is the price 2 times the 30 entered as charge information.
            bean.setProAmount("60");
            bean.setSettleUnit("米");
            bean.setSettleUnitId(1);
            bean.setSettleNumberBefore("30");
            shadowOf(receipt).receiveResult(cost, Activity.RESULT_OK, new Intent().putExtra("position", i).putExtra("entity", JsonUtils.toJson(bean)));
            click(row(rows, i).findViewById(R.id.tv_deduction_type_show));
            // Option 0 of the type dialog gives the feed type checked at the save: type 0, 现在投料.
            choose(0);
            click(row(rows, i).findViewById(R.id.tv_total_material));
            Intent deduct = shadowOf(receipt).getNextStartedActivity();
            assertEquals(SelectDeductMaterialActivity.class.getName(), deduct.getComponent().getClassName());
            // The deduct materials for row i carry product 21 + i, so the rows give 21 and 22, and
            // both must reach proJson.
            shadowOf(receipt).receiveResult(deduct, Activity.RESULT_OK, new Intent().putExtra("position", i)
                    .putExtra("data", "[{\"productId\":" + (21 + i) + ",\"outNumber\":\"4\",\"total\":\"1\"}]"));
        }
        // Confirming opens the approver choice, and picking the second option gives approver 10.
        click(receipt.findViewById(R.id.tv_comfirm));
        choose(1);

        BackendStandIn.Request save = sent("production/collect_add.do");
        assertEquals("16", save.field("paId"));
        assertEquals("5", save.field("houseId"));
        assertEquals("10", save.field("approverId"));
        // proJson holds the rows as a JSON array and is parsed back into detail beans to read each
        // row's feed type.
        List<AppointCollectEntity.ProductionAppointDetailsBean> saved = JsonUtils.parseList(save.field("proJson"), AppointCollectEntity.ProductionAppointDetailsBean.class);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, saved.get(i).getFeedType());
            assertEquals("现在投料", saved.get(i).getFeedTypeStr());
        }
        assertTrue(save.field("proJson"), save.field("proJson").contains("\"productId\":21") && save.field("proJson").contains("\"productId\":22"));
    }

    /** The first procedure takes its demand from the planned quantity typed on the add-materials screen. */
    @Test
    public void simpleModeMaterialsSaveWithTheirDemand() throws Exception {
        // The plan starts with no procedures and a planned output of 100.
        PlanDetailEntity plan = new Gson().fromJson("{\"pricingPlan\":{\"id\":5,\"planNo\":\"HJ05\",\"productName\":\"雪纺\",\"productId\":3,\"unit\":\"米\",\"plannedOutput\":\"100\"},"
                + "\"procedureJson\":[]}", PlanDetailEntity.class);
        // update_plan returns procedureJson as an escaped JSON string holding one procedure, 织造 at
        // factory 6, with output product 3.
        backend.put("pricing/update_plan.do", "{\"code\":200,\"data\":{\"id\":5,\"unit\":\"米\",\"plannedOutput\":\"100\",\"procedureJson\":\"["
                + "{\\\"procedureId\\\":1,\\\"procedureSort\\\":1,\\\"procedureName\\\":\\\"织造\\\",\\\"factoryJson\\\":[{\\\"factoryId\\\":6,\\\"outputProductId\\\":3,\\\"outputProductName\\\":\\\"雪纺\\\",\\\"outputProductUnit\\\":\\\"米\\\"}]}]\"}}");
        // Two products are listed so each loop turn below picks a different one: 棉纱, then 涤纶.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":11,\"name\":\"棉纱\",\"unitName\":\"米\"},{\"id\":12,\"name\":\"涤纶\",\"unitName\":\"米\"}]}");
        SimpleScheduleActivity schedule = Robolectric.buildActivity(SimpleScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleScheduleActivity.class).putExtra("data", plan)).setup().get();
        // Quick setup is confirmed in a dialog, and the started materials intent is polled for
        // rather than read at once.
        click(schedule.findViewById(R.id.tv_fast));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        SimpleMaterialsActivity materials = Robolectric.buildActivity(SimpleMaterialsActivity.class, waitFor(() -> shadowOf(schedule).getNextStartedActivity())).setup().get();
        RecyclerView procedures = materials.findViewById(R.id.rvList);
        assertEquals("工序1 织造", text(row(procedures, 0), R.id.tv_order));

        // The first procedure has none before it, so adding to it starts the add-materials screen.
        click(row(procedures, 0).findViewById(R.id.ll_add));
        Intent add = shadowOf(materials).getNextStartedActivity();
        SimpleAddMaterialsActivity screen = Robolectric.buildActivity(SimpleAddMaterialsActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.et_planned_output)).setText("90");
        // Each turn adds one material from the popup and types its planned amount: 60 for the
        // first and 40 for the second.
        for (int i = 0; i < 2; i++) {
            click(screen.findViewById(R.id.tv_add_material));
            RecyclerView products = popup().findViewById(R.id.filter_list);
            // Waits until the popup list holds at least two items and item 1 has view type 0
            // before tapping a row.
            assertTrue(waitFor(() -> products.getAdapter().getItemCount() >= 2 && products.getAdapter().getItemViewType(1) == 0));
            click(row(products, i));
            ((EditText) row(screen.findViewById(R.id.rv_list), i).findViewById(R.id.et_planned)).setText(i == 0 ? "60" : "40");
        }
        click(screen.findViewById(R.id.tv_confirm));
        // The add screen's own result intent is passed back unchanged, so the materials screen
        // keeps what that screen built.
        shadowOf(materials).receiveResult(add, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        click(materials.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        BackendStandIn.Request save = sent("pricing/save_procedure.do");
        assertEquals("5", save.field("pricingId"));
        // procedureJson is parsed as a list, and its first entry is the one procedure.
        SimpleMaterialsEntity saved = JsonUtils.parseList(save.field("procedureJson"), SimpleMaterialsEntity.class).get(0);
        assertEquals("90", saved.getDemand());
        // The planned output equals the 90 typed, the same as the demand.
        assertEquals("90", saved.getPlannedOutput());
        // Materials keep their pick order: index 1 is the second pick, 涤纶, with its typed 40.
        assertEquals("涤纶", saved.getFactoryJson().get(0).getMaterielJson().get(1).getProductName());
        assertEquals("40", saved.getFactoryJson().get(0).getMaterielJson().get(1).getPlanned());
    }
}
