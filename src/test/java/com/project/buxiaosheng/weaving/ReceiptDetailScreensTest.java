/*
 * Opens the receipt detail screens with Robolectric and then follows their rows into the product
 * and code detail screens. Each intent a screen starts is built into a real activity here to check
 * what it displays, and each endpoint reply is registered before the screen that loads it is
 * built. Also covered are the rework detail's per-warehouse code line and the deduct-material
 * picker: the receipt row opens the picker, and the typed quantities are fed back into that row.
 * firstRow and open are the shared steps, and text, row, click and waitFor come from
 * WeavingTestBase.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptProductDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptCodeDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptProductDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectDeductMaterialActivity;

import com.project.buxiaosheng.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendStandIn;

/** The receipt details the receipt list opens, the product and code details their rows open, and a receipt row's material deduction. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptDetailScreensTest extends WeavingTestBase {
    /**
     * Builds the activity through setup, so it is created, started and resumed before it is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until the screen's rv_list adapter holds data, then returns that list's first row. The
     * screen must have an rv_list backed by a BaseQuickAdapter.
     */
    private static View firstRow(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
        return row(list, 0);
    }

    @Test
    public void reworkReceiptRowOpensItsReceivedCodesAndItsReworkedProducts() throws Exception {
        // The reply has one received product with one batch holding codes 12 and 13. Its
        // reworkArray has one product with one colour and one batch holding pin 5.
        backend.put("production/rework_receipt_detail.do", "{\"code\":200,\"data\":{\"orderNo\":\"FG1\",\"collectJson\":[{\"productName\":\"府绸\","
                + "\"productColorName\":\"白\",\"unitName\":\"米\",\"batchArray\":[{\"batchNumber\":\"B1\",\"total\":2,\"value\":\"25\","
                + "\"valueList\":[{\"pinNumber\":\"1\",\"value\":\"12\"},{\"pinNumber\":\"2\",\"value\":\"13\"}]}],"
                + "\"reworkArray\":[{\"productName\":\"坯布\",\"unitName\":\"米\",\"colorArray\":[{\"colorName\":\"本白\",\"batchArr\":[{\"batchNumber\":\"P1\","
                + "\"total\":1,\"value\":\"30\",\"valueList\":[{\"pinNumber\":\"5\",\"number\":\"30\"}]}]}]}]}]}}");
        ReworkReceiptDetailActivity receipt = open(ReworkReceiptDetailActivity.class, new Intent().putExtra("id", 32L));
        View row = firstRow(receipt);
        assertEquals("32", backend.requests("production/rework_receipt_detail.do").get(0).field("id"));

        // The code screen is opened from the intent the row started, so it receives exactly the
        // extras the receipt passed.
        click(row.findViewById(R.id.llt_code));
        Intent codes = shadowOf(receipt).getNextStartedActivity();
        assertEquals(ReworkReceiptCodeDetailActivity.class.getName(), codes.getComponent().getClassName());
        ReworkReceiptCodeDetailActivity codeScreen = open(ReworkReceiptCodeDetailActivity.class, codes);
        assertEquals("府绸/白/米", text(codeScreen.getWindow().getDecorView(), R.id.tv_product));
        // Each code is shown as pinNumber：value, one code per line.
        assertEquals("1：12\n2：13", text(firstRow(codeScreen), R.id.tv_codes));

        click(row.findViewById(R.id.llt_rework_receipt_product));
        Intent products = shadowOf(receipt).getNextStartedActivity();
        assertEquals(ReworkReceiptProductDetailActivity.class.getName(), products.getComponent().getClassName());
        View batch = firstRow(open(ReworkReceiptProductDetailActivity.class, products));
        assertEquals("坯布/本白/米", text(batch, R.id.tv_product));
        // Reworked product codes show the number field, where received codes show value: pin 5
        // shows 30.
        assertEquals("5：30", text(batch, R.id.tv_codes));
    }

    @Test
    public void productionReceiptRowOpensTheProductWithItsFeesAndMaterials() throws Exception {
        backend.put("production/collect_detail.do", "{\"code\":200,\"data\":{\"procedureCollect\":{\"orderNo\":\"SH1\",\"factoryName\":\"一厂\"},"
                + "\"procedureCollectItemList\":[{\"productName\":\"棉布\",\"productColorName\":\"白\",\"unitName\":\"米\",\"batchNumber\":\"B2\","
                + "\"inTotal\":\"3\",\"inNumber\":\"30\",\"proPrice\":\"1.5\",\"proAmount\":\"45\","
                + "\"materielJson\":[{\"productName\":\"棉纱\",\"productColorName\":\"本白\",\"numberBefore\":\"12\",\"unitNameBefore\":\"公斤\"}]}]}}");
        ProductionReceiptDetailActivity receipt = open(ProductionReceiptDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionReceiptDetailActivity.class).putExtra("id", 31L).putExtra("paId", 7L));
        RecyclerView items = receipt.findViewById(R.id.rv_product);
        assertTrue(waitFor(() -> !((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().isEmpty()));
        assertEquals("7", backend.requests("production/collect_detail.do").get(0).field("paId"));

        click(row(items, 0).findViewById(R.id.linear));
        Intent product = shadowOf(receipt).getNextStartedActivity();
        assertEquals(ProductionReceiptProductDetailActivity.class.getName(), product.getComponent().getClassName());
        ProductionReceiptProductDetailActivity detail = open(ProductionReceiptProductDetailActivity.class, product);
        assertEquals("棉布/白/米", text(detail.getWindow().getDecorView(), R.id.tv_product_title));
        // proAmount 45 is shown with two decimal places.
        assertEquals("45.00", text(detail.getWindow().getDecorView(), R.id.tv_fees));
        // The material's numberBefore 12 is printed to two places and followed by unitNameBefore.
        assertEquals("12.00公斤", text(firstRow(detail), R.id.tv_number));
    }

    @Test
    public void reworkDetailListsEachColoursOutboundCodesByWarehouseAndBatch() throws Exception {
        // The reply nests product, then colour, then warehouse, then batch, then codes, and the
        // screen shows one row per colour.
        backend.put("rework/detail.do", "{\"code\":200,\"data\":{\"proJson\":[{\"productName\":\"府绸\",\"unitName\":\"米\",\"colorJson\":[{\"productColorName\":\"白\","
                + "\"total\":2,\"value\":\"25\",\"houseJson\":[{\"houseName\":\"一号仓\",\"batchJson\":[{\"batchNumber\":\"B1\","
                + "\"valueJson\":[{\"pinNumber\":\"1\",\"value\":\"12\"},{\"pinNumber\":\"2\",\"value\":\"13\"}]}]}]}]}]}}");
        ReworkDetailActivity screen = open(ReworkDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReworkDetailActivity.class).putExtra("id", 33L));
        View color = firstRow(screen);
        assertEquals("33", backend.requests("rework/detail.do").get(0).field("id"));
        assertEquals("府绸/白/米", text(color, R.id.tv_product_name));
        // The row line is the warehouse name, then the batch, then each pin/value pair.
        assertEquals("一号仓 B1： 1/12 2/13", text(color, R.id.tv_houses));
    }

    @Test
    public void deductingMaterialsNowReturnsTheTypedOnesToTheReceiptRow() throws Exception {
        // Unlike the receipt test, this reply carries no demand or completed figures.
        backend.put("production/appoint_collect.do", "{\"code\":200,\"data\":{\"productionAppoint\":{\"factoryId\":6,\"factoryName\":\"织造一厂\"},"
                + "\"productionAppointDetails\":[{\"id\":3,\"productName\":\"棉布\",\"productColorName\":\"红\",\"unitName\":\"米\"}]}}");
        ProductionReceiptActivity receipt = open(ProductionReceiptActivity.class, new Intent().putExtra("id", 7L));
        RecyclerView rows = receipt.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()));
        click(row(rows, 0).findViewById(R.id.tv_charge_information_show));
        shadowOf(receipt).receiveResult(shadowOf(receipt).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("position", 0)
                .putExtra("entity", "[{\"value\":\"30\",\"total\":1}]").putExtra("delivery", "[]"));
        click(row(rows, 0).findViewById(R.id.tvProce));
        Intent cost = shadowOf(receipt).getNextStartedActivity();
        AppointCollectEntity.ProductionAppointDetailsBean bean = JsonUtils.parseObject(cost.getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.class);
        // Feed type 0 (现在投料) is what makes the material button open the deduct picker.
        // settleNumberBefore 30 with unit 米 becomes the picker's 结算数量：30米.
        bean.setSettleUnit("米");
        bean.setSettleNumberBefore("30");
        bean.setFeedType(0);
        bean.setFeedTypeStr("现在投料");
        shadowOf(receipt).receiveResult(cost, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("entity", JsonUtils.toJson(bean)));
        click(row(rows, 0).findViewById(R.id.tv_total_material));
        Intent deduct = shadowOf(receipt).getNextStartedActivity();
        assertEquals(SelectDeductMaterialActivity.class.getName(), deduct.getComponent().getClassName());

        // Registered after the receipt starts the picker but before the picker is built, so the
        // picker's first load receives both materials.
        backend.put("production/deduct_materials.do", "{\"code\":200,\"data\":[{\"productId\":21,\"productName\":\"棉纱\",\"number\":\"10\"},"
                + "{\"productId\":22,\"productName\":\"涤纶\",\"number\":\"8\"}]}");
        SelectDeductMaterialActivity screen = open(SelectDeductMaterialActivity.class, deduct);
        assertEquals("结算数量：30米", text(screen.getWindow().getDecorView(), R.id.tv_settlement));
        RecyclerView materials = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) materials.getAdapter()).getData().size() == 2));
        BackendStandIn.Request asked = backend.requests("production/deduct_materials.do").get(0);
        assertEquals("3", asked.field("padId"));
        // The picker asks with the row's padId 3 and the instruction's factoryId 6.
        assertEquals("6", asked.field("factoryId"));
        click(screen.findViewById(R.id.tv_confirm));
        // With no quantity typed, confirm sets no result.
        assertNull(shadowOf(screen).getResultIntent());
        ((EditText) row(materials, 1).findViewById(R.id.et_out_number)).setText("4");
        click(screen.findViewById(R.id.tv_confirm));
        Intent picked = shadowOf(screen).getResultIntent();
        assertTrue(picked.getStringExtra("data"), picked.getStringExtra("data").contains("\"productId\":22") && !picked.getStringExtra("data").contains("\"productId\":21"));

        shadowOf(receipt).receiveResult(deduct, Activity.RESULT_OK, picked);
        // Fed back to the receipt, the row shows one material and the typed 4 to two places.
        assertEquals("(总条数：1，总数量：4.00)", text(row(rows, 0), R.id.tv_total_material));
    }
}
