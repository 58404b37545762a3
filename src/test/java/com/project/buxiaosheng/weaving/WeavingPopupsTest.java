/*
 * Drives the weaving screens under Robolectric against canned backend replies and checks the
 * popups they open. Each test registers replies with backend.put, builds a screen, waits for its
 * list to fill, taps into a popup, then asserts on the popup's rows, on the next started activity
 * or on the fields of a request the screen sent. Screens are reached either by resolving a hub
 * intent action or by building the activity from the intent the previous screen started, so a
 * broken hand-off fails the test where it happens. The pricingPlus and addPlanning helpers chain:
 * addPlanning calls pricingPlus and then taps the professional mode, and the colour tests build on
 * both with TWO_COLOURS.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.AddPlanningActivity;
import com.project.buxiaosheng.View.activity.weaving.CheckPriceScheduleActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionListActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionOrderActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionPlanListActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.SimpleScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** The weaving popups as their screens open them from the hub: the instruction list's more menu, the pricing list's mode choice and the colour multi-select. */
@RunWith(RobolectricTestRunner.class)
public class WeavingPopupsTest extends WeavingTestBase {
    /**
     * Two selectable colours with ids 6 and 7. The colour tests tick them, then check either that
     * colorJson carries both ids or that only id 6 survives a changed list.
     */
    private static final String TWO_COLOURS = "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"白\",\"optional\":1},{\"id\":7,\"name\":\"红\",\"optional\":1}]}";

