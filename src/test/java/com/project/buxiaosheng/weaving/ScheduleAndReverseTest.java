/*
 * Reaches the schedule and reverse screens the way a user does, through buttons on the warehouse
 * hub whose implicit intents the manifest resolves. fromHub finds a hub button by its Android
 * action string, clicks it and returns the intent it started. reverseList uses that intent to open
 * the reverse list over two receipts and checks both of them. The second receipt's factory is the
 * one variable: when it matches the first, both receipts stay checked and the reverse request
 * carries both ids; when it differs, the second check is refused.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.schedule.AddProductionScheduleActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleActivity;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseActivity;
import com.project.buxiaosheng.View.activity.weaving.ReverseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.BackendStandIn;

/** The schedule list and the reverse list, each opened from its button on the warehouse hub. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAndReverseTest extends WeavingTestBase {
    /**
     * There are two receipts, ids 3 and 4. The first has a fixed factory and %s sets the second's,
     * so one template covers both the matching and the mismatching case.
     */
    private static final String RECEIPTS = "{\"code\":200,\"data\":[{\"id\":3,\"orderNo\":\"SH1\",\"factoryName\":\"织造一厂\",\"procedureCollectMaterielList\":"
            + "[{\"productName\":\"棉纱\",\"productColorName\":\"本白\",\"number\":\"6\"}]},{\"id\":4,\"orderNo\":\"SH2\",\"factoryName\":\"%s\",\"procedureCollectMaterielList\":[]}]}";

    /** Clicks the hub's button for the action and returns the intent it starts, which the manifest resolves to the screen. */
    private Intent fromHub(String action, Class<? extends Activity> screen) throws InterruptedException {
        WareHouseActivity hub = Robolectric.buildActivity(WareHouseActivity.class,
                new Intent("com.buxiaosheng.warehouse").putExtra("parentId", 2)).setup().get();
        RecyclerView buttons = hub.findViewById(R.id.rvWarehouse);
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() > 0));
        List<?> shown = ((BaseQuickAdapter<?, ?>) buttons.getAdapter()).getData();
        // The loop scans the hub's button data for the entry whose Android action equals the
        // argument. If none matches, i ends at the list size and the next assertion fails with the
        // action named in its message.
        int i = 0;
        while (i < shown.size() && !action.equals(((CommonButtonEntity) shown.get(i)).getParamsAndroid())) i++;
        assertTrue(action + " is on the hub", i < shown.size());
        click(row(buttons, i));
        Intent open = shadowOf(hub).getNextStartedActivity();
        // Resolving through the package manager checks the manifest's mapping of the action,
        // rather than any class the intent might name.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        return open;
    }

    private ReverseListActivity reverseList(String secondFactory) throws InterruptedException {
        // String.format puts the second receipt's factory name into the template before the reply
        // is registered.
        backend.put("production/reverse_list.do", String.format(RECEIPTS, secondFactory));
        ReverseListActivity list = Robolectric.buildActivity(ReverseListActivity.class, fromHub("com.buxiaosheng.weaving.REVERSE", ReverseListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Both receipts must be bound before their checkboxes can be reached.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() >= 2));
        // Both rows are checked next. The second check is where the factory rule applies, so with
        // a different factory that row stays unchecked.
        assertEquals("SH2", text(row(rows, 1), R.id.tv_order_no));
        ((CheckBox) row(rows, 0).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) row(rows, 1).findViewById(R.id.checkbox)).setChecked(true);
        // Confirm starts the reverse screen with the checked receipts, and callers read that
        // started intent.
        click(list.findViewById(R.id.tv_comfirm));
        return list;
    }

    @Test
    public void scheduleListFromTheHubShowsTheSchedulesAndMakesANewOne() throws Exception {
        // The reply holds two schedules, so once loading is done the second row shows PC2.
        backend.put("schedule/schedule_list.do", "{\"code\":200,\"data\":[{\"id\":21,\"orderNo\":\"PC1\",\"status\":0},{\"id\":22,\"orderNo\":\"PC2\",\"status\":0}]}");
        backend.put("vendor/fun_vendor_list.do", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"织造一厂\"}]}");
        backend.put("product/fun_product_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"棉布\"}]}");
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"红\"}]}");
        ProductionScheduleActivity list = Robolectric.buildActivity(ProductionScheduleActivity.class,
                fromHub("com.buxiaosheng.weaving.SCHEDULE", ProductionScheduleActivity.class)).setup().get();
        assertEquals("排产单", text(list, R.id.tv_title));
        // The rows live in the list's first fragment, not in the activity layout, so they are
        // found through that fragment's view.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2));
        assertEquals("PC2", text(row(rows, 1), R.id.cp_order_no_tv));

        click(list.findViewById(R.id.iv_add));
        // The editor is built from the intent the add button started, so it gets whatever extras
        // the list set.
        AddProductionScheduleActivity add = Robolectric.buildActivity(AddProductionScheduleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_order_no)).setText("PC3");
        // The factory reply has a single entry, id 4, which the create request must later carry.
        click(add.findViewById(R.id.tv_factory));
        pickFirst(R.id.recycler_view);
        click(add.findViewById(R.id.tv_product));
        pickFirst(R.id.filter_list);
        // Adding a colour creates an empty colour row at position 0, and its colour field opens
        // the colour popup.
        click(add.findViewById(R.id.tv_add_color));
        RecyclerView colors = add.findViewById(R.id.rv_list);
        click(row(colors, 0).findViewById(R.id.tv_adapter_add_production_schedule_color_color));
        RecyclerView choices = popup().findViewById(R.id.rv_color);
        // The popup then has its single colour checked and confirmed, which writes colour 6 into
        // the row. The 100 typed next becomes that colour's planned amount.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData().size() == 1));
        ((CheckBox) row(choices, 1).findViewById(R.id.checkbox_status)).setChecked(true);
        click(popup().findViewById(R.id.tv_confirm));
        ((EditText) row(colors, 0).findViewById(R.id.et_adapter_add_production_schedule_color_nums)).setText("100");
        click(add.findViewById(R.id.tv_save));

        // The create request must carry the typed order number, factory 4, and in proJson colour 6
        // with planned "100".
        BackendStandIn.Request sent = sent("schedule/create.do");
        assertEquals("PC3", sent.field("orderNo"));
        assertEquals("4", sent.field("factoryId"));
        assertTrue(sent.field("proJson"), sent.field("proJson").contains("\"productColorId\":6") && sent.field("proJson").contains("\"planned\":\"100\""));
    }

    @Test
    public void reverseListFromTheHubReversesTheCheckedReceipts() throws Exception {
        // The init reply gives one product, so the reverse screen shows exactly one row.
        backend.put("production/reverse_init.do", "{\"code\":200,\"data\":{\"collectProductList\":[{\"productId\":5,\"productName\":\"棉纱\",\"number\":\"6\",\"houseNumber\":\"20\"}],"
                + "\"productionProcedureCollects\":[{\"factoryId\":9}]}}");
        ReverseListActivity list = reverseList("织造一厂");
        // With matching factories both receipts stayed checked, so confirm started the reverse
        // screen.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(ReverseActivity.class.getName(), started.getComponent().getClassName());
        ReverseActivity reverse = Robolectric.buildActivity(ReverseActivity.class, started).setup().get();
        RecyclerView products = reverse.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> products.getAdapter().getItemCount() == 1));
        click(row(products, 0).findViewById(R.id.tv_back_flush));
        // The back-flush result returns the edited product for position 0 with one house entry,
        // number "6" and total 2.
        shadowOf(reverse).receiveResult(shadowOf(reverse).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("position", 0)
                .putExtra("entity", "{\"productId\":5,\"numberBefore\":\"6\",\"houseBeanList\":[{\"houseId\":2,\"stockId\":5,\"number\":\"6\",\"total\":2}],\"pcmArray\":[]}"));
        click(reverse.findViewById(R.id.tv_comfirm));
        // Confirm opens a dialog, and the reverse request goes out only from that dialog's
        // confirm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Both checked receipt ids go out joined by a comma: 3 and 4 give "3,4".
        assertEquals("3,4", sent("production/reverse.do").field("mrIds"));
    }

    @Test
    public void aReceiptOfAnotherFactoryStaysUnchecked() throws Exception {
        ReverseListActivity list = reverseList("染厂");
        // The second receipt's factory differs from the first's, so its check is refused with a
        // toast and only id 3 goes to the reverse screen.
        assertEquals("不能勾选不同厂商", ShadowToast.getTextOfLatestToast());
        assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra("ids"));
    }
}
