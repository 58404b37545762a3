/*
 * Warehouse and quality-inspection forms that hand their input back to the screen that opened them
 * are tested, along with a few screens that post it or show loaded orders. Each test builds one
 * activity with the extras it reads and fills its fields. It presses confirm, first with bad input
 * to check the toast, then with good input to check the result code and extras or the fields of
 * the sent request. Where rows are clicked by getChildAt, the RecyclerView is measured and laid
 * out first, because Robolectric lays out nothing by itself.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.DemagedActivity;
import com.project.buxiaosheng.View.activity.warehouse.ModifyXimaActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.CodeInspectionActivity;
import com.project.buxiaosheng.View.activity.qualityinspection.SelectCodeQualityActivity;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.activity.warehouse.AssignedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.BackendStandIn;

/**
 * The warehouse screens that return what was entered to the screen that opened them.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseFormsTest extends WarehouseTestBase {

    /**
     * Clicks the view with this id on the page through the base class's click.
     */
    private static void click(Activity page, int id) {
        click(page.findViewById(id));
    }

    /**
     * size caps how many codes can be entered; index is returned unchanged with the result.
     */
    @Test
    public void addCodeReturnsTheEnteredCodesUpToTheGivenSize() {
        // With index 2 and size 2, the third entry attempted below must be refused.
        AddCodeActivity page = Robolectric.buildActivity(AddCodeActivity.class,
                new Intent().putExtra("index", 2).putExtra("size", 2)).setup().get();
        EditText value = page.findViewById(R.id.et_value);
        EditText pin = page.findViewById(R.id.et_pin_number);
        // A code value of 0 is refused with a toast and adds nothing.
        value.setText("0");
        click(page, R.id.tv_add);
        assertEquals("码值须大于0", ShadowToast.getTextOfLatestToast());
        // First entry: value 12.5 with pin number 7.
        value.setText("12.5");
        pin.setText("7");
        click(page, R.id.tv_add);
        // Second entry, value 30, reaches the size of 2.
        value.setText("30");
        click(page, R.id.tv_add);
        // A third entry, 9, is refused with the limit toast.
        value.setText("9");
        click(page, R.id.tv_add);
        assertEquals("最多录入2条", ShadowToast.getTextOfLatestToast());
        // With the value field empty, confirm returns only the two entries added.
        value.setText("");
        click(page, R.id.tv_confirm);

        ShadowActivity shadow = shadowOf(page);
        // The result code is 1, not Activity.RESULT_OK (-1); the caller is expected to check for
        // 1.
        assertEquals(1, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("index", -1));
        // "lists" holds a JSON array of string maps, one per code, with keys value and pinNumber.
        List<Map<String, String>> codes = new Gson().fromJson(shadow.getResultIntent().getStringExtra("lists"),
                new TypeToken<List<Map<String, String>>>() {
                }.getType());
        // Two codes came back, in the order they were entered, so the refused 9 is not among them.
        assertEquals(2, codes.size());
        assertEquals("12.5", codes.get(0).get("value"));
        assertEquals("7", codes.get(0).get("pinNumber"));
        assertEquals("30", codes.get(1).get("value"));
    }

    /**
     * A demand with id 41 is assigned to the second approver, whose id is 6.
     */
    @Test
    public void assignedSendsTheChosenMemberForTheDemand() throws Exception {
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"memberName\":\"张三\"},{\"id\":6,\"memberName\":\"李四\"}]}");
        AssignedActivity page = Robolectric.buildActivity(AssignedActivity.class, new Intent().putExtra("id", 41)).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The approver list loads asynchronously, so the test waits until both members are in the
        // adapter.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Confirming with nobody chosen gives a toast and sends nothing.
        click(page, R.id.tv_confirm);
        assertEquals("请选择指派人", ShadowToast.getTextOfLatestToast());

        // Measure and layout create the row views, so getChildAt(1) is the second member.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(1).performClick();
        // Runs the work the click posted on the main thread before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        click(page, R.id.tv_confirm);
        // waitFor returns the first assign_need request once one has been recorded, and null while
        // there is none.
        BackendStandIn.Request sent = waitFor(() -> backend.requests("stock_need/assign_need.do").isEmpty() ? null : backend.requests("stock_need/assign_need.do").get(0));
        assertEquals("41", sent.field("id"));
        assertEquals("6", sent.field("memberId"));
        // After a successful assignment the screen finishes with RESULT_OK.
        assertTrue(waitFor(page::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /**
     * Choosing one code of a batch returns that batch with only the chosen code and the caller's
     * position.
     */
    @Test
    public void selectCodeQualityPutsTheChosenCodesIntoTheBatch() {
        // One batch B1 with codes 20 (stockId 11) and 25 (stockId 12).
        String stocks = "[{\"batchNumber\":\"B1\",\"houseName\":\"一号仓\",\"proList\":[{\"stockId\":11,\"value\":\"20\",\"pinNumber\":\"1\",\"total\":1},"
                + "{\"stockId\":12,\"value\":\"25\",\"pinNumber\":\"2\",\"total\":1}]}]";
        // position 3 and childPosition 0 are echoed back; ids is empty, so no code starts out
        // chosen.
        SelectCodeQualityActivity page = Robolectric.buildActivity(SelectCodeQualityActivity.class, new Intent()
                .putExtra("entity", stocks).putExtra("qualityEntity", "{\"batchNumber\":\"B1\"}").putExtra("ids", "")
                .putExtra("position", 3).putExtra("childPosition", 0)).setup().get();
        // Confirming with no code chosen gives a toast and sets no result intent.
        click(page, R.id.tv_confirm);
        assertEquals("请选择细码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getResultIntent());

        // Layout is needed so the nested code list of batch 0 has child views to click.
        RecyclerView list = page.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        ((RecyclerView) list.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(page, R.id.tv_confirm);
        Intent result = shadowOf(page).getResultIntent();
        // The position given in the intent comes back unchanged.
        assertEquals(3, result.getIntExtra("position", -1));
        String batch = result.getStringExtra("batchBean");
        // The returned batch counts one code (stockNum 1) and holds value 25 but not 20, so only
        // the second code was taken.
        assertTrue(batch, batch.contains("\"stockNum\":1") && batch.contains("\"labelValue\":\"25\"") && !batch.contains("\"labelValue\":\"20\""));
    }

    /**
     * A roll arriving with one flaw gets a second flaw added, and both come back in the returned
     * entity.
     */
    @Test
    public void codeInspectionHandsBackTheRollsFlaws() {
        // The entity extra is a JSON roll with label value 20 and one flaw.
        CodeInspectionActivity page = Robolectric.buildActivity(CodeInspectionActivity.class, new Intent()
                .putExtra("entity", "{\"labelValue\":\"20\",\"flawJson\":[{\"flawName\":\"破洞\"}]}")).setup().get();
        // tv_add_flaw appends a flaw row after the one loaded from the entity.
        click(page, R.id.tv_add_flaw);
        RecyclerView list = page.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Row 0 shows the flaw from the entity, so the new row is row 1.
        assertEquals("破洞", ((TextView) list.getChildAt(0).findViewById(R.id.bag_id_tv)).getText().toString());
        ((EditText) list.getChildAt(1).findViewById(2131230890)).setText("油污");
        ((EditText) page.findViewById(R.id.et_actual_value)).setText("19");
        // Confirm serialises the roll with both flaws back into the "entity" extra.
        click(page, R.id.tv_confirm);
        String back = shadowOf(page).getResultIntent().getStringExtra("entity");
        assertTrue(back, back.contains("\"flawName\":\"破洞\"") && back.contains("\"remark\":\"油污\""));
    }

    /**
     * For storageType 0 the form needs a roll count as well as the damaged quantity.
     */
    @Test
    public void damageOfBulkStockNeedsTheRollCountAndSendsIt() throws Exception {
        // The stock is passed as a HouseProductDetailEntity extra, built here from JSON with
        // stockId 88.
        HouseProductDetailEntity stock = new Gson().fromJson("{\"stockId\":88,\"number\":\"10\",\"storageType\":0,\"createTime\":1700000000000}",
                HouseProductDetailEntity.class);
        DemagedActivity page = Robolectric.buildActivity(DemagedActivity.class, new Intent().putExtra("entity", stock)).setup().get();
        ((EditText) page.findViewById(R.id.et_num)).setText("2.5");
        // With a quantity of 2.5 but no roll count, confirm is refused with a toast.
        click(page, R.id.tv_comfirm);
        assertEquals("请输入破损条数", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_total)).setText("1");
        click(page, R.id.tv_comfirm);
        // The request fields are the entered quantity and roll count plus the stock's id, all as
        // strings.
        BackendStandIn.Request sent = waitFor(() -> backend.requests("house/report_damage.do").isEmpty() ? null : backend.requests("house/report_damage.do").get(0));
        assertEquals("2.5", sent.field("number"));
        assertEquals("1", sent.field("total"));
        assertEquals("88", sent.field("stockId"));
    }

    /**
     * A purchase order's header and its product lines are loaded by order number and shown.
     */
    @Test
    public void purchaseReceiptDetailShowsTheOrderAndItsProducts() throws Exception {
        backend.put("purchase/buy_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"CG001\",\"factoryName\":\"华丰\",\"houseName\":\"一号仓\",\"realpayPrice\":\"100\",\"arrearsPrice\":\"20\"}}");
        backend.put("purchase/buy_product_detail.do", "{\"code\":200,\"data\":[{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"batchNumber\":\"B1\",\"number\":\"30\",\"unitName\":\"米\"}]}");
        PurchaseReceiptDetailActivity page = Robolectric.buildActivity(PurchaseReceiptDetailActivity.class,
                new Intent().putExtra("orderNo", "CG001")).setup().get();
        TextView items = page.findViewById(R.id.tv_items);
        // The product lines arrive with their own reply, so the test waits until tv_items has
        // text.
        assertTrue(waitFor(() -> items.getText().length() > 0));
        // One line reads product, colour, "批次" plus batch, then number plus unit: 雪纺, 红, B1 and 30
        // with 米 give "雪纺 红 批次B1 30米".
        assertEquals("雪纺 红 批次B1 30米", items.getText().toString());
        assertEquals("华丰", ((TextView) page.findViewById(R.id.tv_factory)).getText().toString());
        assertEquals("CG001", backend.requests("purchase/buy_detail.do").get(0).field("orderNo"));
        // The reply has no remark, so the remark field shows "无".
        assertEquals("无", ((TextView) page.findViewById(R.id.tv_remark)).getText().toString());
    }

    /**
     * The out number may not go above the stock passed in.
     */
    @Test
    public void ximaChangeKeepsTheOutNumberWithinTheStock() {
        // stock 12.5 is the upper bound; position 4 is returned with the result.
        ModifyXimaActivity page = Robolectric.buildActivity(ModifyXimaActivity.class,
                new Intent().putExtra("stock", "12.5").putExtra("position", 4)).setup().get();
        EditText out = page.findViewById(R.id.et_out_num);
        // Typing 20 is checked as the text changes, with no confirm pressed: a toast appears and
        // the field is reset to the stock, 12.5.
        out.setText("20");
        assertEquals("出库数不能大于库存数", ShadowToast.getTextOfLatestToast());
        assertEquals("12.5", out.getText().toString());
        // 8 is within 12.5, so confirm returns it as the new "stock" extra.
        out.setText("8");
        click(page, R.id.btn_confirm);
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("8", result.getStringExtra("stock"));
        assertEquals(4, result.getIntExtra("position", -1));
    }

    /**
     * The receipt screen fills from the handled purchase order given by the id extra.
     */
    @Test
    public void purchaseReceiptStartsFromTheHandledOrderOneRowPerColour() throws Exception {
        // The order has two colours, red with 30 and blue with 20, which should become two rows.
        backend.put("purchase/handle_detail.do", "{\"code\":200,\"data\":{\"factoryName\":\"华丰\",\"productName\":\"雪纺\",\"productId\":3,\"unitName\":\"米\","
                + "\"storageType\":1,\"itemList\":[{\"productColorId\":1,\"productColorName\":\"红\",\"number\":\"30\"},{\"productColorId\":2,\"productColorName\":\"蓝\",\"number\":\"20\"}]}}");
        // The id is passed as a long; the request sends it as buyId "5".
        PurchaseReceiptActivity page = Robolectric.buildActivity(PurchaseReceiptActivity.class, new Intent().putExtra("id", 5L)).setup().get();
        TextView supplier = page.findViewById(R.id.et_supplier);
        // The supplier field fills after the reply arrives, so the test waits for the factory
        // name.
        assertTrue(waitFor(() -> "华丰".equals(supplier.getText().toString())));
        assertEquals("5", backend.requests("purchase/handle_detail.do").get(0).field("buyId"));
        RecyclerView rows = page.findViewById(R.id.rv_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // No attention text in the reply, so the field shows "无".
        assertEquals("无", ((TextView) page.findViewById(R.id.tv_attention)).getText().toString());
    }

    /**
     * A roll that was already inspected and has no flaw list comes back with its saved actual
     * value and counts unchanged.
     */
    @Test
    public void codeInspectionOfAnInspectedRollHandsBackItsSavedCounts() {
        CodeInspectionActivity page = Robolectric.buildActivity(CodeInspectionActivity.class, new Intent()
                .putExtra("entity", "{\"labelValue\":\"20\",\"actualValue\":\"19\",\"flawTypeNum\":\"2\",\"flawNum\":\"3\"}")).setup().get();
        click(page, R.id.tv_confirm);
        String back = shadowOf(page).getResultIntent().getStringExtra("entity");
        assertTrue(back, back.contains("\"actualValue\":\"19\"") && back.contains("\"flawTypeNum\":\"2\"") && back.contains("\"flawNum\":\"3\""));
    }
}
