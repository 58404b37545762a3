/*
 * Sends JPush broadcasts through the application and checks which activity, if any, the receiver
 * starts and with which extras. The push helper broadcasts an intent carrying the alert text and
 * the extra JSON, runs the main looper so the broadcast is handled, and returns the next started
 * activity, or null when none was started. The first test saves a signed-in user and then walks a
 * table of notification types. The second opens the schedule screen first and checks that a
 * schedule push makes that screen request its list again instead of starting another screen.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.UserAgreementActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleActivity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/**
 * A JPush notification, broadcast as the push service sends it, reaches the manifest's receiver,
 * which opens the screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest extends HomeTestBase {
    /**
     * The intent carries the app's package as its category and the alert and extra JSON under the
     * JPush extra keys, so it reaches the receiver as the push service would send it.
     */
    private static Intent push(Application app, String action, String alert, String extra) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, alert).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Broadcasts are handled on the main looper, so the receiver has not run until the looper
        // is idled, and reading the started activity before this would miss its result.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachOpenedNotificationOpensTheScreenItNames() {
        Application app = RuntimeEnvironment.getApplication();
        // Gson needs a TypeToken to parse the generic BaseResponse<UserEntity>, because a class
        // literal cannot carry the type argument; the saved user has role type 2 and company 1.
        UserManager.getInstance().saveUser(app, new Gson().<BaseResponse<UserEntity>>fromJson(
                "{\"code\":200,\"data\":{\"userId\":7,\"companyId\":1,\"roleType\":2}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType()));
        // The screens checked below are read from the application's started-activity queue, not
        // from this activity.
        Robolectric.buildActivity(UserAgreementActivity.class).setup();
        // type -> screen, and for approvals the page and pending (0) or finished (1) list
        String[][] cases = {{"0", "warehouse.ClientDemandActivity"}, {"1", "sales.OrderTrackActivity"},
                {"2", "warehouse.ProcurementProcessActivity"}, {"3", "warehouse.StockDemandListActivity"},
                {"4", "finance.ApprovalActivity", "2/0"}, {"5", "finance.ApprovalActivity", "0/1"},
                {"6", "finance.ApprovalActivity", "0/1"}, {"7", "finance.ApprovalActivity", "2/1"},
                {"8", "finance.ApprovalActivity", "3/0"}, {"10", "finance.ApprovalActivity", "0/0"},
                {"21", "finance.ApprovalActivity", "0/0"}, {"12", "schedule.ProductionScheduleActivity"},
                {"14", "sales.DirectBillingActivity"}, {"17", "sales.CustomerBillingActivity"},
                {"19", "salesprogress.SalesProgressDetailActivity"}, {"20", "warehouse.CustomerOutOrderActivity"}};
        // Every case sends the same extra JSON with only the type changed, so orderId 41, importId
        // 3, electronicOrder 1 and saleOrderType 2 are the values the type 17 and type 19 checks
        // read back.
        for (String[] c : cases) {
            Intent opened = push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "新消息",
                    "{\"type\":\"" + c[0] + "\",\"orderId\":41,\"importId\":3,\"electronicOrder\":1,\"saleOrderType\":2}");
            // The type is passed as the assertion message, so a failure names the type that opened
            // the wrong screen.
            assertEquals(c[0], "com.project.buxiaosheng.View.activity." + c[1], opened.getComponent().getClassName());
            if (c.length > 2) {
                // A missing extra reads as -1, so for type 4 the expected "2/0" means page 2 and
                // status 0 were both set.
                assertEquals(c[2], opened.getIntExtra("page", -1) + "/" + opened.getIntExtra("status", -1));
            }
            // Type 12 must open the schedule with activityType 0, and type 14 must open billing
            // with isToDistributionList true.
            if (c[0].equals("12")) assertEquals(0, opened.getIntExtra("activityType", -1));
            if (c[0].equals("14")) assertEquals(true, opened.getBooleanExtra("isToDistributionList", false));
            if (c[0].equals("17")) {
                // Type 17 turns orderId 41 into a long "id", importId 3 into "importId", and
                // electronicOrder 1 into isElectronic true.
                assertEquals(41L, opened.getLongExtra("id", 0));
                assertEquals(3L, opened.getLongExtra("importId", 0));
                assertEquals(true, opened.getBooleanExtra("isElectronic", false));
            }
            if (c[0].equals("19")) assertEquals(2, opened.getIntExtra("saleOrderType", 0));
        }
        // an approval already passed, and a notification only received, open nothing
        assertNull(push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "审批已通过", "{\"type\":\"4\"}"));
        // Type 4 opens a screen when the notification is tapped, but the same type under the
        // RECEIVED action starts nothing.
        assertNull(push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "新消息", "{\"type\":\"4\"}"));
    }

    @Test
    public void aScheduleNotificationTappedOnTheScheduleScreenRefreshesIt() throws Exception {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"roleType\":2}");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ProductionScheduleActivity.class).setup();
        // Waits for the first list request, so the count taken next is a baseline that already
        // includes the screen's own start-up load.
        assertTrue(waitFor(() -> backend.requests("schedule/schedule_list.do").size() > 0));
        // Clears the queue of started activities, so a null from push below reflects only what the
        // receiver did.
        shadowOf(app).clearNextStartedActivities();
        int sent = backend.requests("schedule/schedule_list.do").size();
        // no second schedule screen: the open one asks for its list again
        assertNull(push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "新消息", "{\"type\":\"12\"}"));
        // A count above the baseline shows that the open schedule screen reloaded its list.
        assertTrue(waitFor(() -> backend.requests("schedule/schedule_list.do").size() > sent));
    }
}
