/*
 * Starts each schedule screen directly with the extras the list would set, and checks what the
 * screen makes of the backend's replies. The detail test traces the header fields, the comma-split
 * image list and the product rows. The indication editor tests cover loading a schedule by id,
 * keeping four stored images when a fifth is picked, and a failed member list that must not close
 * the screen.
 */
package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.schedule.AddProductionIndicateActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleListDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The production-schedule screens as the schedule list starts them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest extends WeavingTestBase {
    @Test
    public void scheduleDetailShowsTheScheduleHeaderImagesAndProducts() throws Exception {
        // The image string holds two comma-separated names, so the image list gets two rows. The
        // single product in proJson gives one product row.
        backend.put("schedule/schedule_detail.do", "{\"code\":200,\"data\":{\"productionSchedule\":{\"orderNo\":\"PC001\",\"factoryName\":\"织造一厂\","
                + "\"assignName\":\"李\",\"requirements\":\"加急\",\"remark\":\"\",\"imgs\":\"a.jpg,b.jpg\",\"createdDate\":\"2026-12-01\",\"realName\":\"王\"},"
                + "\"proJson\":[{\"productName\":\"棉布\",\"colorJson\":[{\"productColorName\":\"红\",\"detailJson\":[]}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionScheduleListDetailActivity.class).putExtra("id", 7L);
        ProductionScheduleListDetailActivity screen = Robolectric.buildActivity(ProductionScheduleListDetailActivity.class, intent).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory_name);
        // The header is filled once the reply arrives, so the factory name showing marks the end
        // of loading.
        assertTrue(waitFor(() -> "织造一厂".contentEquals(factory.getText())));
        assertEquals("PC001", ((TextView) screen.findViewById(R.id.tv_order_name)).getText().toString());
        // The creator label is a fixed prefix followed by realName, here "王".
        assertEquals("制单人：王", ((TextView) screen.findViewById(R.id.tv_create_name)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        // The long extra 7 reaches the request as the string "7".
        assertEquals("7", backend.requests("schedule/schedule_detail.do").get(0).field("id"));
    }

    @Test
    public void editingAnIndicationLoadsTheScheduleIntoTheForm() throws Exception {
        // The indication editor reads "schedule/detail.do", a different path from the detail
        // screen's, and the id 8 must reach it.
        backend.put("schedule/detail.do", "{\"code\":200,\"data\":{\"productionSchedule\":{\"orderNo\":\"PC002\",\"factoryId\":4,\"factoryName\":\"染厂\","
                + "\"assignId\":6,\"assignName\":\"李\",\"imgs\":\"a.jpg\"},"
                + "\"proJson\":[{\"productName\":\"棉布\",\"colorJson\":[{\"productColorName\":\"红\",\"detailJson\":[],\"batchJson\":[{\"batchNumber\":\"B1\"}]}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductionIndicateActivity.class).putExtra("id", 8L);
        AddProductionIndicateActivity screen = Robolectric.buildActivity(AddProductionIndicateActivity.class, intent).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory);
        assertTrue(waitFor(() -> "染厂".contentEquals(factory.getText())));
        assertEquals("PC002", ((TextView) screen.findViewById(R.id.et_order_no)).getText().toString());
        assertEquals("李", ((TextView) screen.findViewById(R.id.tv_assign)).getText().toString());
        // One product in proJson gives one row in the form.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("8", backend.requests("schedule/detail.do").get(0).field("id"));
    }

    @Test
    public void anIndicationWithFourStoredImagesKeepsThemAllWhenAFifthIsPicked() throws Exception {
        // There are four stored image URLs. The shown list then holds five entries: those four
        // URLs plus an empty string that serves as the add slot.
        backend.put("schedule/detail.do", "{\"code\":200,\"data\":{\"productionSchedule\":{\"orderNo\":\"PC003\",\"factoryName\":\"染厂\","
                + "\"imgs\":\"http://img/1.jpg,http://img/2.jpg,http://img/3.jpg,http://img/4.jpg\"},\"proJson\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductionIndicateActivity.class).putExtra("id", 9L);
        AddProductionIndicateActivity screen = Robolectric.buildActivity(AddProductionIndicateActivity.class, intent).setup().get();
        RecyclerView images = screen.findViewById(R.id.rv_imgs);
        List<?> shown = ((BaseQuickAdapter<?, ?>) images.getAdapter()).getData();
        assertTrue(waitFor(() -> shown.size() == 5));
        // this screen's first option of the pick dialog opens the album, once storage is granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The empty string marks the add slot, and clicking it opens the pick dialog.
        click(row(images, shown.indexOf("")));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.camera_view));
        // The album result is a file URI, and the screen stores its path, "/pictures/5.jpg".
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///pictures/5.jpg")));
        // With the fifth picture the add slot is gone. The list holds exactly the four URLs in
        // their order, then the new path.
        assertEquals(Arrays.asList("http://img/1.jpg", "http://img/2.jpg", "http://img/3.jpg", "http://img/4.jpg", "/pictures/5.jpg"), shown);
    }

    @Test
    public void assigneeTappedWhenTheMemberListFailedLeavesTheIndicationOpen() throws Exception {
        // The reply has code 500 and a message, which the screen shows as a toast.
        backend.put("member/member_list.do", "{\"code\":500,\"message\":\"成员加载失败\"}");
        AddProductionIndicateActivity screen = Robolectric.buildActivity(AddProductionIndicateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProductionIndicateActivity.class)).setup().get();
        assertTrue(waitFor(() -> "成员加载失败".equals(ShadowToast.getTextOfLatestToast())));
        // Tapping the assignee when no members were loaded must leave the screen open.
        click(screen.findViewById(R.id.tv_assign));
        assertFalse(screen.isFinishing());
    }
}