    /**
     * Counts the adapter's data list rather than getItemCount, so a load-more or retry footer row
     * is left out. The cast means it only works on lists backed by a BaseQuickAdapter.
     */
    private static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * First checks that the intent's action resolves in the manifest to the expected activity, so
     * the hub action really leads to this screen. It then builds the activity from that same
     * intent and runs its lifecycle up to a resumed, visible screen.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // If nothing matches, resolveActivity returns null, and the test fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Walks the full path to the instruction list: plan list, plan detail, distributing to the
     * procedure's factory, choosing a designator and saving. Only then does it open the list, from
     * the intent the order screen started.
     */
    @Test
    public void instructionListMoreListsTheOperationsAndOpensTheRowsProductionReceipt() throws Exception {
        backend.put("production/plan_list.do", "{\"code\":200,\"data\":[{\"id\":31,\"planNo\":\"SC031\",\"type\":1},{\"id\":32,\"planNo\":\"SC032\",\"type\":1}]}");
        backend.put("production/plan_detail.do", "{\"code\":200,\"data\":{\"productionPlan\":{\"id\":31,\"planNo\":\"SC031\"},"
                + "\"procedureJson\":[{\"procedureId\":3,\"procedureName\":\"织造\",\"factoryJson\":[{\"factoryId\":4,\"factoryName\":\"一厂\"}]}],"
                + "\"materielJson\":[],\"proJson\":[]}}");
        backend.put("production/appoint_init.do", "{\"code\":200,\"data\":{\"planNo\":\"SC031\",\"proJson\":[{\"productName\":\"棉布\",\"feedType\":1,\"pplId\":8,"
                + "\"materielJson\":[{\"productId\":5,\"productName\":\"棉纱\",\"planned\":\"30\"}]}]}}");
        backend.put("member/member_list.do", "{\"code\":200,\"data\":[{\"name\":\"生产部\",\"itemList\":[{\"id\":21,\"name\":\"张三\"}]}]}");
        // Two instructions with differing type. The second, id 16, is the row whose more menu is
        // used, so the receipt request must carry id 16.
        backend.put("production/appoint_list.do", "{\"code\":200,\"data\":[{\"id\":15,\"appointNo\":\"ZS15\",\"purchaserName\":\"张三\",\"status\":1,\"type\":0},"
                + "{\"id\":16,\"appointNo\":\"ZS16\",\"purchaserName\":\"李四\",\"status\":1,\"type\":1}]}");
        // The factory name in this reply is what the receipt screen is expected to show.
        backend.put("production/appoint_collect.do", "{\"code\":200,\"data\":{\"productionAppoint\":{\"factoryId\":6,\"factoryName\":\"织造二厂\"},\"productionAppointDetails\":[]}}");

        ProductionPlanListActivity plans = open(ProductionPlanListActivity.class, new Intent("com.buxiaosheng.weaving.PLAN"));
        RecyclerView planRows = plans.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> size(planRows) == 2));
        click(row(planRows, 0));
        ProductionDetailActivity detail = Robolectric.buildActivity(ProductionDetailActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        RecyclerView procedures = detail.findViewById(R.id.rv_procedure_list);
        assertTrue(waitFor(() -> size(procedures) == 1));
        // The distribute button sits in the first factory row inside the first procedure row,
        // which is why two row lookups are nested.
        click(row(row(procedures, 0).findViewById(R.id.rv_choose_factory), 0).findViewById(R.id.tv_distribute));
        ProductionInstructionOrderActivity order = Robolectric.buildActivity(ProductionInstructionOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Waits for the plan number from appoint_init and for the designatorPopup field to be set,
        // so the tap that follows has a popup to show.
        assertTrue(waitFor(() -> "SC031".equals(text(order, R.id.tv_order_no)) && field(order, "designatorPopup") != null));
        click(order.findViewById(R.id.tv_designator));
        // The designator choice appears as a dialog, so its list is found through the latest
        // dialog rather than popup(). Row 0 is the single member from member_list.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_view), 0));
        click(order.findViewById(R.id.tv_save));
        // Saving finishes the order screen. The instruction list is built from the intent it
        // started.
        assertTrue(waitFor(order::isFinishing));
        ProductionInstructionListActivity list = Robolectric.buildActivity(ProductionInstructionListActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // The rows live in the list screen's first fragment, not in the activity's own layout.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> size(rows) == 2));

        click(row(rows, 1).findViewById(R.id.img_more));
        RecyclerView operations = popup().findViewById(R.id.recycler_view);
        // Five operations are offered. Index 0 leads to the production receipt.
        assertEquals(5, size(operations));
        assertEquals("生产询问", text(row(operations, 1), R.id.tv_operation));
        click(row(operations, 0));
        Intent receipt = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductionReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        ProductionReceiptActivity screen = Robolectric.buildActivity(ProductionReceiptActivity.class, receipt).setup().get();
        // The receipt screen asks appoint_collect for the tapped row's id, 16, and shows the
        // factory from that reply.
        assertEquals("16", sent("production/appoint_collect.do").field("id"));
        assertTrue(waitFor(() -> "织造二厂".equals(text(screen, R.id.tv_factory))));
    }

    /** Opens the pricing list from its hub action, with two plans, and taps +; the mode popup is showing. */
    private CheckPriceScheduleActivity pricingPlus() throws Exception {
        // Two plans. The second row must show HJ06 before the + is tapped.
        backend.put("pricing/plan_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"planNo\":\"HJ05\",\"productName\":\"雪纺\"},{\"id\":6,\"planNo\":\"HJ06\",\"productName\":\"棉布\"}]}");
        CheckPriceScheduleActivity list = open(CheckPriceScheduleActivity.class, new Intent("com.buxiaosheng.weaving.PRICING"));
        RecyclerView plans = list.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> size(plans) == 2));
        assertEquals("HJ06", text(row(plans, 1), R.id.info));
        // The + is the view iv_search. Tapping it shows the mode popup, which callers then find
        // with popup().
        click(list.findViewById(R.id.iv_search));
        return list;
    }

    /** Opens the plan form through the pricing list's + and its professional mode. */
    private AddPlanningActivity addPlanning() throws Exception {
        CheckPriceScheduleActivity list = pricingPlus();
        click(popup().findViewById(R.id.profession_button));
        // The professional button starts AddPlanningActivity, which is built here from that
        // started intent.
        return Robolectric.buildActivity(AddPlanningActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pricingPlusOffersBothModesAndEachOpensItsScheduleForm() throws Exception {
        CheckPriceScheduleActivity list = pricingPlus();
        // The simple button must start SimpleScheduleActivity.
        click(popup().findViewById(R.id.simple_button));
        assertEquals(SimpleScheduleActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The + is tapped again so the professional button is taken from the popup as shown anew.
        click(list.findViewById(R.id.iv_search));
        click(popup().findViewById(R.id.profession_button));
        assertEquals(AddPlanningActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the second of two products in the showing product popup. */
    private void pickSecondProduct() throws InterruptedException {
        // Waits for at least two rows. The second is product id 4, which the colour requests must
        // carry.
        RecyclerView products = popup().findViewById(R.id.filter_list);
        assertTrue(waitFor(() -> size(products) >= 2));
        click(row(products, 1));
    }

    /** Waits for the colour popup's two colours and returns its list. */
    private static RecyclerView colours() throws InterruptedException {
        // The rv_list here is the popup's list, not the screen's. It waits for exactly two rows
        // because TWO_COLOURS and the changed reply both hold two colours.
        RecyclerView list = popup().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> size(list) == 2));
        return list;
    }

    @Test
    public void simpleModeColoursArePickedShownAndSentWithThePlan() throws Exception {
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"雪纺\",\"unitName\":\"米\"},{\"id\":4,\"name\":\"棉布\",\"unitName\":\"米\"}]}");
        backend.put("product/multiple_color_list.do", TWO_COLOURS);
        CheckPriceScheduleActivity list = pricingPlus();
        click(popup().findViewById(R.id.simple_button));
        SimpleScheduleActivity screen = Robolectric.buildActivity(SimpleScheduleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.et_schedule_no)).setText("HJ09");
        click(screen.findViewById(R.id.tv_product_name));
        pickSecondProduct();
        click(screen.findViewById(R.id.tv_product_color));
        RecyclerView colours = colours();
        // The colour list is asked for the product picked a step earlier, id 4, so the colours
        // depend on that pick.
        assertEquals("4", backend.requests("product/multiple_color_list.do").get(0).field("productId"));
        click(row(colours, 0).findViewById(R.id.select));
        click(row(colours, 1).findViewById(R.id.select));
        click(popup().findViewById(R.id.tv_confirm));
        // With both ticked, the simple form joins the names with the full-width enumeration comma.
        assertEquals("白、红", text(screen, R.id.tv_product_color));

        // the procedure row: its type from the procedure popup, the rest as its setting screen hands it back
        backend.put("production/procedure_list.do", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"织布\"}]}");
        click(row(screen.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_purchase_type));
        // Sets the first procedure row's type from the single procedure in procedure_list.
        pickFirst(R.id.rv_procedure);
        click(row(screen.findViewById(R.id.rv_list), 0).findViewById(R.id.ll_add_factory));
        SimpleFactoryInfoEntity info = new SimpleFactoryInfoEntity();
        info.setProductId(8);
        // Delivers the setting screen's answer by hand with result code 1, index 0 for the first
        // procedure row and a SimpleFactoryInfoEntity with productId 8, so the row is filled
        // before the save.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 1, new Intent().putExtra("index", 0).putExtra("info", info));
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = sent("pricing/add_plan.do");
        assertEquals("HJ09", sent.field("planNo"));
        assertEquals("4", sent.field("productId"));
        String colorJson = sent.field("colorJson");
        // colorJson must hold both ticked ids, 6 and 7. It is printed as the failure message.
        assertTrue(colorJson, colorJson.contains("\"id\":6") && colorJson.contains("\"id\":7"));
    }

    @Test
    public void addPlanningColoursComeBackTickedAndSelectAllTicksTheRest() throws Exception {
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"雪纺\",\"unitName\":\"米\"},{\"id\":4,\"name\":\"棉布\",\"unitName\":\"米\"}]}");
        backend.put("product/multiple_color_list.do", TWO_COLOURS);
        AddPlanningActivity screen = addPlanning();
        click(screen.findViewById(R.id.rl_select_product));
        pickSecondProduct();
        click(screen.findViewById(R.id.rl_select_color));
        // Ticks only the second colour, id 7, so the form shows just that name.
        click(row(colours(), 1).findViewById(R.id.select));
        click(popup().findViewById(R.id.tv_confirm));
        assertEquals("红", text(screen, R.id.tv_link_color));

        click(screen.findViewById(R.id.rl_select_color));
        RecyclerView colours = colours();
        View white = row(colours, 0);
        // On reopening, ticks are restored from the earlier choice: the first colour unticked, the
        // second ticked.
        assertFalse(((CheckBox) white.findViewById(R.id.select)).isChecked());
        assertTrue(((CheckBox) row(colours, 1).findViewById(R.id.select)).isChecked());
        // Select-all ticks the remaining colour. After confirm, this form joins the names with a
        // plain comma.
        click(popup().findViewById(R.id.multiSelect_all));
        click(popup().findViewById(R.id.tv_confirm));
        assertEquals("白,红", text(screen, R.id.tv_link_color));
    }

    /** The plan form's product popup: a later page the server refuses shows the retry row, and a tap asks for that page again. */
    @Test
    public void refusedProductPageIsShownAndAskedAgain() throws Exception {
        // The first page holds one product.
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"雪纺\",\"unitName\":\"米\"}]}");
        // The page 2 key is set apart from the plain path, and the test relies on page 2 getting
        // this refusal while page 1 gets the list.
        backend.put("product/fun_product_list.do/pageNo=2", "{\"code\":500,\"message\":\"busy\",\"data\":null}");
        AddPlanningActivity screen = addPlanning();
        click(screen.findViewById(R.id.rl_select_product));
        RecyclerView products = popup().findViewById(R.id.filter_list);
        assertTrue(waitFor(() -> size(products) == 1));
        // The retry row follows the single product, at row 1. waitFor returns it once its text
        // matches, or null if it never does.
        TextView retry = waitFor(() -> {
            TextView last = (TextView) row(products, 1);
            return last != null && "加载失败，点击重试".equals(last.getText().toString()) ? last : null;
        });
        assertTrue(retry != null);
        // Counts the requests before the tap, so the first request after it is found at index
        // asked.
        int asked = backend.requests("product/fun_product_list.do").size();
        click(retry);
        BackendStandIn.Request again = waitFor(() -> backend.requests("product/fun_product_list.do").size() > asked ? backend.requests("product/fun_product_list.do").get(asked) : null);
        // The retry asks for page 2 again, not page 1.
        assertEquals("2", again.field("pageNo"));
    }

    /** Saved colours come back ticked by id: after the product's colours changed, only the one still there is ticked and sent. */
    @Test
    public void savedColoursAreTickedByIdAfterTheProductsColoursChanged() throws Exception {
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"雪纺\",\"unitName\":\"米\"},{\"id\":4,\"name\":\"棉布\",\"unitName\":\"米\"}]}");
        backend.put("product/multiple_color_list.do", TWO_COLOURS);
        AddPlanningActivity screen = addPlanning();
        click(screen.findViewById(R.id.rl_select_product));
        pickSecondProduct();
        click(screen.findViewById(R.id.rl_select_color));
        colours();
        // Ticks both colours, 6 and 7, before the list changes.
        click(popup().findViewById(R.id.multiSelect_all));
        click(popup().findViewById(R.id.tv_confirm));
        assertEquals("白,红", text(screen, R.id.tv_link_color));

        // The product's colours now keep id 6, drop id 7 and add id 8. Ticks follow ids, so only
        // white stays ticked.
        backend.put("product/multiple_color_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"白\",\"optional\":1},{\"id\":8,\"name\":\"蓝\",\"optional\":1}]}");
        click(screen.findViewById(R.id.rl_select_color));
        RecyclerView colours = colours();
        // Row 1 is now the new colour, id 8, which was never picked, so it is unticked.
        assertFalse(((CheckBox) row(colours, 1).findViewById(R.id.select)).isChecked());
        click(popup().findViewById(R.id.tv_confirm));
        assertEquals("白", text(screen, R.id.tv_link_color));
    }
}
