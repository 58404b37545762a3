/*
 * Follows production tracking from the warehouse hub into the schedule list, and from there into
 * progress tracking, the schedule detail, the schedule editor and the track plan screen. DETAIL is
 * one shared reply that the progress, detail and editor screens all load through
 * "schedule/detail.do": one product with one colour, one batch and one link. Tests chain screens
 * by taking the intent one screen starts and either building the next screen from it or feeding a
 * result back with receiveResult. The track plan test builds its batch with Gson and checks how
 * the picked stock is totalled.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.project.buxiaosheng.Entity.CommonButtonEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.View.activity.schedule.AddProductionScheduleActivity;
import com.project.buxiaosheng.View.activity.schedule.MaterialInfoActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleDetailActivity;
import com.project.buxiaosheng.View.activity.schedule.ProgressTrackingActivity;
import com.project.buxiaosheng.View.activity.schedule.TrackPlanActivity;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BackendStandIn;

/** Production tracking from the warehouse hub: the schedule list, a schedule's progress, its detail and its editor. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTrackingTest extends WeavingTestBase {
    /**
     * Factory 4, product 5 and colour 6 are the ids the tests expect to see forwarded. The batch's
     * procedure "织造" and its link "上机" are joined into the labels that the plan and detail screens
     * show.
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"productionSchedule\":{\"orderNo\":\"PC9\",\"factoryId\":4,\"factoryName\":\"织造一厂\","
            + "\"assignName\":\"李\",\"requirements\":\"加急\",\"remark\":\"备注\"},\"proJson\":[{\"productId\":5,\"productName\":\"棉布\",\"colorJson\":[{\"productColorId\":6,\"productColorName\":\"红\","
            + "\"planned\":\"100\",\"batchJson\":[{\"batchNumber\":\"B1\",\"procedureName\":\"织造\",\"trackType\":1,\"linkJson\":[{\"linkName\":\"上机\","
            + "\"productionType\":1,\"estimateStartDate\":\"2026-12-01 08:00:00\",\"materielJson\":[]}]}]}]}]}}";

    private static RecyclerView page(ProductionScheduleActivity screen, int i) {
        // Picks the fragment at index i in the order the fragment manager holds them. If fewer
        // than i + 1 fragments exist, List.get throws.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return pages.get(i).getView().findViewById(R.id.rv_list);
    }

    @Test
    public void hubTrackingButtonOpensTheScheduleListWhoseRowsOpenProgressTracking() throws Exception {
        WareHouseActivity hub = Robolectric.buildActivity(WareHouseActivity.class,
                new Intent("com.buxiaosheng.warehouse").putExtra("parentId", 2)).setup().get();
        RecyclerView buttons = hub.findViewById(R.id.rvWarehouse);
        assertTrue(waitFor(() -> buttons.getAdapter().getItemCount() > 0));
        List<?> shown = ((BaseQuickAdapter<?, ?>) buttons.getAdapter()).getData();
        // This loop has no bound. If no button carries the tracking action, the index runs past
        // the list and get throws, which fails the test.
        int tracking = 0;
        while (!"com.buxiaosheng.productionTracking".equals(((CommonButtonEntity) shown.get(tracking)).getParamsAndroid())) tracking++;
        click(row(buttons, tracking));
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(ProductionScheduleActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);

        // the in-progress page gets a row; the other pages get the stand-in's plain empty list
        backend.put("schedule/schedule_list.do/status=0", "{\"code\":200,\"data\":[{\"id\":21,\"orderNo\":\"PC9\",\"factoryName\":\"织造一厂\","
                + "\"productName\":\"棉布\",\"productionType\":1,\"status\":0,\"planned\":\"100\"}]}");
        // The list is built from the hub's intent, so it gets the extras the hub button set.
        ProductionScheduleActivity list = Robolectric.buildActivity(ProductionScheduleActivity.class, open).setup().get();
        assertEquals("生产跟踪", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // Only one list request goes out at start. The page at index 1 is loaded only when the
        // pager moves to it.
        assertTrue(waitFor(() -> backend.requests("schedule/schedule_list.do").size() == 1));
        ((ViewPager) list.findViewById(R.id.vp_page)).setCurrentItem(1);
        assertTrue(waitFor(() -> backend.requests("schedule/schedule_list.do").size() == 2));
        // The second request is the one that carries status "0". The page at index 1 shows the
        // row, while page 0 stays empty.
        assertEquals("0", backend.requests("schedule/schedule_list.do").get(1).field("status"));
        RecyclerView rows = page(list, 1);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));
        assertTrue(((BaseQuickAdapter<?, ?>) page(list, 0).getAdapter()).getData().isEmpty());
        assertEquals("PC9", ((TextView) row(rows, 0).findViewById(R.id.cp_order_no_tv)).getText().toString());
        assertEquals("生产中", ((TextView) row(rows, 0).findViewById(R.id.cp_production_status_tv)).getText().toString());
        // Every list request from this screen carries buttonType "1", whichever page sent it.
        assertTrue(backend.requests("schedule/schedule_list.do").stream().allMatch(r -> "1".equals(r.field("buttonType"))));

        View edit = row(rows, 0).findViewById(R.id.cp_edit_tv);
        // The edit action must be visible on the in-progress row before it is clicked.
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(edit);
        Intent progress = shadowOf(list).getNextStartedActivity();
        assertEquals(ProgressTrackingActivity.class.getName(), progress.getComponent().getClassName());
        // The row's id 21 goes to progress tracking as a long extra.
        assertEquals(21L, progress.getLongExtra("id", 0));
    }

    @Test
    public void progressTrackingHandsALinkToTrackPlanAndSavesWhatItReturns() throws Exception {
        backend.put("schedule/detail.do", DETAIL);
        ProgressTrackingActivity screen = Robolectric.buildActivity(ProgressTrackingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgressTrackingActivity.class).putExtra("id", 21L)).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory_name);
        assertTrue(waitFor(() -> "织造一厂".contentEquals(factory.getText())));
        assertEquals("21", backend.requests("schedule/detail.do").get(0).field("id"));

        View color = row(screen.findViewById(R.id.rv_list), 0);
        View batch = row(color.findViewById(R.id.tracking_color_process_list), 0);
        // The link row sits inside the batch row, which sits inside the colour row. Clicking the
        // link's field starts the track plan screen.
        click(row(batch.findViewById(R.id.rv_adapter_add_production_schedule_batch), 0).findViewById(R.id.tv_adapter_add_production_schedule_link_link));
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrackPlanActivity.class.getName(), link.getComponent().getClassName());
        // The plan screen receives factory 4 and the colour name from DETAIL.
        assertEquals(4L, link.getLongExtra("factoryId", 0));
        assertEquals("红", link.getStringExtra("productColorName"));

        TrackPlanActivity plan = Robolectric.buildActivity(TrackPlanActivity.class, link).setup().get();
        assertEquals("生产中", ((TextView) plan.findViewById(R.id.tv_production_status)).getText().toString());
        // The craft label joins procedure and link name with a hyphen, so "织造" and "上机" give
        // "织造-上机".
        assertEquals("织造-上机", ((TextView) plan.findViewById(R.id.tv_craft)).getText().toString());
        ((EditText) plan.findViewById(R.id.et_production_num)).setText("30");
        click(plan.findViewById(R.id.tv_comfirm));
        // Confirm ends the plan screen with RESULT_OK and a result intent that holds the updated
        // batch.
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());

        // The plan's own result intent is fed back to the progress screen, so the 30 typed there
        // reaches the save.
        shadowOf(screen).receiveResult(link, Activity.RESULT_OK, shadowOf(plan).getResultIntent());
        // a further batch of the colour copies the last one's number, procedure and links
        color = row(screen.findViewById(R.id.rv_list), 0);
        click(color.findViewById(R.id.add_tracking_process_color_add));
        RecyclerView batches = color.findViewById(R.id.tracking_color_process_list);
        // DETAIL's one batch plus the added one gives two.
        assertEquals(2, batches.getAdapter().getItemCount());
        assertEquals("B1", ((TextView) row(batches, 1).findViewById(R.id.et_adapter_add_production_schedule_batch_batch)).getText().toString());
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = sent("schedule/update.do");
        assertEquals("21", sent.field("id"));
        // The update goes to the loaded schedule, 21, and carries the typed "30" as
        // actualPlanNumber.
        assertTrue(sent.field("proJson"), sent.field("proJson").contains("\"actualPlanNumber\":\"30\""));
        // Saving finishes the screen, so the test waits until it is finishing.
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void detailShowsTheScheduleAndEachColoursBatches() throws Exception {
        backend.put("schedule/detail.do", DETAIL);
        ProductionScheduleDetailActivity screen = Robolectric.buildActivity(ProductionScheduleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionScheduleDetailActivity.class).putExtra("id", 21L)).setup().get();
        TextView orderNo = screen.findViewById(R.id.tv_order_no);
        assertTrue(waitFor(() -> "PC9".contentEquals(orderNo.getText())));
        assertEquals("加急", ((TextView) screen.findViewById(R.id.tv_requirements)).getText().toString());
        View color = row(screen.findViewById(R.id.rv_list), 0);
        // The colour row joins product and colour with a slash. Its procedure label joins batch
        // number and procedure name with a space, giving "B1 织造".
        assertEquals("棉布/红", ((TextView) color.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("B1 织造", ((TextView) color.findViewById(R.id.tv_procedures)).getText().toString());
    }

    @Test
    public void editorRefusesAScheduleWithoutFactoryAndSavesTheLoadedOneWithItsBatches() throws Exception {
        AddProductionScheduleActivity blank = Robolectric.buildActivity(AddProductionScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProductionScheduleActivity.class)).setup().get();
        // A schedule with no factory picked is refused with the factory prompt.
        click(blank.findViewById(R.id.tv_save));
        assertEquals("请选择加工厂", ShadowToast.getTextOfLatestToast());

        backend.put("schedule/detail.do", DETAIL);
        // The same editor, started with an id, loads DETAIL and saves through the update path.
        AddProductionScheduleActivity screen = Robolectric.buildActivity(AddProductionScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProductionScheduleActivity.class).putExtra("id", 21L)).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory);
        assertTrue(waitFor(() -> "织造一厂".contentEquals(factory.getText())));
        View color = row(screen.findViewById(R.id.rv_list), 0);
        View batch = row(color.findViewById(R.id.rv_adapter_add_production_schedule_color_batch), 0);
        assertEquals("B1", ((TextView) batch.findViewById(R.id.et_adapter_add_production_schedule_batch_batch)).getText().toString());
        ((EditText) color.findViewById(R.id.et_adapter_add_production_schedule_color_nums)).setText("120");
        // The planned amount typed here, 120, replaces DETAIL's 100 and must appear in proJson
        // next to the loaded batch B1.
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = sent("schedule/update.do");
        assertEquals("21", sent.field("id"));
        assertEquals("4", sent.field("factoryId"));
        assertTrue(sent.field("proJson"), sent.field("proJson").contains("\"planned\":\"120\"") && sent.field("proJson").contains("\"batchNumber\":\"B1\""));
        // The editor was opened with an id, so nothing goes to the create path.
        assertTrue(backend.requests("schedule/create.do").isEmpty());
    }

    private static TrackPlanEntity.MaterielJson.HouseJsonBean stock(String number, int total) {
        // Builds one picked stock entry with only its number and its total set.
        TrackPlanEntity.MaterielJson.HouseJsonBean bean = new TrackPlanEntity.MaterielJson.HouseJsonBean();
        bean.setNumber(number);
        bean.setTotal(total);
        return bean;
    }

    @Test
    public void trackPlanTotalsTheStockPickedForALinksMaterial() throws Exception {
        // The batch has one link whose one material is product 3 in colour 6. Gson builds it
        // directly, so the plan screen needs no backend reply.
        TrackPlanEntity.BatchJsonBean batch = new Gson().fromJson("{\"batchNumber\":\"B1\",\"procedureName\":\"织造\",\"linkJson\":[{\"estimateStartDate\":"
                + "\"2026-12-01 08:00:00\",\"materielJson\":[{\"productId\":3,\"productColorId\":6,\"productName\":\"棉纱\"}]}]}", TrackPlanEntity.BatchJsonBean.class);
        TrackPlanActivity plan = Robolectric.buildActivity(TrackPlanActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrackPlanActivity.class)
                .putExtra("factoryId", 4L).putExtra("datas", batch).putExtra("linkPosition", 0)).setup().get();
        // The material's number field opens the material info screen for colour 6 at factory 4.
        click(row(plan.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_number));
        Intent info = shadowOf(plan).getNextStartedActivity();
        assertEquals(MaterialInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(6L, info.getLongExtra("productColorId", 0));
        assertEquals(4L, info.getLongExtra("factoryId", 0));

        ArrayList<TrackPlanEntity.MaterielJson.HouseJsonBean> picked = new ArrayList<>();
        picked.add(stock("20.5", 3));
        picked.add(stock("10", 5));
        // The returned productColorId 6 matches the material's colour, so the picked stock is
        // attached to that material.
        shadowOf(plan).receiveResult(info, Activity.RESULT_OK, new Intent().putExtra("productColorId", 6L).putExtra("houseDatas", picked));
        click(plan.findViewById(R.id.tv_comfirm));
        // The updated batch comes back as the serializable "trackPlan" extra of the result intent.
        TrackPlanEntity.BatchJsonBean result = (TrackPlanEntity.BatchJsonBean) shadowOf(plan).getResultIntent().getSerializableExtra("trackPlan");
        TrackPlanEntity.MaterielJson material = result.getLinkJson().get(0).getMaterielJson().get(0);
        // Two stock entries were picked. Totals 3 + 5 give 8, the batch count "2" is the number of
        // entries, and numbers 20.5 + 10 give 30.5.
        assertEquals(8, material.getTotal());
        assertEquals("2", material.getBatchNum());
        assertEquals(2, material.getHouseJson().size());
        // The number is compared as a double, so any string that parses to 30.5 passes.
        assertEquals(0, Double.compare(30.5, Double.parseDouble(material.getNumber())));
    }

    @Test
    public void scheduleListSearchesEveryPageAndCompletesAScheduleFromItsActions() throws Exception {
        backend.put("schedule/schedule_list.do", "{\"code\":200,\"data\":[{\"id\":21,\"orderNo\":\"PC9\",\"status\":0}]}");
        ProductionScheduleActivity list = Robolectric.buildActivity(ProductionScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductionScheduleActivity.class).putExtra("activityType", 0)).setup().get();
        assertEquals("排产单", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = page(list, 0);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1));

        EditText search = list.findViewById(R.id.et_search);
        search.setText("PC9");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Firing the search action re-queries with the text, and three list requests must carry
        // "PC9".
        assertTrue(waitFor(() -> backend.requests("schedule/schedule_list.do").stream().filter(r -> "PC9".equals(r.field("search"))).count() == 3));

        click(row(rows, 0).findViewById(R.id.cp_more_tv));
        // Completing from the row's more popup sends status "3" for schedule 21 and then shows a
        // toast.
        click(popup().findViewById(R.id.tv_complete));
        BackendStandIn.Request sent = sent("schedule/update_schedule_status.do");
        assertEquals("21", sent.field("id"));
        assertEquals("3", sent.field("status"));
        assertTrue(waitFor(() -> "已完成".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void editorFillsANewColourRowWithTheColoursPickedThatItLacks() throws Exception {
        backend.put("schedule/detail.do", DETAIL);
        // The colour reply holds red, id 6, which DETAIL already has, and blue, id 7.
        backend.put("product/fun_color_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"红\"},{\"id\":7,\"name\":\"蓝\"}]}");
        AddProductionScheduleActivity screen = Robolectric.buildActivity(AddProductionScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProductionScheduleActivity.class).putExtra("id", 21L)).setup().get();
        TextView product = screen.findViewById(R.id.tv_product);
        assertTrue(waitFor(() -> "棉布".contentEquals(product.getText())));
        click(screen.findViewById(R.id.tv_add_color));
        RecyclerView colors = screen.findViewById(R.id.rv_list);
        // DETAIL has one colour at row 0, so the empty colour row just added is row 1.
        click(row(colors, 1).findViewById(R.id.tv_adapter_add_production_schedule_color_color));

        View popup = popup();
        RecyclerView choices = popup.findViewById(R.id.rv_color);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) choices.getAdapter()).getData().size() == 2));
        // The colour list is requested for product 5, the loaded product.
        assertEquals("5", backend.requests("product/fun_color_list.do").get(0).field("productId"));
        ((CheckBox) row(choices, 1).findViewById(R.id.checkbox_status)).setChecked(true);
        ((CheckBox) row(choices, 2).findViewById(R.id.checkbox_status)).setChecked(true);
        // Both colours are checked, although red is already in the schedule.
        click(popup.findViewById(R.id.tv_confirm));
        // Only the colour the schedule lacks fills the new row. The list stays at two rows, and
        // row 1 shows blue.
        assertEquals(2, colors.getAdapter().getItemCount());
        assertEquals("蓝", ((TextView) row(colors, 1).findViewById(R.id.tv_adapter_add_production_schedule_color_color)).getText().toString());
    }
}
