/*
 * Creates the warehouse hub with parentId 2, then destroys it before the button request is
 * answered. Once that answer has had time to arrive and the main looper has run, the hub's
 * buttonList must still be empty.
 */
package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.project.buxiaosheng.View.activity.warehouse.WareHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The warehouse hub closed before its buttons have come. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseHubFaultsTest extends WarehouseTestBase {
    @Test
    public void hubClosedBeforeItsButtonsComeIsNotFilledAfterwards() throws Exception {
        ActivityController<WareHouseActivity> controller = Robolectric.buildActivity(WareHouseActivity.class,
                new Intent(context, WareHouseActivity.class).putExtra("parentId", 2)).create();
        WareHouseActivity hub = controller.get();
        // Destroying right after create leaves the button request open when the screen is gone.
        controller.destroy();
        sent("home/button_page.do");
        // The sleep lets the reply come back on its background thread; the idle then runs whatever
        // it posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((List<?>) field(hub, "buttonList")).size());
    }
}
