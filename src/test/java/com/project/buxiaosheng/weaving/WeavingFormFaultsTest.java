/*
 * Checks what the weaving plan, instruction order and receipt screens send when they save. A
 * product list collapsed to three rows must still send all four products. An image that was
 * already uploaded or loaded must be sent once when a save is repeated after a failed one.
 * Responses are registered per path, failures as a code 500 body, and sent requests are read back
 * by path and index. The helpers feed each row's procedure result back by position and set both
 * plan dates before a save.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionOrderActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionPlanActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.StockProductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The weaving forms' saves: every product of a collapsed list, and the images of a second save. */
@RunWith(RobolectricTestRunner.class)
public class WeavingFormFaultsTest extends WeavingTestBase {
    /**
     * One procedure, 织造, at factory 4 using product 3; every row's procedure result reuses it.
     */
    private static final String PLAN = "{\"materielJson\":[{\"procedureName\":\"织造\",\"factoryJson\":[{\"factoryId\":4,\"factoryMaterielJson\":[{\"productId\":3}]}]}]}";
    /**
     * A code 500 body, used to make the first save fail so that a second one follows.
     */
    private static final String FAILS = "{\"code\":500,\"message\":\"稍后再试\",\"data\":null}";
    /**
     * A code 200 body with no data, used for the save that succeeds.
     */
    private static final String SAVED = "{\"code\":200,\"data\":null}";

