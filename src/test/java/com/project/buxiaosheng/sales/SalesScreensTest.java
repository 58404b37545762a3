/*
 * Exercises sales screens under Robolectric, each opened with the intent extras its caller passes.
 * Each test first stores a canned JSON reply for an endpoint in the shared backend and builds the
 * activity. It then waits for the asynchronous reply to reach the views and checks view text, the
 * fields the screen sent, and the intent it starts or returns. The backend records every request
 * by path, so later asserts can read what an earlier step sent. RecyclerView creates rows only
 * during a layout pass, so each list is laid out before rows are read by index.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ColorCardListActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillDraftListActivity;
import com.project.buxiaosheng.View.activity.sales.DirectQuantificationActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderInfoActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderListActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderReceiveActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicSummaryActivity;
import com.project.buxiaosheng.View.activity.sales.OrderProductProcessDetailActivity;
import com.project.buxiaosheng.View.activity.sales.PurchaseInfoActivity;
import com.project.buxiaosheng.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;

/**
 * Sales screens reached from other screens, each with the extras its caller gives, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesScreensTest extends SalesTestBase {
    /**
     * A zero measure spec is UNSPECIFIED with no size; the fixed 1080 by 3000 layout then gives
     * the layout manager room to bind the first rows the tests read.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
    }

    @Test
    public void electronicSummaryShowsTheServersFigures() throws Exception {
        // The other summary fields are read without waiting, on the assumption that they are
        // filled from the same reply once the sale money appears.
        backend.put("order/sale_summary.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"actualAmount\":\"1200.50\",\"actualNum\":3,"
                + "\"notAccount\":\"200.00\",\"toNumber\":2,\"cancelNum\":1}}");
        Activity summary = Robolectric.buildActivity(ElectronicSummaryActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertTrue(waitFor(() -> "1200.50".equals(text(summary, R.id.tv_sale_money))));
        assertEquals("3", text(summary, R.id.tv_total));
        assertEquals("200.00", text(summary, R.id.tv_unreceived));
        assertEquals("电子码单汇总", text(summary, R.id.tv_title));
        // The token "t" is the one stored by SalesTestBase's sign-in, so this checks that the
        // request carries the stored session.
        assertEquals("t", sent("order/sale_summary.do").field("token"));
    }

    /** The stock row shows stock minus need, negative when short; a row opens its process detail. */
    @Test
    public void purchaseInfoListsProcurementsAndOpensTheProcessDetail() throws Exception {
        // The stock cell is houseNum minus number: 30 - 50 = -20, shown as "-20.0".
        backend.put("order/procurement_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":31,\"customerName\":\"华美纺织\","
                + "\"factoryName\":\"一厂\",\"productName\":\"雪纺\",\"number\":50,\"houseNum\":30,\"purchaseType\":0}]}");
        PurchaseInfoActivity info = Robolectric.buildActivity(PurchaseInfoActivity.class,
                new Intent().putExtra("id", 9L)).setup().get();
        RecyclerView list = info.findViewById(R.id.rvList);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0));
        // The long extra id 9 goes out as the text field orderId "9".
        assertEquals("9", sent("order/procurement_list.do").field("orderId"));
        layOut(list);
        assertEquals("-20.0", ((TextView) list.getChildAt(0).findViewById(R.id.enoughStock)).getText().toString());

        list.getChildAt(0).performClick();
        // Runs any work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(info).getNextStartedActivity();
        assertEquals(OrderProductProcessDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The clicked row's id 31 travels as a long extra and comes back below as buyId "31".
        assertEquals(31L, detail.getLongExtra("id", 0));

        // The detail reply is stored only now, after the intent is captured; the same intent is
        // then replayed into the detail screen.
        backend.put("order/product_process_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"productName\":\"雪纺\",\"totalNumber\":\"50\",\"itemList\":[]}]}");
        Activity process = Robolectric.buildActivity(OrderProductProcessDetailActivity.class, detail).setup().get();
        assertTrue(waitFor(() -> text(process, R.id.tvProductName).contains("雪纺")));
        assertEquals("31", sent("order/product_process_detail.do").field("buyId"));

        // A second build with a planned production entry; the expected row shows the planned end
        // time with its time of day dropped.
        backend.put("order/process_logistics.do", "{\"code\":200,\"data\":[{\"type\":1,\"production\":true,\"number\":\"50\","
                + "\"planStartTime\":\"2026-12-01 08:00:00\",\"planEndTime\":\"2026-12-20 18:00:00\"}]}");
        Activity planned = Robolectric.buildActivity(OrderProductProcessDetailActivity.class, detail).setup().get();
        RecyclerView timeline = planned.findViewById(R.id.rvInfo);
        // Uses at least one row, not an exact count, because the timeline can add its own entry
        // alongside the logistics ones.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) timeline.getAdapter()).getData().size() >= 1));
        layOut(timeline);
        assertEquals("计划完工日期：2026-12-20", ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_real_complete_time)).getText().toString());
    }

    /** The timeline's own entry, the warehouse assigning the purchase, shows the order's create time. */
    @Test
    public void processTimelineShowsWhenTheWarehouseAssignedThePurchase() throws Exception {
        backend.put("order/product_process_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"productName\":\"雪纺\",\"totalNumber\":\"50\",\"createTime\":1764547200000,\"itemList\":[]}]}");
        backend.put("order/process_logistics.do", "{\"code\":200,\"data\":[]}");
        // The process logistics reply is empty, so the screen's own entry is the only row, built
        // from the detail reply.
        Activity process = Robolectric.buildActivity(OrderProductProcessDetailActivity.class, new Intent().putExtra("id", 31L)).setup().get();
        RecyclerView timeline = process.findViewById(R.id.rvInfo);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) timeline.getAdapter()).getData().size() == 1));
        layOut(timeline);
        assertEquals("仓库已指派采购", ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_type_select_step1)).getText().toString());
        // The expected time is computed with the same DateUtil formatter rather than written out,
        // so the assert holds in any time zone.
        assertEquals(DateUtil.getInstance().formatCompactDateTime(1764547200000L), ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
    }

    /** A timeline row that showed a finished event, taken for a planned arrival, loses the finished colour. */
    @Test
    public void processTimelineRowTakenForAPlainEntryLosesTheFinishedColour() throws Exception {
        backend.put("order/product_process_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"productName\":\"雪纺\",\"totalNumber\":\"50\",\"itemList\":[]}]}");
        // Two logistics entries plus the screen's own entry give the three rows awaited below.
        backend.put("order/process_logistics.do", "{\"code\":200,\"data\":[{\"type\":1,\"title\":\"质检完成\",\"finish\":true},"
                + "{\"type\":1,\"number\":\"50\",\"remark\":\"加急\"}]}");
        Activity process = Robolectric.buildActivity(OrderProductProcessDetailActivity.class, new Intent().putExtra("id", 31L)).setup().get();
        RecyclerView timeline = process.findViewById(R.id.rvInfo);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) timeline.getAdapter()).getData().size() == 3));
        layOut(timeline);
        // the finished event's row taken for the planned arrival, as scrolling does
        BaseViewHolder holder = (BaseViewHolder) timeline.getChildViewHolder(timeline.getChildAt(0));
        ((BaseQuickAdapter<?, BaseViewHolder>) timeline.getAdapter()).bindViewHolder(holder, 1);
        TextView content = holder.itemView.findViewById(R.id.tv_type_select_step1);
        assertEquals("预计到货数量：50", content.getText().toString());
        assertEquals(ContextCompat.getColor(process, R.color.text_main), content.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(process, R.color.text_main), ((TextView) holder.itemView.findViewById(R.id.tv_time)).getCurrentTextColor());
    }

    /** Quantifying a product's pieces hands the row back with each piece's settle and label number. */
    @Test
    public void quantificationReturnsTheEditedPiecesAndTheirTotal() throws Exception {
        // The pieces total 10 + 5.04 = 15.04, shown as "15.0"; after the first piece becomes 9.5,
        // 9.5 + 5.04 = 14.54 shows as "14.5".
        String row = "{\"productName\":\"雪纺\",\"productColorName\":\"红\",\"unitName\":\"米\",\"itemList\":["
                + "{\"value\":\"10\",\"showNumber\":\"10\",\"labelNumber\":\"10\",\"total\":1},"
                + "{\"value\":\"5.04\",\"showNumber\":\"5.04\",\"labelNumber\":\"5.04\",\"total\":1}]}";
        ActivityController<DirectQuantificationActivity> controller = Robolectric.buildActivity(DirectQuantificationActivity.class,
                new Intent().putExtra("entity", row).putExtra("index", 2).putExtra("type", 0)).setup();
        DirectQuantificationActivity screen = controller.get();
        assertEquals("15.0", text(screen, R.id.tv_total));
        RecyclerView pieces = screen.findViewById(R.id.rv_items);
        layOut(pieces);
        ((EditText) pieces.getChildAt(0).findViewById(R.id.et_number)).setText("9.5");
        // Read with no wait, so the total is recounted on the text change itself.
        assertEquals("14.5", text(screen, R.id.tv_total));

        screen.findViewById(R.id.tv_confirm).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, result.getIntExtra("index", -1));
        // The row comes back as JSON under "datas". An edited piece has both its show and label
        // numbers replaced, while the untouched piece keeps 5.04.
        DirectBillingOrderEntity.ProductListBean back = new Gson().fromJson(result.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class);
        assertEquals("9.5", back.getItemList().get(0).getShowNumber());
        assertEquals("9.5", back.getItemList().get(0).getLabelNumber());
        assertEquals("5.04", back.getItemList().get(1).getShowNumber());
    }

    @Test
    public void draftListShowsTheDraftsAndDeletesOne() throws Exception {
        backend.put("order_draft/list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalPage\":1,\"list\":["
                + "{\"id\":41,\"electronicOrder\":0,\"realName\":\"张三\",\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"number\":\"12.5\",\"price\":\"125\"}]}}");
        DirectBillDraftListActivity drafts = Robolectric.buildActivity(DirectBillDraftListActivity.class).setup().get();
        RecyclerView list = drafts.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0));
        layOut(list);
        assertEquals("华美纺织", ((TextView) list.getChildAt(0).findViewById(R.id.tv_company_name)).getText().toString());
        // The draft's number "12.5" is shown with its outbound label prefix.
        assertEquals("出库数：12.5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_del).performClick();
        // Deleting sends the row's id 41.
        assertEquals("41", sent("order_draft/delete.do").field("id"));
        // The row leaves the adapter only once the delete has been answered, hence the wait.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
    }

    /** The electronic order list shows the period's totals; a draft-status order (6) reopens for editing. */
    @Test
    public void electronicOrderListTotalsAndReopeningAnOrder() throws Exception {
        backend.put("order/electronic_completed_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalAccount\":\"500\",\"toAccount\":\"300\",\"notAccount\":\"200\",\"toNumber\":2,"
                + "\"list\":[{\"id\":52,\"orderNo\":\"DZ1\",\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"orderStatus\":6,\"payStatus\":0,\"newType\":0,\"number\":\"12.5\",\"price\":\"125\"}]}}");
        ElectronicOrderListActivity orders = Robolectric.buildActivity(ElectronicOrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0));
        // The totals carry a currency sign and may carry decimals, so only the start is compared;
        // totalAccount 500 feeds sale price, notAccount 200 unreceived, toNumber 2 the order
        // count.
        assertTrue(text(orders, R.id.tv_sale_price).startsWith("￥500"));
        assertTrue(text(orders, R.id.tv_unreceived).startsWith("￥200"));
        assertEquals("2", text(orders, R.id.tv_order_num));

        layOut(list);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reopen = shadowOf(orders).getNextStartedActivity();
        assertEquals(ElectronicOrderActivity.class.getName(), reopen.getComponent().getClassName());
        // The order id is read as an int extra, unlike the long id of the purchase screen.
        assertEquals(52, reopen.getIntExtra("orderId", 0));
    }

    /** The electronic-order account: its entries for the collect type, and receiving opens with the same type. */
    @Test
    public void electronicOrderInfoListsTheAccountAndOpensReceiving() throws Exception {
        backend.put("sale/account_detail_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalPage\":1,\"list\":["
                + "{\"bankName\":\"民生银行\",\"amount\":\"300\",\"fee\":\"1.5\",\"createTime\":0}]}}");
        ElectronicOrderInfoActivity info = Robolectric.buildActivity(ElectronicOrderInfoActivity.class,
                new Intent().putExtra("collectType", 2)).setup().get();
        RecyclerView list = info.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0));
        // The collectType extra 2 is sent as "2" and handed on unchanged to the receive screen.
        assertEquals("2", sent("sale/account_detail_list.do").field("collectType"));
        layOut(list);
        assertEquals("民生银行", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        info.findViewById(R.id.tv_receive).performClick();
        Intent receive = shadowOf(info).getNextStartedActivity();
        assertEquals(ElectronicOrderReceiveActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals(2, receive.getIntExtra("collectType", -1));
    }

    /** The electronic order list's document type filter offers each type once. */
    @Test
    public void electronicOrderFilterOffersEachTypeOnce() throws Exception {
        backend.put("order/electronic_completed_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"list\":[]}}");
        ElectronicOrderListActivity orders = Robolectric.buildActivity(ElectronicOrderListActivity.class).setup().get();
        // Waiting for the first list request makes sure the screen has loaded before the filter
        // opens.
        assertTrue(waitFor(() -> !backend.requests("order/electronic_completed_list.do").isEmpty()));
        orders.findViewById(R.id.tv_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.filter_list);
        // Four entries: opening the filter must not append the type list again.
        assertEquals(4, types.getAdapter().getItemCount());
    }

    /** The colour card list's search key searches for the typed name, and an emptied box searches for all. */
    @Test
    public void colourCardSearchSendsTheTypedName() throws Exception {
        backend.put("order/color_card_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        ColorCardListActivity cards = Robolectric.buildActivity(ColorCardListActivity.class).setup().get();
        assertTrue(waitFor(() -> !backend.requests("order/color_card_list.do").isEmpty()));
        EditText search = cards.findViewById(R.id.et_search);
        search.setText("华美");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> backend.requests("order/color_card_list.do").stream().anyMatch(r -> "华美".equals(r.field("searchName")))));
        // The request count is taken before clearing, so the request at that index is the one the
        // emptied box caused.
        int asked = backend.requests("order/color_card_list.do").size();
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait ends with that request once it exists, instead of with a flag.
        BackendStandIn.Request all = waitFor(() -> backend.requests("order/color_card_list.do").size() > asked
                ? backend.requests("order/color_card_list.do").get(asked) : null);
        assertEquals(null, all.field("searchName"));
    }
}
