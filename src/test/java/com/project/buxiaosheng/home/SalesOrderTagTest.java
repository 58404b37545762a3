/*
 * Drives the add-tag screen through its two validation messages, then checks the add and update
 * requests it sends to the backend. The waitForRequest helper polls until the backend has recorded
 * a request on a path, and finish taps the finish button and runs the main looper. A screen opened
 * without extras sends to sale_button/add.do. A screen opened with an id, a name and a colour
 * sends to sale_button/update.do.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.salesprogress.AddSalesOrderTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * Sales progress tags: a new tag and an edited one reach the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTagTest extends HomeTestBase {
    /**
     * Gives up after 1000 rounds of 100 ms of looper time, about 100 s simulated, without failing;
     * if nothing was recorded, the caller's get(0) then fails.
     */
    private void waitForRequest(String path) throws InterruptedException {
        for (int i = 0; i < 1000 && backend.requests(path).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep lets work on other threads move on between looper advances.
            Thread.sleep(20);
        }
    }

    private void finish(AddSalesOrderTagActivity screen) {
        screen.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newTagIsAddedAndAnEditedTagUpdatedByItsId() throws Exception {
        AddSalesOrderTagActivity add = Robolectric.buildActivity(AddSalesOrderTagActivity.class).setup().visible().get();
        // Finishing with no name shows the name prompt; the colour prompt appears only after a
        // name is set.
        finish(add);
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_tag_name)).setText("加急");
        finish(add);
        assertEquals("请选择标签颜色", ShadowToast.getTextOfLatestToast());
        RecyclerView colors = add.findViewById(R.id.rv_color);
        // Taps the third colour swatch, which the add request must carry as #FFA133.
        colors.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        finish(add);
        waitForRequest("sale_button/add.do");
        BackendStandIn.Request sent = backend.requests("sale_button/add.do").get(0);
        assertEquals("加急", sent.field("name"));
        assertEquals("#FFA133", sent.field("color"));
        // The add request has no id, and that is what separates it from an update.
        assertNull(sent.field("id"));

        // The int id 9 from the intent reaches the update request as the string "9", and the
        // colour comes through unchanged from its extra.
        AddSalesOrderTagActivity edit = Robolectric.buildActivity(AddSalesOrderTagActivity.class, new Intent()
                .putExtra("id", 9).putExtra("tagName", "加急").putExtra("color", "#FA5151")).setup().visible().get();
        finish(edit);
        waitForRequest("sale_button/update.do");
        sent = backend.requests("sale_button/update.do").get(0);
        assertEquals("9", sent.field("id"));
        assertEquals("#FA5151", sent.field("color"));
        // The add count is still 1, which shows the edit screen sent only an update.
        assertEquals(1, backend.requests("sale_button/add.do").size());
    }
}
