package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.View.activity.schedule.MaterialInfoActivity;
import com.project.buxiaosheng.View.activity.weaving.MaterialTransferActivity;
import com.project.buxiaosheng.View.activity.weaving.AddPlanningActivity;
import com.project.buxiaosheng.View.activity.weaving.AddReverseMaterialActivity;
import com.project.buxiaosheng.View.activity.weaving.PlanningMaterialActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionCostActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionDetailActvity;
import com.project.buxiaosheng.View.activity.weaving.ProductionPurchaseActivity;
import com.project.buxiaosheng.View.activity.weaving.PurchaseOrderActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptMaterialActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkCostActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkProductActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptInfoActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectCodeWeavingActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectStockActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionAddCodeActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionDetailCostActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionProcessDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.BackendStandIn;

/** The weaving screens as their callers start them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeavingScreensTest extends WeavingTestBase {
    /**
     * Builds the explicit Intent that each test extends with the extras the screen's callers pass.
     */
    private static Intent start(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Two stocks are listed, and a number is typed only on the first. houseJson must hold just
     * stock 11 with 3, so a stock with nothing typed is left out.
     */
    @Test
    public void materialTransferSendsTheNumberTypedAgainstEachStock() throws Exception {
        // The two stock rows are stock 11 in house 2 holding 10 and stock 12 in house 3 holding 4.
        backend.put("production/material_stock.do", "{\"code\":200,\"data\":["
                + "{\"stockId\":11,\"houseId\":2,\"houseName\":\"一号仓\",\"number\":\"10\",\"unitName\":\"米\"},"
                + "{\"stockId\":12,\"houseId\":3,\"houseName\":\"二号仓\",\"number\":\"4\",\"unitName\":\"米\"}]}");
        Intent intent = start(MaterialTransferActivity.class).putExtra("planId", 9L).putExtra("productId", 5L).putExtra("productColorId", 6L);
        MaterialTransferActivity screen = Robolectric.buildActivity(MaterialTransferActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // The planId long extra 9 goes out as the form field "9"; all request fields are compared
        // as strings.
        assertEquals("9", backend.requests("production/material_stock.do").get(0).field("planId"));

        ((EditText) row(list, 0).findViewById(R.id.et_number)).setText("3");
        click(screen.findViewById(R.id.tv_confirm));

        BackendStandIn.Request sent = sent("production/material_transfer.do");
        assertEquals("5", sent.field("productId"));
        // This is an exact string match, so the key order stockId, houseId, number and the number
        // kept as the string "3" are all part of the check.
        assertEquals("[{\"stockId\":11,\"houseId\":2,\"number\":\"3\"}]", sent.field("houseJson"));
        // Finishing happens asynchronously after the send, so it is awaited before the result code
        // is read.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Loads appointment 5, types 80, confirms both date pickers without changing them and submits
     * the new query.
     */
    @Test
    public void productionQueryShowsTheAppointmentAndSendsTheNewQuery() throws Exception {
        // The initiatorId 8 in the detail answer must be echoed back in the new query.
        backend.put("production/query_detail.do", "{\"code\":200,\"data\":{\"factoryName\":\"织造一厂\",\"customerName\":\"王\",\"initiatorId\":8,"
                + "\"productionAppointDetailList\":[{\"productName\":\"棉布\",\"demand\":\"100\"}]}}");
        ProductionQueryActivity screen = Robolectric.buildActivity(ProductionQueryActivity.class, start(ProductionQueryActivity.class).putExtra("id", 5L)).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory_name);
        assertTrue(waitFor(() -> "织造一厂".contentEquals(factory.getText())));

        ((EditText) screen.findViewById(R.id.et_num)).setText("80");
        // Each date field opens a picker, and confirmPicker accepts the value it shows.
        click(screen.findViewById(R.id.tv_start_date));
        confirmPicker();
        click(screen.findViewById(R.id.tv_endt_date));
        confirmPicker();
        click(screen.findViewById(R.id.tv_comfirm));

        BackendStandIn.Request sent = sent("production/query_add.do");
        assertEquals("5", sent.field("paId"));
        assertEquals("8", sent.field("initiatorId"));
        assertEquals("80", sent.field("number"));
        // Both pickers were accepted at their initial value, so the two date strings match.
        assertEquals(sent.field("planStartTimeStr"), sent.field("planEndTimeStr"));
    }

    /**
     * There are four products with productCount 4. The list shows the first 3 until the expand
     * icon is clicked, then all 4.
     */
    @Test
    public void processDetailShowsThePlanAndExpandsPastThreeProducts() throws Exception {
        StringBuilder products = new StringBuilder();
        // Builds four product objects named 布0 to 布3, joined by commas with none before the first.
        for (int i = 0; i < 4; i++) products.append(i == 0 ? "" : ",").append("{\"productName\":\"布").append(i).append("\",\"number\":\"10\"}");
        backend.put("production/pricing_detail.do", "{\"code\":200,\"data\":{\"outputRate\":\"90\",\"wastageRate\":\"10\",\"productCount\":4,"
                + "\"proJson\":[" + products + "],\"procedureJson\":[{\"procedureName\":\"织造\",\"factoryJson\":[]}]}}");
        Intent intent = start(ProductionProcessDetailActivity.class).putExtra("pplId", 3L).putExtra("id", 4L).putExtra("isSingle", true).putExtra("unitName", "米");
        ProductionProcessDetailActivity screen = Robolectric.buildActivity(ProductionProcessDetailActivity.class, intent).setup().get();
        TextView output = screen.findViewById(R.id.tvOutput);
        // The output rate 90 from the answer is shown with its label and a percent sign.
        assertTrue(waitFor(() -> "总产出率：90%".contentEquals(output.getText())));
        RecyclerView products3 = screen.findViewById(R.id.rvList);
        assertEquals(3, products3.getAdapter().getItemCount());
        // procedureJson holds one procedure, so the process list has one row.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvProcess)).getAdapter().getItemCount());

        click(screen.findViewById(R.id.icExpand));
        assertEquals(4, products3.getAdapter().getItemCount());
        // The detail request carries the pplId extra 3, not the id extra 4.
        assertEquals("3", backend.requests("production/pricing_detail.do").get(0).field("pplId"));
    }

    /**
     * Receipt cost 3 loads, the total is shown as answered, and the number field joins 50 with the
     * unit name.
     */
    @Test
    public void collectCostShowsTheReceiptsCosts() throws Exception {
        backend.put("production/collect_cost.do", "{\"code\":200,\"data\":{\"orderNo\":\"SH001\",\"productName\":\"棉布\",\"productColorName\":\"白\","
                + "\"number\":\"50\",\"unitName\":\"米\",\"totalAmount\":\"620\"}}");
        ProductionDetailCostActivity screen = Robolectric.buildActivity(ProductionDetailCostActivity.class, start(ProductionDetailCostActivity.class).putExtra("id", 3L)).setup().get();
        TextView total = screen.findViewById(R.id.tv_total_amount);
        assertTrue(waitFor(() -> "620".contentEquals(total.getText())));
        assertEquals("50米", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("3", backend.requests("production/collect_cost.do").get(0).field("id"));
    }

    /**
     * The entity has storageType 0 and empty code lists. Typing 12.5 and total 3 returns them as
     * inNumber and inTotal, deliveryNumber comes back as 12.5 too, and the name and position 2
     * pass through.
     */
    @Test
    public void addCodeReturnsTheTotalCodeTypedForTheReceiptRow() {
        Intent intent = start(ProductionAddCodeActivity.class).putExtra("position", 2)
                .putExtra("entity", "{\"storageType\":0,\"valueJson\":[],\"deliveryJson\":[],\"name\":\"厂名\"}");
        ProductionAddCodeActivity screen = Robolectric.buildActivity(ProductionAddCodeActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_number)).setText("12.5");
        ((EditText) screen.findViewById(R.id.et_total)).setText("3");
        click(screen.findViewById(R.id.tv_confirm));

        // The result intent is read directly from the shadow because confirm sets it on the
        // activity.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, result.getIntExtra("position", -1));
        assertEquals("12.5", result.getStringExtra("inNumber"));
        assertEquals(3, result.getIntExtra("inTotal", 0));
        assertEquals("12.5", result.getStringExtra("deliveryNumber"));
        assertEquals("厂名", result.getStringExtra("name"));
    }

    /**
     * ids "11" marks stock 11 as already added. Clicking both rows and confirming must return only
     * stock 12, so the click on the added stock does not select it.
     */
    @Test
    public void selectCodeReturnsThePickedStockAndKeepsAddedOnesOut() {
        Intent intent = start(SelectCodeWeavingActivity.class).putExtra("product", "棉纱").putExtra("productColor", "本白").putExtra("ids", "11")
                .putExtra("entity", "[{\"batchNumber\":\"B1\",\"proList\":[{\"stockId\":11,\"value\":\"5\"},{\"stockId\":12,\"value\":\"7\",\"total\":2}]}]");
        SelectCodeWeavingActivity screen = Robolectric.buildActivity(SelectCodeWeavingActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        click(row(list, 0));
        click(row(list, 1));
        click(screen.findViewById(R.id.tv_confirm));

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String code = shadowOf(screen).getResultIntent().getStringExtra("code");
        // The message argument prints the returned codes when the check fails.
        assertTrue(code, code.contains("\"stockId\":12") && !code.contains("\"stockId\":11"));
    }

    /**
     * Batch P1 already filled with total 4 is passed in, and the factory's batch list has P1 and
     * P2. This gives 2 rows rather than 3, because P1 is not repeated. Typing 20.5 on P2 returns
     * both batches with that number on P2.
     */
    @Test
    public void materialInfoAddsTheFactorysBatchesAndReturnsTheFilledOnes() throws Exception {
        backend.put("schedule/batch_list.do", "{\"code\":200,\"data\":[{\"batchNumber\":\"P1\"},{\"batchNumber\":\"P2\"}]}");
        // An ArrayList is used so it goes into the Intent as a Serializable extra; the result list
        // is read back the same way.
        ArrayList<TrackPlanEntity.MaterielJson.HouseJsonBean> filled = new ArrayList<>();
        TrackPlanEntity.MaterielJson.HouseJsonBean p1 = new TrackPlanEntity.MaterielJson.HouseJsonBean();
        p1.setBatchNumber("P1");
        p1.setTotal(4);
        filled.add(p1);
        Intent intent = start(MaterialInfoActivity.class).putExtra("productColorId", 6L).putExtra("factoryId", 3L).putExtra("batchNumDatas", filled);
        MaterialInfoActivity screen = Robolectric.buildActivity(MaterialInfoActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // The factoryId extra 3 selects whose batches are listed.
        assertEquals("3", backend.requests("schedule/batch_list.do").get(0).field("factoryId"));

        ((EditText) row(list, 1).findViewById(R.id.et_number)).setText("20.5");
        click(screen.findViewById(R.id.tv_confirm));
        Intent result = shadowOf(screen).getResultIntent();
        // The productColorId extra 6 comes back unchanged in the result.
        assertEquals(6L, result.getLongExtra("productColorId", 0));
        @SuppressWarnings("unchecked")
        List<TrackPlanEntity.MaterielJson.HouseJsonBean> used = (List<TrackPlanEntity.MaterielJson.HouseJsonBean>) result.getSerializableExtra("houseDatas");
        assertEquals(2, used.size());
        // Index 1 is P2, the row the number was typed into.
        assertEquals("20.5", used.get(1).getNumber());
    }

    /**
     * One batch with two codes. Each code renders as pin, full-width colon and number, one per
     * line, and the title joins product, colour and unitNameBefore with slashes.
     */
    @Test
    public void receiptMaterialShowsEachBatchesCodes() {
        Intent intent = start(ProductionReceiptMaterialActivity.class).putExtra("entity", "{\"productName\":\"棉纱\",\"productColorName\":\"本白\",\"unitNameBefore\":\"公斤\",\"total\":3,"
                + "\"materielArr\":[{\"batchNumber\":\"B1\",\"houseVal\":[{\"pinNumber\":\"1\",\"number\":\"10\"},{\"pinNumber\":\"2\",\"number\":\"12\"}]}]}");
        ProductionReceiptMaterialActivity screen = Robolectric.buildActivity(ProductionReceiptMaterialActivity.class, intent).setup().get();
        assertEquals("棉纱/本白/公斤", ((TextView) screen.findViewById(R.id.tv_product_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals("1：10\n2：12", ((TextView) row(list, 0).findViewById(R.id.tv_codes)).getText().toString());
    }

    /**
     * Outbound record 31 is already in ids, so clicking both rows returns only record 32 together
     * with position 1; the list request carries paId 4.
     */
    @Test
    public void reworkProductReturnsTheChosenOutboundRecords() throws Exception {
        backend.put("rework/out_house_list.do", "{\"code\":200,\"data\":[{\"id\":\"31\",\"stockId\":5,\"value\":\"8\",\"total\":\"1\"},{\"id\":\"32\",\"stockId\":6,\"value\":\"9\",\"total\":\"1\"}]}");
        Intent intent = start(ReworkProductActivity.class).putExtra("position", 1).putExtra("childPosition", 0).putExtra("paId", 4L).putExtra("ids", "31");
        ReworkProductActivity screen = Robolectric.buildActivity(ReworkProductActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("4", backend.requests("rework/out_house_list.do").get(0).field("paId"));
        click(row(list, 0));
        click(row(list, 1));
        click(screen.findViewById(R.id.tv_confirm));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("position", -1));
        String data = result.getStringExtra("data");
        // The ids in this answer are strings, so they are matched with quotes.
        assertTrue(data, data.contains("\"id\":\"32\"") && !data.contains("\"id\":\"31\""));
    }

    /**
     * A processing price of 1.5 on delivery 40 gives 1.5 × 40 = 60.00, and adding the other amount
     * of 5 shows 65.00. The returned entity settles 40, carries proAmount 60.00 and keeps batch
     * B7.
     */
    @Test
    public void reworkCostReturnsTheBatchWithItsProcessingFee() {
        Intent intent = start(ReworkCostActivity.class).putExtra("position", 0).putExtra("childPosition", 2).putExtra("unitName", "米")
                .putExtra("entity", "{\"deliveryNumber\":\"40\",\"batchNumber\":\"B7\"}");
        ReworkCostActivity screen = Robolectric.buildActivity(ReworkCostActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_pro_price)).setText("1.5");
        ((EditText) screen.findViewById(R.id.et_other_amount)).setText("5");
        // The total is formatted to two decimals even though both inputs have at most one.
        assertEquals("65.00", ((TextView) screen.findViewById(R.id.tv_total_amount)).getText().toString());
        click(screen.findViewById(R.id.tv_confirm));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(2, result.getIntExtra("childPosition", -1));
        String entity = result.getStringExtra("entity");
        assertTrue(entity, entity.contains("\"settleNumber\":\"40\"") && entity.contains("\"proAmount\":\"60.00\"") && entity.contains("\"batchNumber\":\"B7\""));
    }

    /**
     * The codes 10 and 12.5 sum to inNumber 22.5 with inTotal 2. One delivery row is added and set
     * to 23, which gives deliveryNumber 23.
     */
    @Test
    public void reworkReceiptInfoReturnsTheCodesAndTheirSums() {
        Intent intent = start(ReworkReceiptInfoActivity.class).putExtra("position", 0).putExtra("childPosition", 1)
                .putExtra("values", "[{\"pinNumber\":\"1\",\"number\":\"10\",\"total\":1},{\"pinNumber\":\"2\",\"number\":\"12.5\",\"total\":1}]")
                .putExtra("delivery", "[]");
        ReworkReceiptInfoActivity screen = Robolectric.buildActivity(ReworkReceiptInfoActivity.class, intent).setup().get();
        // The delivery list starts empty, so a row must be added before a number can be typed.
        click(screen.findViewById(R.id.tv_add_delivery));
        ((EditText) row(screen.findViewById(R.id.rv_delivery), 0).findViewById(R.id.et_number)).setText("23");
        click(screen.findViewById(R.id.tv_confirm));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("22.5", result.getStringExtra("inNumber"));
        assertEquals(2, result.getIntExtra("inTotal", 0));
        assertEquals("23", result.getStringExtra("deliveryNumber"));
    }

    /**
     * Ids 3,4 load one product. Its back-flush button starts the material picker with factory 9
     * from the procedure collect. Returning a pick for row 0 then lets confirm send the reverse
     * with the same mrIds and the picked outNumber and total.
     */
    @Test
    public void reverseSendsTheBackFlushedMaterialsOnceEveryProductHasSome() throws Exception {
        backend.put("production/reverse_init.do", "{\"code\":200,\"data\":{\"collectProductList\":[{\"productId\":5,\"productName\":\"棉纱\",\"number\":\"6\",\"houseNumber\":\"20\"}],"
                + "\"productionProcedureCollects\":[{\"factoryId\":9}]}}");
        ReverseActivity screen = Robolectric.buildActivity(ReverseActivity.class, start(ReverseActivity.class).putExtra("ids", "3,4")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The ids extra goes out as the mrIds field unchanged, commas included.
        assertEquals("3,4", backend.requests("production/reverse_init.do").get(0).field("mrIds"));

        click(row(list, 0).findViewById(R.id.tv_back_flush));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddReverseMaterialActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(9L, started.getLongExtra("factoryId", 0));
        Intent picked = new Intent().putExtra("position", 0)
                .putExtra("entity", "{\"productId\":5,\"productName\":\"棉纱\",\"numberBefore\":\"6\",\"houseBeanList\":[{\"houseId\":2,\"stockId\":5,\"number\":\"6\",\"total\":2}],\"pcmArray\":[]}");
        // The picked entity carries outNumber source 6 in two pieces of stock 5 from house 2.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, picked);

        click(screen.findViewById(R.id.tv_comfirm));
        // Confirm asks first through a dialog, and the dialog's confirm sends the request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BackendStandIn.Request sent = sent("production/reverse.do");
        assertEquals("3,4", sent.field("mrIds"));
        // The total is sent as the string "2" even though the picked entity held the number 2.
        assertTrue(sent.field("materielJson"), sent.field("materielJson").contains("\"outNumber\":\"6\"") && sent.field("materielJson").contains("\"total\":\"2\""));
    }

    /**
     * The same intent is used twice. First its factory has no materials and save sends nothing;
     * then it has one material, and save sends the plan and the screen finishes.
     */
    @Test
    public void planningMaterialSavesThePlanOnceEveryFactoryHasMaterials() throws Exception {
        // Template with one procedure and one factory; %s receives that factory's material list,
        // either empty or one item.
        String procedures = "[{\"procedureName\":\"织造\",\"procedureSort\":1,\"factoryJson\":[{\"factoryName\":\"一厂\",\"factoryMaterielJson\":[%s]}]}]";
        Intent intent = start(PlanningMaterialActivity.class).putExtra("planName", "棉布规划").putExtra("productId", 5).putExtra("productColorId", "6,7")
                .putExtra("demand", "100").putExtra("plannedOutput", "1").putExtra("data", String.format(procedures, ""));
        PlanningMaterialActivity screen = Robolectric.buildActivity(PlanningMaterialActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.tv_save));
        // An empty request list shows that no save was sent while the factory had no materials.
        assertTrue(backend.requests("pricing/planning_add.do").isEmpty());

        intent.putExtra("data", String.format(procedures, "{\"productId\":3,\"productName\":\"棉纱\",\"planned\":\"1.2\"}"));
        // A new activity is built from the changed intent so that the screen starts with the
        // one-material data.
        screen = Robolectric.buildActivity(PlanningMaterialActivity.class, intent).setup().get();
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = sent("pricing/planning_add.do");
        assertEquals("棉布规划", sent.field("planName"));
        // The productColorId extra goes out under the name productColorIds.
        assertEquals("6,7", sent.field("productColorIds"));
        assertTrue(sent.field("materielJson"), sent.field("materielJson").contains("\"planned\":\"1.2\""));
        assertTrue(waitFor(screen::isFinishing));
    }

    /**
     * One material was back-flushed from two warehouses. Each source renders as house name, space,
     * number and unit, one per line.
     */
    @Test
    public void reverseDetailShowsWhereEachMaterialWasBackFlushedFrom() throws Exception {
        backend.put("production/reverse_detail.do", "{\"code\":200,\"data\":{\"collectProductList\":[{\"productName\":\"棉纱\",\"productColorName\":\"本白\",\"number\":\"6\",\"unitName\":\"公斤\","
                + "\"houseBeanList\":[{\"houseName\":\"一号仓\",\"number\":\"4\",\"unitName\":\"公斤\"},{\"houseName\":\"二号仓\",\"number\":\"2\",\"unitName\":\"公斤\"}]}]}}");
        ReverseDetailActivity screen = Robolectric.buildActivity(ReverseDetailActivity.class, start(ReverseDetailActivity.class).putExtra("id", 8L)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("8", backend.requests("production/reverse_detail.do").get(0).field("id"));
        assertEquals("一号仓 4公斤\n二号仓 2公斤", ((TextView) row(list, 0).findViewById(R.id.tv_houses)).getText().toString());
    }

    @Test
    public void instructionDetailShowsTheOrderAndItsProducts() throws Exception {
        backend.put("production/appoint_detail.do", "{\"code\":200,\"data\":{\"planNo\":\"JH01\",\"procedureName\":\"织造\",\"factoryName\":\"一厂\","
                + "\"proJson\":[{\"productName\":\"棉布\",\"productColorName\":\"白\",\"demand\":\"100\",\"completed\":\"40\",\"unCompleted\":\"60\",\"unit\":\"米\"}]}}");
        ProductionInstructionDetailActvity screen = Robolectric.buildActivity(ProductionInstructionDetailActvity.class,
                start(ProductionInstructionDetailActvity.class).putExtra("id", 12L)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("JH01", ((TextView) screen.findViewById(R.id.tv_plan_no)).getText().toString());
        // The uncompleted value "60" is shown with two decimals and the unit appended.
        assertEquals("未完成 60.00米", ((TextView) row(list, 0).findViewById(R.id.tv_uncompleted)).getText().toString());
    }

    /**
     * A price of 1.2 on delivery 50 gives 1.2 × 50 = 60.0. The returned entity carries settle
     * number 50, proAmount 60.0 and settleUnitId 3 from the item-list answer.
     */
    @Test
    public void productionCostPricesTheSettledQuantityAndReturnsTheRow() throws Exception {
        backend.put("product/product_item_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"米\"}]}");
        Intent intent = start(ProductionCostActivity.class).putExtra("position", 1)
                .putExtra("entity", "{\"productName\":\"棉布\",\"productColorName\":\"白\",\"deliveryNumber\":\"50\",\"unitName\":\"米\"}");
        ProductionCostActivity screen = Robolectric.buildActivity(ProductionCostActivity.class, intent).setup().get();
        // the request is seen before its answer reaches the screen: wait for the unit the answer sets
        assertTrue(waitFor(() -> Long.valueOf(3L).equals(field(screen, "settleUnitId"))));
        ((EditText) screen.findViewById(R.id.et_unit_price)).setText("1.2");
        // The price is shown with one decimal here, while the faults test only checks it as a
        // double.
        assertEquals("60.0", ((TextView) screen.findViewById(R.id.tv_price)).getText().toString());
        click(screen.findViewById(R.id.tv_confirm));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("position", -1));
        String entity = result.getStringExtra("entity");
        assertTrue(entity, entity.contains("\"settleNumber\":\"50\"") && entity.contains("\"proAmount\":\"60.0\"") && entity.contains("\"settleUnitId\":3"));
    }

    /**
     * The detail, members and vendors are answered up front. The vendor popup and the member
     * dialog each pick their only entry, and the purchase sent carries factory 4, purchaser 21 and
     * the product name from the detail.
     */
    @Test
    public void productionPurchaseSendsTheOrderForTheChosenFactoryAndBuyer() throws Exception {
        backend.put("production/purchase_detail.do", "{\"code\":200,\"data\":{\"productName\":\"棉纱\",\"productColorName\":\"本白\",\"demand\":\"30\",\"factoryJson\":[]}}");
        backend.put("member/member_list.do", "{\"code\":200,\"data\":[{\"name\":\"采购部\",\"itemList\":[{\"id\":21,\"name\":\"张三\"}]}]}");
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"纱厂\"}]}");
        Intent intent = start(ProductionPurchaseActivity.class).putExtra("planId", 2L).putExtra("productId", 5L).putExtra("productColorId", 6L);
        ProductionPurchaseActivity screen = Robolectric.buildActivity(ProductionPurchaseActivity.class, intent).setup().get();
        TextView demand = screen.findViewById(R.id.tv_demand);
        // The wait also covers the member list request, so it has been sent before the member
        // dialog is opened.
        assertTrue(waitFor(() -> "30".contentEquals(demand.getText()) && !backend.requests("member/member_list.do").isEmpty()));

        click(screen.findViewById(R.id.tv_factory));
        // The vendor list sits in a popup and is filled asynchronously.
        RecyclerView vendors = popup().findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> vendors.getAdapter().getItemCount() == 1));
        click(row(vendors, 0));
        click(screen.findViewById(R.id.tv_member));
        // The member answer nests members in itemList, and the first row picked is member 21.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(screen.findViewById(R.id.tv_comfirm));

        BackendStandIn.Request sent = sent("production/purchase_add.do");
        assertEquals("4", sent.field("factoryId"));
        assertEquals("21", sent.field("purchaserId"));
        assertEquals("棉纱", sent.field("productName"));
    }

    /**
     * The hub action resolves to PurchaseOrderActivity. Its first fragment lists the orders, and
     * completing order 15 through a confirm dialog sends that id.
     */
    @Test
    public void purchaseOrdersOpenFromTheHubActionListTheOrdersAndCompleteOne() throws Exception {
        backend.put("production/appoint_list.do/pageNo=1", "{\"code\":200,\"data\":[{\"id\":15,\"factoryName\":\"纱厂\",\"productName\":\"棉纱\",\"status\":0}]}");
        Intent hub = new Intent("com.buxiaosheng.weaving.PURCHASE_ORDER");
        assertEquals(PurchaseOrderActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(hub, 0).activityInfo.name);
        PurchaseOrderActivity screen = Robolectric.buildActivity(PurchaseOrderActivity.class, start(PurchaseOrderActivity.class)).setup().get();
        assertTrue(waitFor(() -> !backend.requests("production/appoint_list.do").isEmpty()));
        // The list lives in the first fragment's view, not in the activity layout.
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        // the row and the load-more row
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("纱厂", ((TextView) row(list, 0).findViewById(R.id.tv_purchase_order_item_factory)).getText().toString());

        click(row(list, 0).findViewById(R.id.tv_purchase_order_complete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BackendStandIn.Request sent = sent("production/appoint_status.do");
        // The order id 15 from the list row is what the status request carries.
        assertEquals("15", sent.field("id"));
    }

    /**
     * Works like the code picker, but the codes arrive nested in batchNumberJson and valueJson.
     * Stock 11 is already in ids, so only stock 12 is returned, with position 2.
     */
    @Test
    public void selectStockReturnsThePickedCodesForTheRow() {
        Intent intent = start(SelectStockActivity.class).putExtra("position", 2).putExtra("ids", "11")
                .putExtra("entity", "[{\"batchNumberJson\":[{\"batchNumber\":\"P1\",\"valueJson\":[{\"stockId\":11,\"pinNumber\":\"1\",\"value\":\"20\"},{\"stockId\":12,\"pinNumber\":\"2\",\"value\":\"19\"}]}]}]");
        SelectStockActivity screen = Robolectric.buildActivity(SelectStockActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        click(row(list, 0));
        click(row(list, 1));
        click(screen.findViewById(R.id.tv_confirm));

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(2, result.getIntExtra("position", -1));
        String code = result.getStringExtra("code");
        assertTrue(code, code.contains("\"stockId\":12") && !code.contains("\"stockId\":11"));
    }

    /**
     * The id 9 puts the screen in edit mode and loads the plan. The next button then starts the
     * material step with the same id, the colour ids and the procedures as data.
     */
    @Test
    public void editingAPricingPlanLoadsItAndHandsItsProceduresToTheMaterialStep() throws Exception {
        backend.put("production/planning_detail.do", "{\"code\":200,\"data\":{\"pricingPlan\":{\"planName\":\"棉布规划\",\"productId\":5,\"productName\":\"棉布\","
                + "\"productColorId\":\"6,7\",\"productColorName\":\"白,红\",\"demand\":\"1\",\"unitName\":\"米\",\"outputRate\":\"90\",\"wastageRate\":\"10\"},"
                + "\"productJson\":[{\"procedureId\":3,\"procedureName\":\"织造\",\"productId\":5,\"productColorId\":6,\"factoryJson\":[{\"factoryId\":4,\"wastageRate\":\"10\",\"factoryName\":\"一厂\",\"factoryMaterielJson\":[]}]}]}}");
        AddPlanningActivity screen = Robolectric.buildActivity(AddPlanningActivity.class, start(AddPlanningActivity.class).putExtra("id", 9)).setup().get();
        EditText name = screen.findViewById(R.id.et_planning_name);
        assertTrue(waitFor(() -> "棉布规划".contentEquals(name.getText())));
        // The id extra 9 is what the detail request sends.
        assertEquals("9", backend.requests("production/planning_detail.do").get(0).field("id"));

        click(screen.findViewById(R.id.rl_next));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlanningMaterialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("id", 0));
        assertEquals("6,7", next.getStringExtra("productColorId"));
        // The data extra is the procedures JSON, so it contains the procedure name.
        assertTrue(next.getStringExtra("data"), next.getStringExtra("data").contains("织造"));
    }

    /**
     * The pricing action resolves to the check-price schedule activity by name. Separately, a
     * stored plan entity passed as data fills the plan number and product name in the schedule
     * form.
     */
    @Test
    public void pricingActionOpensThePlanListAndAStoredPlanFillsTheScheduleForm() {
        Intent pricing = new Intent("com.buxiaosheng.weaving.PRICING");
        assertEquals("com.project.buxiaosheng.View.activity.weaving.CheckPriceScheduleActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pricing, 0).activityInfo.name);
        com.project.buxiaosheng.Entity.PlanDetailEntity plan = new com.google.gson.Gson().fromJson("{\"pricingPlan\":{\"id\":5,"
                + "\"planNo\":\"HJ05\",\"productName\":\"雪纺\",\"colorName\":\"红\",\"productId\":3},\"procedureJson\":[{\"procedureId\":2,"
                + "\"procedureSort\":1,\"factoryJson\":[{\"factoryName\":\"一厂\",\"procedureName\":\"织布\",\"outputProductName\":\"坯布\"}]}]}",
                com.project.buxiaosheng.Entity.PlanDetailEntity.class);
        Activity screen = Robolectric.buildActivity(com.project.buxiaosheng.View.activity.weaving.SimpleScheduleActivity.class,
                start(com.project.buxiaosheng.View.activity.weaving.SimpleScheduleActivity.class).putExtra("data", plan)).setup().get();
        // The plan number from the stored plan appears in the editable schedule number field.
        assertEquals("HJ05", ((TextView) screen.findViewById(R.id.et_schedule_no)).getText().toString());
        assertEquals("雪纺", ((TextView) screen.findViewById(R.id.tv_product_name)).getText().toString());
    }
}
