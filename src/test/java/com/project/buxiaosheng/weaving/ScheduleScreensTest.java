package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.schedule.AddProductionIndicateActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleListDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The production-schedule screens as the schedule list starts them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest extends WeavingTestBase {
    @Test
    public void scheduleDetailShowsTheScheduleHeaderImagesAndProducts() throws Exception {
        backend.put("schedule/schedule_detail.do", "{\"code\":200,\"data\":{\"productionSchedule\":{\"orderNo\":\"PC001\",\"factoryName\":\"织造一厂\","
                + "\"assignName\":\"李\",\"requirements\":\"加急\",\"remark\":\"\",\"imgs\":\"a.jpg,b.jpg\",\"createdDate\":\"2026-12-01\",\"realName\":\"王\"},"
                + "\"proJson\":[{\"productName\":\"棉布\",\"colorJson\":[{\"productColorName\":\"红\",\"detailJson\":[]}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionScheduleListDetailActivity.class).putExtra("id", 7L);
        ProductionScheduleListDetailActivity screen = Robolectric.buildActivity(ProductionScheduleListDetailActivity.class, intent).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory_name);
        assertTrue(waitFor(() -> "织造一厂".contentEquals(factory.getText())));
        assertEquals("PC001", ((TextView) screen.findViewById(R.id.tv_order_name)).getText().toString());
        assertEquals("制单人：王", ((TextView) screen.findViewById(R.id.tv_create_name)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("7", backend.requests("schedule/schedule_detail.do").get(0).field("id"));
    }

    @Test
    public void editingAnIndicationLoadsTheScheduleIntoTheForm() throws Exception {
        backend.put("schedule/detail.do", "{\"code\":200,\"data\":{\"productionSchedule\":{\"orderNo\":\"PC002\",\"factoryId\":4,\"factoryName\":\"染厂\","
                + "\"assignId\":6,\"assignName\":\"李\",\"imgs\":\"a.jpg\"},"
                + "\"proJson\":[{\"productName\":\"棉布\",\"colorJson\":[{\"productColorName\":\"红\",\"detailJson\":[],\"batchJson\":[{\"batchNumber\":\"B1\"}]}]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductionIndicateActivity.class).putExtra("id", 8L);
        AddProductionIndicateActivity screen = Robolectric.buildActivity(AddProductionIndicateActivity.class, intent).setup().get();
        TextView factory = screen.findViewById(R.id.tv_factory);
        assertTrue(waitFor(() -> "染厂".contentEquals(factory.getText())));
        assertEquals("PC002", ((TextView) screen.findViewById(R.id.et_order_no)).getText().toString());
        assertEquals("李", ((TextView) screen.findViewById(R.id.tv_assign)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("8", backend.requests("schedule/detail.do").get(0).field("id"));
    }
}
