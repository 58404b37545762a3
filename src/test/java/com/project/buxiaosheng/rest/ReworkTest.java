/*
 * Opens the rework order with the extras the production-instruction list passes, then plays the
 * stock-picking round trip. A "start_activity" event on the default EventBus makes the screen
 * start the stock screen for a result, and a made-up result with two codes for row 0 is delivered
 * back. After layout, row 0 must show 2 pieces and 40.0 in quantity. Submitting without product
 * and colour must show the hint toast and send no add request to the backend.
 */
package com.project.buxiaosheng.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ReworkActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectStockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/** The rework order as the production-instruction list opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReworkTest extends ScreenTestBase {
    @Test
    public void pickedStockSumsIntoTheRowAndARowWithoutProductIsNotSent() {
        // Of these extras, only the factory name is checked, through tv_factory.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReworkActivity.class)
                .putExtra("paId", 7L).putExtra("factoryId", 12L).putExtra("factoryName", "恒达织造")
                .putExtra("orderNo", "ZS001").putExtra("time", "2026-12-01");
        ReworkActivity rework = Robolectric.buildActivity(ReworkActivity.class, start).setup().get();
        assertEquals("恒达织造", ((TextView) rework.findViewById(R.id.tv_factory)).getText().toString());

        // ReworkAdapter hands the stock screen over by the "start_activity" event; its answer comes back for row 0
        EventBus.getDefault().post(new Intent(rework, SelectStockActivity.class).putExtra("position", 0), "start_activity");
        // Lets the screen's subscriber handle the event on the main looper and call
        // startActivityForResult.
        shadowOf(Looper.getMainLooper()).idle();
        // The started request is taken from the shadow so that receiveResult can match its request
        // code.
        Intent asked = shadowOf(rework).getNextStartedActivityForResult().intent;
        // Two picked codes of 20.5 and 19.5; "position" 0 routes them to the first row.
        Intent picked = new Intent().putExtra("position", 0).putExtra("code",
                "[{\"stockId\":11,\"pinNumber\":\"1\",\"value\":\"20.5\"},{\"stockId\":12,\"pinNumber\":\"2\",\"value\":\"19.5\"}]");
        shadowOf(rework).receiveResult(asked, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = rework.findViewById(R.id.rv_list);
        // A RecyclerView creates row views only after measure and layout: exact 1080 width, up to
        // 4000 high.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View row = list.getChildAt(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_total)).getText().toString());
        // 2 codes give the piece count; 20.5 + 19.5 gives 40.0.
        assertEquals("40.0", ((TextView) row.findViewById(R.id.tv_value)).getText().toString());

        rework.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择品名和颜色", ShadowToast.getTextOfLatestToast());
        // The validation toast stops the submit before any request, so the backend logged no add
        // call.
        assertTrue(backend.requests("rework/add.do").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
