/*
 * Drives the production instruction order screen and the instruction list screen against scripted
 * backend replies. Each test registers a JSON reply per endpoint with backend.put, then works the
 * views, then checks the form fields of the requests the screens actually sent. openOrder loads an
 * order for one product and picks a designator, which every save below relies on. The tests cover
 * a plain save, save validation together with the stock picker round trip, and finishing an order
 * from the list followed by the reload of every page.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.AddInstructionProductActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionListActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import standin.BackendStandIn;

/** The production instruction order and list screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstructionScreensTest extends WeavingTestBase {
    /**
     * Endpoint paths used both to script replies and to look up the requests the screens sent.
     */
    private static final String ADD = "production/appoint_add.do";
    private static final String LIST = "production/appoint_list.do";

    /** Opens the order screen as ProductionDetailActivity's assign does, with one product of the given feed type and materials. */
    private ProductionInstructionOrderActivity openOrder(int feedType, String materials) throws Exception {
        // The init reply has plan number JH01 and one product; the caller picks its feedType, and
        // the materials string is spliced in as the raw contents of materielJson.
        backend.put("production/appoint_init.do", "{\"code\":200,\"data\":{\"planNo\":\"JH01\",\"factoryName\":\"织造一厂\",\"procedureName\":\"织造\","
                + "\"proJson\":[{\"productName\":\"棉布\",\"productColorName\":\"白\",\"feedType\":" + feedType + ",\"pplId\":8,\"unit\":\"米\","
                + "\"demand\":\"100\",\"completed\":\"0\",\"materielJson\":[" + materials + "]}]}}");
        backend.put("member/member_list.do", "{\"code\":200,\"data\":[{\"name\":\"生产部\",\"itemList\":[{\"id\":21,\"name\":\"张三\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionInstructionOrderActivity.class)
                .putExtra("procedureId", 3L).putExtra("factoryId", 4L).putExtra("planId", 2L);
        ProductionInstructionOrderActivity screen = Robolectric.buildActivity(ProductionInstructionOrderActivity.class, intent).setup().get();
        TextView orderNo = screen.findViewById(R.id.tv_order_no);
        // Waits for both the plan number from the init reply and a non-null designatorPopup before
        // clicking, so the click below has something to open.
        assertTrue(waitFor(() -> "JH01".contentEquals(orderNo.getText()) && field(screen, "designatorPopup") != null));
        click(screen.findViewById(R.id.tv_designator));
        // Chooses the first entry of the dialog list, the only member in the member_list reply;
        // its id 21 later shows up as purchaserId.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        return screen;
    }

    @Test
    public void orderLoadsThePlansProductsAndPostsTheInstructionThenOpensTheList() throws Exception {
        ProductionInstructionOrderActivity screen = openOrder(1, "{\"productId\":5,\"productName\":\"棉纱\",\"unit\":\"公斤\",\"planned\":\"30\"}");
        // The factoryId extra 4 from the intent is the value sent to init.
        assertEquals("4", backend.requests("production/appoint_init.do").get(0).field("factoryId"));
        RecyclerView products = screen.findViewById(R.id.rv_product);
        // Lays out the first product's nested material list so its first row is bound before
        // saving.
        row(row(products, 0).findViewById(R.id.item_instruction_production_rv), 0);

        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = sent(ADD);
        assertEquals("2", sent.field("planId"));
        assertEquals("3", sent.field("procedureId"));
        assertEquals("21", sent.field("purchaserId"));
        String pro = sent.field("proJson");
        // With feedType 1 no stock lines are needed: material 5's planned 30 goes out as outNumber
        // and its unit as unitNameBefore.
        assertTrue(pro, pro.contains("\"pplId\":8") && pro.contains("\"outNumber\":\"30\"") && pro.contains("\"unitNameBefore\":\"公斤\""));
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(ProductionInstructionListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedingNowNeedsStockForEveryMaterialAndTheStockPickerSuppliesIt() throws Exception {
        ProductionInstructionOrderActivity screen = openOrder(0, "{\"productId\":5,\"productName\":\"棉纱\",\"unit\":\"公斤\",\"planned\":\"30\","
                + "\"houseJson\":[{\"houseId\":2,\"stockId\":12,\"number\":\"5\",\"total\":\"1\"}]},{\"productId\":6,\"productName\":\"涤纶\",\"unit\":\"公斤\"}");
        click(screen.findViewById(R.id.tv_save));
        // With feedType 0 the second material has no houseJson, so save stops on a toast naming
        // the product and material 2, and nothing is posted.
        assertEquals("请完善品名为棉布的投产物料2信息", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests(ADD).isEmpty());

        RecyclerView materials = row(screen.findViewById(R.id.rv_product), 0).findViewById(R.id.item_instruction_production_rv);
        // Tapping the second material's count starts the picker; ids carries stock 12, already
        // used by the first material, and childPosition carries the material's index 1.
        click(row(materials, 1).findViewById(R.id.tv_count_info));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddInstructionProductActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("12", pick.getStringExtra("ids"));
        assertEquals(1, pick.getIntExtra("childPosition", -1));

        // The picker's answer is supplied by hand: position 0 and childPosition 1 address the
        // product and the material, and entity brings stock 15 in house 3.
        Intent picked = new Intent().putExtra("position", 0).putExtra("childPosition", 1)
                .putExtra("entity", "{\"productId\":6,\"productName\":\"涤纶\",\"unit\":\"公斤\",\"houseJson\":[{\"houseId\":3,\"stockId\":15,\"number\":\"7\",\"total\":\"2\"}]}");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        click(screen.findViewById(R.id.tv_save));
        String pro = sent(ADD).field("proJson");
        // The posted proJson must hold the newly picked stock 15 in house 3 alongside the first
        // material's stock 12.
        assertTrue(pro, pro.contains("\"houseId\":3") && pro.contains("\"stockId\":15") && pro.contains("\"stockId\":12"));
    }

    @Test
    public void listPagesFilterByStatusAndFinishingAnOrderReloadsThem() throws Exception {
        backend.put(LIST, "{\"code\":200,\"data\":[{\"id\":15,\"appointNo\":\"ZS15\",\"purchaserName\":\"张三丰大师\","
                + "\"productName\":\"棉布\",\"demand\":\"10\",\"completed\":\"4\",\"unCompleted\":\"6\",\"status\":1,\"type\":0}]}");
        // Each status page lives in its own fragment; only the first one's list is checked here.
        ProductionInstructionListActivity screen = Robolectric.buildActivity(ProductionInstructionListActivity.class).setup().get();
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The first page load sends type 0.
        assertEquals("0", backend.requests(LIST).get(0).field("type"));
        assertEquals("ZS15", ((TextView) row(list, 0).findViewById(R.id.text_dispatch_order_code)).getText().toString());
        // The purchaser name reaches the row cut down to its first three characters.
        assertEquals("张三丰", ((TextView) row(list, 0).findViewById(R.id.color_item_shr)).getText().toString());

        click(row(list, 0).findViewById(R.id.finish_order));
        // Confirming the dialog posts finish_order with the row's id 15.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BackendStandIn.Request finished = sent("production/finish_order.do");
        assertEquals("15", finished.field("id"));
        // Every page reloads: 全部 sends no status, 未完成 status 0, 已完成 status 1.
        assertTrue(waitFor(() -> backend.requests(LIST).size() == 4));
        Set<String> statuses = new HashSet<>();
        // subList(1, 4) skips the first load, and comparing sets lets the pages reload in any
        // order.
        for (BackendStandIn.Request r : backend.requests(LIST).subList(1, 4)) statuses.add(r.field("status"));
        assertEquals(new HashSet<>(Arrays.asList(null, "0", "1")), statuses);
    }
}