    /** Gives row i of the not-merged list its procedures, as the procedure screen hands them back. */
    private static void plan(Activity screen, int i, int button, String product) {
        // The row button starts a child screen, and its intent is answered at once with the row
        // position and an entity holding this product and PLAN.
        click(row(screen.findViewById(R.id.rv_not_merge), i).findViewById(button));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("position", i).putExtra("entity", "{\"proJson\":[" + product + "],\"planJson\":" + PLAN + "}"));
    }

    /**
     * Opens the begin and end plan pickers in turn and confirms each, so both plan dates are set
     * before a save.
     */
    private static void pickDates(Activity screen) {
        click(screen.findViewById(R.id.tv_begin_plan));
        confirmPicker();
        click(screen.findViewById(R.id.tv_end_plan));
        confirmPicker();
    }

    @Test
    public void orderPlanSendsAllFourProductsWhileShowingThreeAndItsPhotoOnceOnASecondSave() throws Exception {
        // Four entries of product 5 that differ only by color, 60 to 63, each with number 10.
        StringBuilder products = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            products.append(i == 0 ? "" : ",").append("{\"productId\":5,\"productName\":\"棉布\",\"productColorId\":").append(60 + i).append(",\"number\":\"10\"}");
        }
        // The entity carries one order, id 12, and the four products.
        ProductionPlanActivity screen = Robolectric.buildActivity(ProductionPlanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductionPlanActivity.class)
                .putExtra("size", 1).putExtra("entity", "{\"orderList\":[{\"id\":12}],\"proList\":[" + products + "]}")).setup().get();
        // Expanding shows all rows so the fourth can be given its procedures; collapsing again
        // leaves three visible, as checked below.
        click(screen.findViewById(R.id.iv_expand));
        for (int i = 0; i < 4; i++) plan(screen, i, R.id.ivCheckPlan, "{\"productId\":5,\"productColorId\":" + (60 + i) + ",\"number\":\"10\"}");
        click(screen.findViewById(R.id.iv_expand));
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_not_merge)).getAdapter().getItemCount());

        // a photo from the album for the add slot
        click(row(screen.findViewById(R.id.rv_imgs), 0));
        // A small file written to the cache gives the picked photo a real file URI.
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent album = new Intent(Intent.ACTION_PICK);
        // The test starts the pick intent itself under request code 5002, so the result below is
        // delivered under that code.
        screen.startActivityForResult(album, 5002);
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload answers with an image path, and the plan save is set to fail.
        backend.put("upload/upload_file.do", "{\"code\":200,\"data\":{\"path\":\"http://img/b.jpg\"}}");
        backend.put("production/add_plan.do", FAILS);
        pickDates(screen);
        click(screen.findViewById(R.id.tv_confirm));
        // The sent productJson holds color 63, the fourth product, even though only three rows
        // show.
        String sent = sent("production/add_plan.do").field("productJson");
        assertTrue(sent, sent.contains("\"productColorId\":63"));
        // imgs is exactly the uploaded path, with no add slot or local file in it.
        assertEquals("http://img/b.jpg", backend.requests("production/add_plan.do").get(0).field("imgs"));

        // the save failed: the second one sends the uploaded photo as it is
        backend.put("production/add_plan.do", SAVED);
        // The second save follows the failure, with the backend now answering 200.
        click(screen.findViewById(R.id.tv_confirm));
        // Polls until a second plan request is recorded.
        assertTrue(waitFor(() -> backend.requests("production/add_plan.do").size() == 2));
        // The repeat sends the same single path, not the path joined to a copy from the first
        // attempt.
        assertEquals("http://img/b.jpg", backend.requests("production/add_plan.do").get(1).field("imgs"));
    }

    @Test
    public void stockPlanSendsAllFourProductsWhileShowingThree() throws Exception {
        // There is one product, 棉布 with id 5, so pickFirst always picks it.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"棉布\",\"unitName\":\"米\"}]}");
        StockProductionActivity screen = Robolectric.buildActivity(StockProductionActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            // Each turn registers a one-color list with a new id, 60 + i, so the four products
            // differ only by color.
            backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":" + (60 + i) + ",\"name\":\"色" + i + "\"}]}");
            // The add button opens a popup form, whose number, product and color are filled before
            // its confirm.
            click(screen.findViewById(R.id.tv_add_product));
            View form = popup();
            ((EditText) form.findViewById(R.id.edt_number)).setText("10");
            click(form.findViewById(R.id.tv_product_name));
            pickFirst(R.id.filter_list);
            click(form.findViewById(R.id.tv_color));
            pickFirst(R.id.search_recyclerView);
            click(form.findViewById(R.id.tv_confirm));
        }
        click(screen.findViewById(R.id.iv_expand));
        // Here the row's procedure button is cp_additional_iv, and the answers match those of the
        // order plan.
        for (int i = 0; i < 4; i++) plan(screen, i, R.id.cp_additional_iv, "{\"productId\":5,\"productColorId\":" + (60 + i) + ",\"number\":\"10\"}");
        click(screen.findViewById(R.id.iv_expand));
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_not_merge)).getAdapter().getItemCount());
        pickDates(screen);
        // This screen's save button id is tv_comfirm, and the request is read back from
        // production/add_plan.do like the order plan's.
        click(screen.findViewById(R.id.tv_comfirm));
        String sent = sent("production/add_plan.do").field("productJson");
        assertTrue(sent, sent.contains("\"productColorId\":63"));
    }

    @Test
    public void instructionOrderSavedAgainAfterAFailureSendsItsStoredImageOnce() throws Exception {
        // The init data brings plan number JH01, one stored image and one product with one
        // material.
        backend.put("production/appoint_init.do", "{\"code\":200,\"data\":{\"planNo\":\"JH01\",\"imgs\":\"http://img/a.jpg\",\"proJson\":[{\"productName\":\"棉布\","
                + "\"feedType\":1,\"pplId\":8,\"unit\":\"米\",\"materielJson\":[{\"productId\":5,\"productName\":\"棉纱\",\"unit\":\"公斤\",\"planned\":\"30\"}]}]}}");
        backend.put("member/member_list.do", "{\"code\":200,\"data\":[{\"name\":\"生产部\",\"itemList\":[{\"id\":21,\"name\":\"张三\"}]}]}");
        // The first save is made to fail.
        backend.put("production/appoint_add.do", FAILS);
        // The procedure, factory and plan ids go as long extras.
        ProductionInstructionOrderActivity screen = Robolectric.buildActivity(ProductionInstructionOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductionInstructionOrderActivity.class).putExtra("procedureId", 3L).putExtra("factoryId", 4L).putExtra("planId", 2L)).setup().get();
        TextView orderNo = screen.findViewById(R.id.tv_order_no);
        // Polls until the plan number shows and the designator popup field is set, so the tap
        // below finds a popup to open.
        assertTrue(waitFor(() -> "JH01".contentEquals(orderNo.getText()) && field(screen, "designatorPopup") != null));
        click(screen.findViewById(R.id.tv_designator));
        // Picks the only member in the list.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(screen.findViewById(R.id.tv_save));
        // The failed save sends the stored image alone.
        assertEquals("http://img/a.jpg", sent("production/appoint_add.do").field("imgs"));
        click(screen.findViewById(R.id.tv_save));
        assertTrue(waitFor(() -> backend.requests("production/appoint_add.do").size() == 2));
        // The repeat after the failure sends the same stored image unchanged.
        assertEquals("http://img/a.jpg", backend.requests("production/appoint_add.do").get(1).field("imgs"));
    }

    @Test
    public void approvedReceiptSendsItsStoredImageWithoutTheAddSlot() throws Exception {
        // This is the approval data: receipt 5 with house 4 and one stored image, plus one item
        // with feed type 1, 50 received and one material.
        backend.put("production/collect_approval_info.do", "{\"code\":200,\"data\":{\"demand\":\"500\",\"completed\":\"0\",\"procedureCollect\":{\"id\":5,\"paId\":7,"
                + "\"factoryId\":6,\"houseId\":4,\"houseName\":\"成品仓\",\"receivableAmount\":\"100\",\"imgs\":\"http://img/a.jpg\"},\"productionProList\":[{\"unit\":\"米\"}],"
                + "\"procedureCollectItemList\":[{\"id\":3,\"feedType\":1,\"productName\":\"棉布\",\"unitName\":\"米\",\"settleUnit\":\"米\",\"settleUnitId\":1,\"proPrice\":\"2\","
                + "\"proAmount\":\"100\",\"outTotal\":\"0\",\"inTotal\":\"1\",\"inNumber\":\"50\",\"valueJson\":[{\"id\":1,\"value\":\"50\",\"total\":\"1\"}],\"deliveryJson\":[],"
                + "\"materielJson\":[{\"id\":8,\"productId\":21,\"outNumber\":\"12.5\",\"total\":\"0\"}]}]}}");
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"成品仓\"}]}");
        // The intent has no component; the screen gets id 5, the approval flag and approval id 12
        // from its extras.
        ProductionReceiptActivity screen = Robolectric.buildActivity(ProductionReceiptActivity.class,
                new Intent().putExtra("id", 5).putExtra("isApproval", true).putExtra("approvalId", 12)).setup().get();
        TextView house = screen.findViewById(R.id.tv_house);
        // Polls until the house name from the approval data shows.
        assertTrue(waitFor(() -> "成品仓".contentEquals(house.getText())));
        // The image list holds two entries, the stored image and the add slot, and the save below
        // must not send both.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_imgs)).getAdapter()).getData().size());
        click(screen.findViewById(R.id.tv_comfirm));
        // The approve request sends just the stored image, leaving the add slot out.
        assertEquals("http://img/a.jpg", sent("production/collect_approve.do").field("imgs"));
    }
}
