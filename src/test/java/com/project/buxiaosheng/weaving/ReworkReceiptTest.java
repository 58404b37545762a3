/*
 * Drives the rework receipt screen in its two modes, with backend replies registered per path.
 * Started with an "id", the screen builds a new receipt: the test picks factory, warehouse,
 * product, colour and a batch, then feeds back the results of the goods and code screens and
 * checks the save request built from them. Started with an "approvalId", the screen loads the
 * stored receipt, and its confirm button sends an approval that carries the receipt's own id and
 * fees.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ReworkProductActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The rework receipt: a new one from the instruction list, and one the approvals list opens for approval. */
@RunWith(RobolectricTestRunner.class)
public class ReworkReceiptTest extends WeavingTestBase {
    @Test
    public void newReceiptTakesTheReworkedGoodsAndTheirCodesAndGoesForApproval() throws Exception {
        // Each registered reply answers one picker the form opens. Factory id 6 here later goes as
        // factoryId to the goods screen and to the save.
        backend.put("approval/rework_factories.do", "{\"code\":200,\"data\":[{\"factoryId\":6,\"factoryName\":\"染厂\"}]}");
        backend.put("house/house_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"成品仓\"}]}");
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"府绸\",\"unitName\":\"米\"}]}");
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"白\"}]}");
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"id\":9,\"memberName\":\"李四\"}]}");
        ReworkReceiptActivity screen = Robolectric.buildActivity(ReworkReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReworkReceiptActivity.class).putExtra("id", 7L)).setup().get();
        // Confirming before any factory is picked must stop at the factory prompt.
        click(screen.findViewById(R.id.tv_comfirm));
        assertEquals("请选择厂商", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.tv_factory));
        pickFirst(R.id.rv_ref_filter);
        // The factory list is requested for this receipt, so the "id" extra 7 reaches the request
        // as paId.
        assertEquals("7", backend.requests("approval/rework_factories.do").get(0).field("paId"));
        click(screen.findViewById(R.id.tv_house));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        RecyclerView rows = screen.findViewById(R.id.rv_list);
        click(row(rows, 0).findViewById(R.id.product));
        pickFirst(R.id.filter_list);
        click(row(rows, 0).findViewById(R.id.color));
        pickFirst(R.id.search_recyclerView);
        // Adding a batch creates the nested batch row whose buttons open the goods screen and the
        // code screen.
        click(row(rows, 0).findViewById(R.id.addBatch));

        View batch = row(row(rows, 0).findViewById(R.id.batchRecycler), 0);
        click(batch.findViewById(R.id.addValue));
        // The goods screen must receive both the receipt id and the factory just picked, 7 and 6.
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReworkProductActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(7L, goods.getLongExtra("paId", 0));
        assertEquals(6L, goods.getLongExtra("factoryId", 0));
        // The result names the product row and the batch row by position and childPosition, both
        // 0. It carries the chosen goods as JSON, whose id "31" later appears in proJson as prhId
        // 31.
        shadowOf(screen).receiveResult(goods, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("childPosition", 0)
                .putExtra("data", "[{\"id\":\"31\",\"stockId\":5,\"value\":\"8\",\"total\":\"1\"}]"));
        // The batch row is looked up again after the result, so the test reads the row as it
        // stands now rather than the earlier view reference.
        batch = row(row(rows, 0).findViewById(R.id.batchRecycler), 0);
        click(batch.findViewById(R.id.addCode));
        Intent codes = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReworkReceiptInfoActivity.class.getName(), codes.getComponent().getClassName());
        // The code screen hands back the measured values. Their 7.5 is what proJson must carry as
        // value, not the 8 recorded for the goods.
        shadowOf(screen).receiveResult(codes, Activity.RESULT_OK, new Intent().putExtra("position", 0).putExtra("childPosition", 0)
                .putExtra("values", "[{\"pinNumber\":\"1\",\"number\":\"7.5\",\"total\":1}]").putExtra("delivery", "[]")
                .putExtra("inNumber", "7.5").putExtra("inTotal", 1).putExtra("deliveryNumber", "8"));

        click(screen.findViewById(R.id.tv_comfirm));
        // Confirm now passes its checks and loads the approvers, so the test waits for that
        // request and for the dialog before it picks approver 9.
        assertTrue(waitFor(() -> !backend.requests("approval/approver_list.do").isEmpty() && ShadowDialog.getLatestDialog().findViewById(R.id.list_view) != null));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        BackendStandIn.Request save = sent("approval/add_rework_receipt.do");
        assertEquals("7", save.field("paId"));
        assertEquals("6", save.field("factoryId"));
        assertEquals("4", save.field("houseId"));
        assertEquals("9", save.field("approverId"));
        String proJson = save.field("proJson");
        // Traces each pick into proJson: colour 6 from the colour picker, prhId 31 from the goods
        // result, and value "7.5" from the code result.
        assertTrue(proJson, proJson.contains("\"productColorId\":6") && proJson.contains("\"prhId\":31") && proJson.contains("\"value\":\"7.5\""));
    }

    @Test
    public void approvalLoadsTheReceiptAndApprovesItWithItsFees() throws Exception {
        // The reply nests the receipt header and its items. Id 51 is the receipt's own id,
        // distinct from approvalId 41, which is used to fetch it.
        backend.put("approval/rework_receipt_approval_detail.do", "{\"code\":200,\"data\":{\"productionReworkCollect\":{\"id\":51,\"paId\":7,\"factoryId\":6,"
                + "\"factoryName\":\"染厂\",\"houseId\":4,\"houseName\":\"成品仓\",\"receivableAmount\":\"60\",\"imgs\":\"\"},"
                + "\"productionReworkCollectItems\":[{\"productId\":5,\"productName\":\"府绸\",\"productColorId\":6,\"productColorName\":\"白\",\"unitName\":\"米\","
                + "\"detailList\":[{\"batchNumber\":\"B1\",\"proAmount\":\"50\",\"otherAmount\":\"10\",\"houseJson\":[{\"prhId\":31,\"stockId\":5,\"number\":\"8\",\"total\":\"1\"}],"
                + "\"valueJson\":[{\"pinNumber\":\"1\",\"value\":\"7.5\",\"total\":1}],\"deliveryJson\":[]}]}]}}");
        ReworkReceiptActivity screen = Robolectric.buildActivity(ReworkReceiptActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReworkReceiptActivity.class).putExtra("approvalId", 41)).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory);
        // The header is filled only after the reply arrives, so the factory name showing marks the
        // end of loading.
        assertTrue(waitFor(() -> "染厂".contentEquals(factory.getText())));
        assertEquals("41", backend.requests("approval/rework_receipt_approval_detail.do").get(0).field("approvalId"));
        // In approval mode the confirm button carries the approval wording instead of its usual
        // label.
        assertEquals("确认", ((TextView) screen.findViewById(R.id.tv_comfirm)).getText().toString());
        assertEquals("府绸", ((TextView) row(screen.findViewById(R.id.rv_list), 0).findViewById(R.id.product)).getText().toString());

        click(screen.findViewById(R.id.tv_comfirm));
        // Approving sends id 51 from the loaded header and approvalId 41 from the intent, with
        // status "1". Its proJson is rebuilt from the loaded detail, so the stored proAmount "50"
        // appears in it.
        BackendStandIn.Request approve = sent("approval/approve_rework_receipt.do");
        assertEquals("51", approve.field("id"));
        assertEquals("41", approve.field("approvalId"));
        assertEquals("1", approve.field("status"));
        assertTrue(approve.field("proJson"), approve.field("proJson").contains("\"proAmount\":\"50\""));
    }
}
