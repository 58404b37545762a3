/*
 * Exercises the production receipt screen in two modes: entry mode, started with an instruction
 * id, and approval mode, started with isApproval and approvalId. It also covers the back-flush
 * material picker and the receipt list. The receipt's sub-screens are never built. Instead the
 * test takes the intent the receipt starts and feeds a result straight back with receiveResult,
 * shaping the extras (position, entity, delivery, data) the way those screens return them. setUp
 * registers the warehouse and approver replies that every test shares, and each test then
 * registers its own endpoint replies before building its screen.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptListActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectBackFlushActivity;
import com.project.buxiaosheng.util.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The production receipt, its back-flush pick and the receipt list, as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class ProductionReceiptTest extends WeavingTestBase {
    /**
     * Every test gets one warehouse (id 4) and one approver (id 9), so picking the first entry of
     * either dialog selects those ids.
     */
    @Before
    public void setUp() throws Exception {
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"成品仓\"}]}");
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":9,\"memberName\":\"李四\"}]}");
    }

    @Test
    public void receiptFromAnInstructionLoadsItsRowsAndSubmitsThemWithTheChosenApprover() throws Exception {
        // The instruction needs 500, with 100 completed and 400 uncompleted. It has one detail
        // row, whose id 3 later becomes padId.
        backend.put("production/appoint_collect.do", "{\"code\":200,\"data\":{\"demand\":\"500\",\"completed\":\"100\",\"unCompleted\":\"400\","
                + "\"productionAppoint\":{\"factoryId\":6,\"factoryName\":\"织造一厂\"},"
                + "\"productionAppointDetails\":[{\"id\":3,\"productName\":\"棉布\",\"productColorName\":\"红\",\"unitName\":\"米\"}]}}");
        ProductionReceiptActivity screen = Robolectric.buildActivity(ProductionReceiptActivity.class,
                new Intent().putExtra("id", 7L)).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory);
        // Besides the factory name, the test waits for the houseSelector field, read by
        // reflection, so that the warehouse click below finds its selector ready.
        assertTrue(waitFor(() -> "织造一厂".contentEquals(factory.getText()) && field(screen, "houseSelector") != null));
        assertEquals("棉布/红/米", ((TextView) screen.findViewById(R.id.tv_product)).getText().toString());
        click(screen.findViewById(R.id.tv_house));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        // Confirming while the row has no charge info shows a toast naming row 1 and sends
        // nothing.
        click(screen.findViewById(R.id.tv_comfirm));
        assertEquals("请完善第1条收费信息", ShadowToast.getTextOfLatestToast());

        // The code sheet, the cost screen and the back-flush pick answer as those screens do
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        click(row(rows, 0).findViewById(R.id.tv_charge_information_show));
        // The code sheet returns two codes of 30 and 20, one piece each, adding 50. Completed
        // becomes 100 + 50 = 150 and uncompleted becomes 400 − 50 = 350.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("position", 0)
                .putExtra("entity", "[{\"value\":\"30\",\"total\":1},{\"value\":\"20\",\"total\":1}]").putExtra("delivery", "[]"));
        assertEquals("150", ((TextView) screen.findViewById(R.id.tv_compelete)).getText().toString());
        assertEquals("350", ((TextView) screen.findViewById(R.id.tv_uncompelete)).getText().toString());
        click(row(rows, 0).findViewById(R.id.tvProce));
        Intent cost = shadowOf(screen).getNextStartedActivity();
        // The cost screen receives the row as JSON in its entity extra. The test edits that bean
        // and returns it the way the cost screen would.
        AppointCollectEntity.ProductionAppointDetailsBean bean = JsonUtils.parseObject(cost.getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.class);
        bean.setProPrice("2");
        bean.setProAmount("100");
        bean.setSettleUnit("米");
        bean.setSettleUnitId(1);
        bean.setSettleNumber("50");
        // Feed type 1 (产后倒冲) is what makes the material button open the back-flush picker. The
        // settleNumber 50 later appears in proJson as inNumber.
        bean.setFeedType(1);
        bean.setFeedTypeStr("产后倒冲");
        shadowOf(screen).receiveResult(cost, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("entity", JsonUtils.toJson(bean)));
        click(row(rows, 0).findViewById(R.id.tv_total_material));
        Intent backFlush = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectBackFlushActivity.class.getName(), backFlush.getComponent().getClassName());
        // padId is the id 3 of the receipt row's detail.
        assertEquals(3, backFlush.getIntExtra("padId", 0));
        // The picked material is returned with backFlush true, and its outNumber 12.5 is carried
        // into the saved proJson.
        shadowOf(screen).receiveResult(backFlush, Activity.RESULT_OK, new Intent().putExtra("position", 0)
                .putExtra("data", "[{\"productId\":21,\"outNumber\":\"12.5\",\"total\":\"0\",\"backFlush\":true}]"));

        // arrears = receivable − (paid − trim)
        ((EditText) screen.findViewById(R.id.et_trim_price)).setText("10");
        // Receivable is the row's proAmount of 100. With nothing paid, arrears = 100 − (0 − 10) =
        // 110.
        assertEquals("100", ((TextView) screen.findViewById(R.id.tv_receivable_amount)).getText().toString());
        assertEquals("110", ((TextView) screen.findViewById(R.id.tv_arrears_price)).getText().toString());
        click(screen.findViewById(R.id.tv_comfirm));
        // Confirming now fetches approvers and shows them in a list dialog. Picking the first
        // approver (id 9) is what sends the save.
        assertTrue(waitFor(() -> !backend.requests("approval/approver_list.do").isEmpty() && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));

        BackendStandIn.Request save = sent("production/collect_add.do");
        // paId 7 comes from the intent's id, factoryId 6 from the instruction reply, and houseId 4
        // from the warehouse pick.
        assertEquals("7", save.field("paId"));
        assertEquals("6", save.field("factoryId"));
        assertEquals("4", save.field("houseId"));
        assertEquals("9", save.field("approverId"));
        String proJson = save.field("proJson");
        assertTrue(proJson, proJson.contains("\"outNumber\":\"12.5\"") && proJson.contains("\"backFlush\":true") && proJson.contains("\"inNumber\":\"50\""));
    }

    @Test
    public void backFlushLoadsTheRowsMaterialsConvertsTheirUnitAndReturnsTheCheckedOnes() throws Exception {
        // The first material is measured in 码 with number 100. The second is in 米 and has only
        // numberBefore 8.
        backend.put("production/backflush_materials.do", "{\"code\":200,\"data\":{\"demand\":\"500\",\"unitName\":\"米\",\"productionMaterials\":["
                + "{\"productId\":21,\"productName\":\"纱\",\"unitName\":\"码\",\"number\":\"100\"},{\"productId\":22,\"productName\":\"线\",\"unitName\":\"米\",\"numberBefore\":\"8\"}]}}");
        // position 2 is handed back unchanged in the result, so the receipt knows which of its
        // rows to update.
        Intent intent = new Intent().putExtra("padId", 3).putExtra("settlementUnit", "米").putExtra("settlementNum", "50").putExtra("position", 2);
        SelectBackFlushActivity screen = Robolectric.buildActivity(SelectBackFlushActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("3", backend.requests("production/backflush_materials.do").get(0).field("padId"));
        // Confirming with nothing checked shows a toast and sets no result.
        click(screen.findViewById(R.id.tv_confirm));
        assertEquals("请选择倒冲物料", ShadowToast.getTextOfLatestToast());

        click(row(rows, 0).findViewById(R.id.cb_all));
        // Checking the first row counts one item and totals its number 100, printed with two
        // decimal places.
        assertEquals("已选 1 项，共 100.00", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());
        click(screen.findViewById(R.id.tv_confirm));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(2, result.getIntExtra("position", -1));
        // Only the checked material 21 is returned. 109.36 is 100 divided by 0.9144, the number of
        // metres in a yard, rounded to two places, and the row now carries the settlement unit 米.
        String data = result.getStringExtra("data");
        // 100 米 is 109.36 码 of the material's own unit
        assertTrue(data, data.contains("\"productId\":21") && !data.contains("\"productId\":22") && data.contains("\"numberBefore\":\"109.36\"")
                && data.contains("\"unitName\":\"米\"") && data.contains("\"backFlush\":true") && data.contains("\"total\":\"0\""));
    }

    @Test
    public void approvalFromFinanceLoadsTheReceiptAndApprovesIt() throws Exception {
        // The approval reply holds one item with feedType 1 but no feedTypeStr. It has one code of
        // 50 and one material, product 21, with outNumber 12.5.
        backend.put("production/collect_approval_info.do", "{\"code\":200,\"data\":{\"demand\":\"500\",\"completed\":\"0\","
                + "\"procedureCollect\":{\"id\":5,\"paId\":7,\"factoryId\":6,\"factoryName\":\"织造一厂\",\"houseId\":4,\"houseName\":\"成品仓\",\"receivableAmount\":\"100\"},"
                + "\"productionProList\":[{\"unit\":\"米\"}],\"procedureCollectItemList\":[{\"id\":3,\"feedType\":1,\"productName\":\"棉布\",\"unitName\":\"米\","
                + "\"settleUnit\":\"米\",\"settleUnitId\":1,\"proPrice\":\"2\",\"proAmount\":\"100\",\"outTotal\":\"0\",\"inTotal\":\"1\",\"inNumber\":\"50\","
                + "\"valueJson\":[{\"id\":1,\"value\":\"50\",\"total\":\"1\"}],\"deliveryJson\":[],\"materielJson\":[{\"id\":8,\"productId\":21,\"outNumber\":\"12.5\",\"total\":\"0\"}]}]}}");
        // Approval mode passes id 5 as an int extra rather than a long, together with isApproval
        // true and approvalId 12.
        ProductionReceiptActivity screen = Robolectric.buildActivity(ProductionReceiptActivity.class,
                new Intent().putExtra("id", 5).putExtra("isApproval", true).putExtra("approvalId", 12)).setup().get();
        TextView house = screen.findViewById(R.id.tv_house);
        assertTrue(waitFor(() -> "成品仓".contentEquals(house.getText())));
        // Completed shows the item's 50 on top of the reply's completed 0.
        assertEquals("50", ((TextView) screen.findViewById(R.id.tv_compelete)).getText().toString());
        // In approval mode, confirm sends collect_approve.do directly, without an approver dialog.
        click(screen.findViewById(R.id.tv_comfirm));

        // The request carries the approval id 12, paId 7 and id 5 from procedureCollect, and its
        // houseId 4.
        BackendStandIn.Request approve = sent("production/collect_approve.do");
        assertEquals("12", approve.field("approvalId"));
        assertEquals("7", approve.field("paId"));
        assertEquals("5", approve.field("id"));
        assertEquals("4", approve.field("houseId"));
        // a back-flush row's materials go back marked as back-flushed
        assertTrue(approve.field("proJson"), approve.field("proJson").contains("\"backFlush\":true") && approve.field("proJson").contains("\"feedTypeStr\":\"产后倒冲\""));
    }

    @Test
    public void receiptListLoadsTheInstructionsReceiptsAndOpensEachByItsType() throws Exception {
        // Receipts of collectType 0 and 2 are meant to open different detail screens.
        backend.put("production/collect_list.do", "{\"code\":200,\"data\":[{\"id\":31,\"paId\":7,\"collectType\":0,\"orderNo\":\"SH1\"},{\"id\":32,\"collectType\":2,\"orderNo\":\"FG1\"}]}");
        ProductionReceiptListActivity screen = Robolectric.buildActivity(ProductionReceiptListActivity.class,
                new Intent().putExtra("id", 7L)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() >= 2));
        assertEquals("7", backend.requests("production/collect_list.do").get(0).field("id"));

        click(row(rows, 0));
        Intent receipt = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductionReceiptDetailActivity.class.getName(), receipt.getComponent().getClassName());
        // A type-0 receipt opens the production receipt detail with the row's paId 7 as a long.
        // The type-2 receipt opens the rework receipt detail.
        assertEquals(7L, receipt.getLongExtra("paId", 0));
        click(row(rows, 1));
        assertEquals(ReworkReceiptDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
