/*
 * Customers, visits, colour cards and the sales statistics. Each test puts a JSON reply into the
 * backend, opens a screen, waits for its data, then clicks or types and checks the request fields
 * sent or the activity started. popup returns the content of the latest popup window and tap sends
 * a down/up touch pair. The date-range test works out the expected start and end days from today's
 * month the same way the calendar grid lays them out.
 */
package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.RecordListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardDetailActivity;
import com.project.buxiaosheng.View.activity.sales.ColorCardListActivity;
import com.project.buxiaosheng.View.activity.sales.SaleDailyActivity;
import com.project.buxiaosheng.View.activity.sales.SalesStatisticalActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingListActivity;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import standin.BackendStandIn;

/**
 * Sales part two against the stand-in: customers, visits, colour cards and the daily statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsAndVisitsTest extends SalesTestBase {
    @Test
    public void editingAClientShowsItsRecordAndSendsTheChanges() throws Exception {
        // A client with label 4, member 9 and an initial value of 50, all checked again in the
        // update request.
        backend.put("customer/customer_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"华美纺织\",\"mobile\":\"13800000000\","
                + "\"labelId\":4,\"labelName\":\"老客户\",\"memberId\":9,\"memberName\":\"张三\",\"initialValue\":\"50\",\"quota\":0,\"status\":0,\"contactList\":[]}}");
        // The id goes in as an int extra and is sent back as "12".
        Activity client = Robolectric.buildActivity(AddClientActivity.class, new Intent().putExtra("id", 12)).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(client, R.id.et_name))));
        assertEquals("老客户", text(client, R.id.tv_group));

        // Saving without edits must send back every loaded value unchanged.
        client.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackendStandIn.Request update = sent("customer/update_customer.do");
        assertEquals("12", update.field("id"));
        assertEquals("华美纺织", update.field("name"));
        assertEquals("4", update.field("labelId"));
        assertEquals("9", update.field("memberId"));
        assertEquals("50", update.field("initialValue"));
    }

    @Test
    public void visitListOpensTheVisitRecord() throws Exception {
        backend.put("visit/visiting_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":21,\"name\":\"华美纺织\",\"memberName\":\"张三\",\"matters\":\"看样\",\"type\":1}]}");
        VisitingListActivity list = Robolectric.buildActivity(VisitingListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_visiting);
        // The row exists only after the list reply has filled the adapter.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the list activity's shadow and then reused to build the
        // detail screen.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VisitingDetailActivity.class.getName(), open.getComponent().getClassName());

        // Registered before the detail activity is built, so its request receives this reply.
        backend.put("visit/detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"华美纺织\",\"matters\":\"看样\",\"result\":\"下单\",\"remark\":\"\",\"type\":1}}");
        Activity detail = Robolectric.buildActivity(VisitingDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(detail, R.id.tv_coustomer))));
        assertEquals("下单", text(detail, R.id.tv_visit_result));
        // The row's record id 21 must reach the detail request.
        assertEquals("21", String.valueOf(sent("visit/detail.do").field("id")));
    }

    /** A visit list searched again: a record without a member shows no member name, not the one its row showed before. */
    @Test
    public void aVisitWithoutMemberClearsTheMemberNameOfItsRow() throws Exception {
        backend.put("visit/visiting_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":21,\"name\":\"华美纺织\",\"memberName\":\"张三\",\"matters\":\"看样\",\"type\":1}]}");
        VisitingListActivity list = Robolectric.buildActivity(VisitingListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_visiting);
        // The first reply's member name is shown on row 0.
        assertEquals("张三", text(row(rows, 0).findViewById(R.id.name_tv)));

        // The new reply has no memberName; typing in the search field sets off a new fetch.
        backend.put("visit/visiting_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":22,\"name\":\"锦绣布行\",\"matters\":\"送样\",\"type\":0}]}");
        ((EditText) list.findViewById(R.id.et_search)).setText("锦绣");
        // Waits until the adapter holds record 22, so the old data is gone.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<RecordListEntity, ?>) rows.getAdapter()).getData().get(0).getId() == 22));
        // The reused row must show an empty name, not the previous record's member name.
        assertEquals("", text(row(rows, 0).findViewById(R.id.name_tv)));
    }

    /** A custom range whose start is tapped in the lower part of a day's box: the visit list asks for that day, not the one below it. */
    @Test
    public void customRangeTappedLowInADaysBoxAsksForThatDay() throws Exception {
        // An empty list is enough; only the dates sent are checked.
        backend.put("visit/visiting_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        VisitingListActivity list = Robolectric.buildActivity(VisitingListActivity.class).setup().get();
        // The first request goes out when the screen opens and the month choice sends the second,
        // hence the count of 2 below.
        click(list.findViewById(R.id.ll_time));
        click(popup().findViewById(R.id.pop_daterange_month));
        // the month's list is back, and its refresh header closed, before the range is picked
        View refreshHeader = ((ViewGroup) list.findViewById(R.id.refreshLayout)).getChildAt(0);
        assertTrue(waitFor(() -> backend.requests("visit/visiting_list.do").size() == 2 && refreshHeader.getVisibility() != View.VISIBLE));
        click(list.findViewById(R.id.ll_time));
        click(popup().findViewById(R.id.pop_daterange_custom));
        assertTrue(waitFor(() -> popup().findViewById(R.id.calendar_view) != null));
        View dates = popup();
        FilterCalendar calendar = dates.findViewById(R.id.calendar_view);
        // Exact 1080 width and up to 3000 high; the layout then uses the measured height, so each
        // day cell is 1080 / 7 = 154 px wide.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        // Integer division: cell 154 and header 77; padding is 5 dp in pixels at the test density.
        int cell = 1080 / 7, header = cell / 2, padding = DensityUtil.dpToPx(calendar.getContext(), 5);
        // row 2, column 1: its drawn box ends 2 * padding below the row's cell; then row 4, column 6 in the middle
        tap(calendar, cell / 2, header + 2 * cell + padding);
        // x = 154 × 11 / 2 = 847 lies in column 6, and y = 77 + 539 = 616 is the middle of row 4.
        tap(calendar, cell * 11 / 2, header + cell * 7 / 2);
        // Confirming sends a visit-list request with the chosen range.
        click(dates.findViewById(R.id.confirm_tv));

        // the grid starts on the Monday of the week that holds the 1st
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // (DAY_OF_WEEK + 5) % 7 is the days since Monday. If the 1st is a Wednesday, that gives 2;
        // adding 5 reaches the 6th, the Monday of the second grid row, which is row 2, column 1.
        day.add(Calendar.DATE, 7 - (day.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        String start = DateUtil.getInstance().formatDate(day.getTime());
        // 19 days on from that Monday is the Saturday of row 4 (column 6); in the Wednesday
        // example, the 25th.
        day.add(Calendar.DATE, 19);
        String end = DateUtil.getInstance().formatDate(day.getTime());
        // Searches every logged request, since several went out before, for the one carrying the
        // expected end date.
        BackendStandIn.Request sent = waitFor(() -> backend.requests("visit/visiting_list.do").stream()
                .filter(r -> end.equals(r.field("endDate"))).findFirst().orElse(null));
        assertEquals(start, sent.field("startDate"));
    }

    private static View popup() {
        // The newest popup the application has shown, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tap(View view, int x, int y) {
        // Both events share one down time and the up comes 50 ms later, so they form a single tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void colourCardListOpensTheCardsRecord() throws Exception {
        backend.put("order/color_card_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":17,\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"drawerName\":\"张三\",\"remark\":\"\"}]}");
        ColorCardListActivity list = Robolectric.buildActivity(ColorCardListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The row exists only after the colour-card reply has filled the adapter.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The card id 17 is passed as a long extra named "id".
        assertEquals(17L, open.getLongExtra("id", 0));

        // Registered before the card activity is built from the same intent.
        backend.put("order/color_card_detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"customerName\":\"华美纺织\",\"mobile\":\"13800000000\",\"remark\":\"寄样\",\"imgs\":\"\",\"productList\":[{\"productName\":\"雪纺\"}]}}");
        Activity card = Robolectric.buildActivity(ColorCardDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(card, R.id.tv_client))));
        assertEquals("寄样", text(card, R.id.tv_remark));
    }

    @Test
    public void dailyReportShowsTheSumsAndTheFirstDayOpen() throws Exception {
        backend.put("order/sale_daily_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"sumReceivablePrice\":\"1250.5\",\"sumLabelNumber\":\"88\","
                + "\"dailyList\":[{\"receivablePrice\":\"1250.5\",\"netreceiptsPrice\":\"1000\",\"arrearsPrice\":\"250.5\",\"total\":3,\"labelNumber\":\"88\","
                + "\"countList\":[{\"bankName\":\"现金\",\"incomeAmount\":\"1000\"}]}]}}");
        SaleDailyActivity daily = Robolectric.buildActivity(SaleDailyActivity.class).setup().get();
        RecyclerView days = daily.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size() > 0));
        // startsWith accepts any text that follows the number in the field.
        assertTrue(text(daily, R.id.tv_receivable).startsWith("1250.5"));
        days.measure(0, 0);
        days.layout(0, 0, 1080, 3000);
        // The first day's arrears of 250.5 are shown in the row's tv_bad_debt.
        assertTrue(((TextView) days.getChildAt(0).findViewById(R.id.tv_bad_debt)).getText().toString().startsWith("250.5"));
        // The first day's content is expanded without any click.
        assertEquals(android.view.View.VISIBLE, days.getChildAt(0).findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void salesStatisticsShowTheTotalsAndOpenASale() throws Exception {
        backend.put("order/order_sale_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"totalNumber\":\"15.5\",\"totalAmount\":\"125\",\"totalAll\":\"3\","
                + "\"itemList\":[{\"orderNo\":\"XS1\",\"type\":0,\"customerName\":\"华美纺织\",\"productName\":\"雪纺\",\"number\":\"12.5\",\"price\":\"10\",\"total\":\"125\"}]}}");
        SalesStatisticalActivity stats = Robolectric.buildActivity(SalesStatisticalActivity.class).setup().get();
        RecyclerView rows = stats.findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0));
        assertTrue(text(stats, R.id.tv_number).startsWith("15.5"));
        assertTrue(text(stats, R.id.tv_price).startsWith("125"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sale's order number is passed as the string extra "id".
        assertEquals("XS1", shadowOf(stats).getNextStartedActivity().getStringExtra("id"));
    }
}
