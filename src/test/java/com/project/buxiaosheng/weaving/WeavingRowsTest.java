/*
 * Exercises three popups from their screens: the node popup of a progress-tracking batch (listing,
 * adding, renaming and handing picked nodes back), the purchase-order date filter and paging
 * footer, and the more menu of a planning procedure row. The node tests share openNodePopup, which
 * stores the screen in tracking so that firstBatch can find the batch row afterwards.
 * openNodePopup must therefore run first in each of them. The paging tests register replies per
 * page number and read the backend's request log by index, counting requests before a tap so the
 * request it causes can be picked out.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.schedule.ProgressTrackingActivity;
import com.project.buxiaosheng.View.activity.weaving.AddPlanningActivity;
import com.project.buxiaosheng.View.activity.weaving.PurchaseOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.BackendStandIn;

/** The production node popup, the date filter popup and the planning row menu as their screens open them. */
@RunWith(RobolectricTestRunner.class)
public class WeavingRowsTest extends WeavingTestBase {
    /**
     * One product, one colour and one batch on procedure 3, with a single link, id 1. The node
     * popup is expected to ask for procedure 3's links.
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"productionSchedule\":{\"orderNo\":\"PC9\",\"factoryId\":4,\"factoryName\":\"织造一厂\"},"
            + "\"proJson\":[{\"productId\":5,\"productName\":\"棉布\",\"colorJson\":[{\"productColorId\":6,\"productColorName\":\"红\",\"planned\":\"100\","
            + "\"batchJson\":[{\"batchNumber\":\"B1\",\"procedureId\":3,\"procedureName\":\"织造\",\"trackType\":1,"
            + "\"linkJson\":[{\"linkId\":1,\"linkName\":\"上机\",\"materielJson\":[]}]}]}]}]}}";

    /**
     * Set by openNodePopup and read by firstBatch. It is null until openNodePopup has run.
     */
    private ProgressTrackingActivity tracking;

    private View firstBatch() {
        // The first batch row inside the first colour row. Both the add-process button and the
        // batch's links list are reached from it.
        return row(row(tracking.findViewById(R.id.rv_list), 0).findViewById(R.id.tracking_color_process_list), 0);
    }

    /** Opens the schedule's progress and the node popup of its first batch, once it shows both nodes. */
    private RecyclerView openNodePopup() throws InterruptedException {
        backend.put("schedule/detail.do", DETAIL);
        // Two links. Id 1 is already on the batch in DETAIL, and id 2 is free to pick.
        backend.put("schedule/link_list.do", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"上机\"},{\"id\":2,\"name\":\"落布\"}]}");
        tracking = Robolectric.buildActivity(ProgressTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressTrackingActivity.class).putExtra("id", 21L)).setup().get();
        assertTrue(waitFor(() -> ((RecyclerView) tracking.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1));
        click(firstBatch().findViewById(R.id.ll_adapter_add_production_schedule_batch_add_process));
        RecyclerView nodes = popup().findViewById(R.id.list_node_select);
        assertTrue(waitFor(() -> nodes.getAdapter().getItemCount() == 2));
        // The link list request carries the batch's procedureId, 3.
        assertEquals("3", sent("schedule/link_list.do").field("procedureId"));
        return nodes;
    }

    @Test
    public void nodePopupListsTheProceduresNodesAddsATypedOneAndHandsThePickedOnesToTheBatch() throws Exception {
        RecyclerView nodes = openNodePopup();
        assertEquals("织造", text(popup(), R.id.text_title));
        assertEquals("上机", text(row(nodes, 0), R.id.text_node));
        // The first node, link 1, is already on the batch and shows as selected.
        assertTrue(row(nodes, 0).findViewById(R.id.text_node).isSelected());
        assertEquals("落布", text(row(nodes, 1), R.id.text_node));

        // Keeps the first shown item to compare by identity. After the add the list is loaded
        // again into new objects, so the reference changes even if the names match.
        Object shown = ((BaseQuickAdapter<?, ?>) nodes.getAdapter()).getData().get(0);
        ((EditText) popup().findViewById(R.id.edit_node_name)).setText("定型");
        click(popup().findViewById(R.id.btn_add_node));
        BackendStandIn.Request added = sent("schedule/add_link.do");
        assertEquals("定型", added.field("name"));
        // The new node is added under the batch's procedure, 3.
        assertEquals("3", added.field("procedureId"));
        // the list is loaded again after the add
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) nodes.getAdapter()).getData().get(0) != shown));

        click(row(nodes, 1).findViewById(R.id.text_node));
        click(popup().findViewById(R.id.btn_node_confirm));
        RecyclerView links = firstBatch().findViewById(R.id.rv_adapter_add_production_schedule_batch);
        // The batch now lists two links: the one it had and the node picked in the popup.
        assertEquals(2, links.getAdapter().getItemCount());
        // A link's name is shown followed by " >".
        assertEquals("落布 >", text(row(links, 1), R.id.tv_adapter_add_production_schedule_link_link));
    }

    @Test
    public void longPressOnANodeRenamesItWithTheNameTypedInTheDialog() throws Exception {
        RecyclerView nodes = openNodePopup();
        // A long press on the second node, id 2, opens the rename dialog.
        row(nodes, 1).findViewById(R.id.text_node).performLongClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        // The dialog's title is looked up under its content view.
        assertEquals("编辑环节", text(rename.findViewById(android.R.id.content), R.id.popup_title));
        ((EditText) rename.findViewById(R.id.edit_title_rename)).setText("验布");
        click(rename.findViewById(R.id.right_button));
        BackendStandIn.Request edited = sent("schedule/edit_link.do");
        // The rename is sent for the long-pressed node's id with the typed name.
        assertEquals("2", edited.field("id"));
        assertEquals("验布", edited.field("name"));
    }

    @Test
    public void customDateFilterSendsTheFirstAndLastDayOfThePickedMonth() throws Exception {
        // Only page 1 gets these two rows. Page 2 falls back to the empty list, which ends the
        // paging.
        backend.put("production/appoint_list.do/pageNo=1", "{\"code\":200,\"data\":[{\"id\":15,\"factoryName\":\"纱厂\",\"status\":0},"
                + "{\"id\":16,\"factoryName\":\"织厂\",\"status\":0}]}");
        Intent hub = new Intent("com.buxiaosheng.weaving.PURCHASE_ORDER");
        assertEquals(PurchaseOrderActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(hub, 0).activityInfo.name);
        // The intent is also given an explicit class, so building the screen does not depend on
        // resolving the action.
        PurchaseOrderActivity screen = Robolectric.buildActivity(PurchaseOrderActivity.class, hub.setClass(RuntimeEnvironment.getApplication(), PurchaseOrderActivity.class)).setup().get();
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        // the two rows and the load-more row; laid out, it asks for page 2 (the shipped empty list)
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("织厂", text(row(list, 1), R.id.tv_purchase_order_item_factory));
        // Two requests so far: page 1 at setup and page 2 from the load-more row.
        assertTrue(waitFor(() -> backend.requests("production/appoint_list.do").size() == 2));

        click(screen.findViewById(R.id.ll_selectDate));
        click(popup().findViewById(R.id.pop_daterange_custom));
        assertTrue(waitFor(() -> popup().findViewById(R.id.calendar_view) != null));
        click(popup().findViewById(R.id.ll_month));
        RecyclerView months = popup().findViewById(R.id.panel_month).findViewById(R.id.date_filter_panel_view);
        // Row index 2 is the third month. The test expects it to be March.
        assertEquals("3月", text(row(months, 2), R.id.tv_name));
        click(row(months, 2));
        // Counts the requests before the confirm, so the filtered request is found at index
        // before.
        int before = backend.requests("production/appoint_list.do").size();
        click(popup().findViewById(R.id.confirm_tv));
        assertTrue(waitFor(() -> backend.requests("production/appoint_list.do").size() > before));
        BackendStandIn.Request sent = backend.requests("production/appoint_list.do").get(before);
        // The month is taken in the current year, so the expected dates are derived at run time.
        // March has 31 days, so the range ends on 03-31.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "-03-01", sent.field("startDate"));
        assertEquals(year + "-03-31", sent.field("endDate"));
    }

    @Test
    public void purchaseOrdersShowTheNextPageAtTheListsEndAndAskForARefusedPageAgain() throws Exception {
        String path = "production/appoint_list.do";
        backend.put(path + "/pageNo=1", "{\"code\":200,\"data\":[{\"id\":15,\"factoryName\":\"纱厂\",\"status\":0}]}");
        backend.put(path + "/pageNo=2", "{\"code\":200,\"data\":[{\"id\":16,\"factoryName\":\"织厂\",\"status\":0}]}");
        // Page 3 is refused, so paging stops on the retry row after page 2's item.
        backend.put(path + "/pageNo=3", "{\"code\":500,\"message\":\"忙\",\"data\":null}");
        Intent hub = new Intent("com.buxiaosheng.weaving.PURCHASE_ORDER");
        PurchaseOrderActivity screen = Robolectric.buildActivity(PurchaseOrderActivity.class, hub.setClass(RuntimeEnvironment.getApplication(), PurchaseOrderActivity.class)).setup().get();
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        // laid out, the list's end asks for the next page
        TextView failed = waitFor(() -> {
            // Only the adapter's last row can be the footer. waitFor keeps polling until it is a
            // TextView showing the retry text.
            View last = row(list, list.getAdapter().getItemCount() - 1);
            return last instanceof TextView && "加载失败，点击重试".equals(((TextView) last).getText().toString()) ? (TextView) last : null;
        });
        assertTrue(failed != null);
        // Row 1 holds page 2's item, so both loaded pages are shown before the footer.
        assertEquals("织厂", text(row(list, 1), R.id.tv_purchase_order_item_factory));

        int asked = backend.requests(path).size();
        click(failed);
        BackendStandIn.Request again = waitFor(() -> backend.requests(path).size() > asked ? backend.requests(path).get(asked) : null);
        // The retry asks for the refused page, 3, again.
        assertEquals("3", again.field("pageNo"));
    }

    @Test
    public void planningRowMenuAddsAFactoryToTheProcedure() throws Exception {
        // Two procedures with one factory each. The test works on the second, whose factory list
        // should grow to two.
        backend.put("production/planning_detail.do", "{\"code\":200,\"data\":{\"pricingPlan\":{\"planName\":\"棉布规划\",\"productId\":5,\"productName\":\"棉布\","
                + "\"productColorId\":\"6\",\"productColorName\":\"白\",\"demand\":\"1\",\"unitName\":\"米\"},"
                + "\"productJson\":[{\"procedureId\":3,\"procedureName\":\"织造\",\"productId\":5,\"productColorId\":6,\"factoryJson\":[{\"factoryId\":4,\"factoryName\":\"一厂\",\"factoryMaterielJson\":[]}]},"
                + "{\"procedureId\":4,\"procedureName\":\"染色\",\"productId\":5,\"productColorId\":6,\"factoryJson\":[{\"factoryId\":5,\"factoryName\":\"二厂\",\"factoryMaterielJson\":[]}]}]}}");
        // The plan id is passed as an int extra.
        AddPlanningActivity screen = Robolectric.buildActivity(AddPlanningActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPlanningActivity.class).putExtra("id", 9)).setup().get();
        RecyclerView procedures = screen.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> procedures.getAdapter().getItemCount() == 2));
        assertEquals("染色", text(row(procedures, 1), R.id.tv_work));

        click(row(procedures, 1).findViewById(R.id.tv_more));
        RecyclerView menu = popup().findViewById(R.id.color_recycler);
        // The menu has two entries. The first adds a factory to the row's procedure.
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals("添加厂商", text(row(menu, 0), R.id.customer_name));
        click(row(menu, 0));
        RecyclerView factories = row(procedures, 1).findViewById(R.id.rv_header);
        // The procedure's factory list now holds its original factory plus the added one.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) factories.getAdapter()).getData().size());
    }
}
