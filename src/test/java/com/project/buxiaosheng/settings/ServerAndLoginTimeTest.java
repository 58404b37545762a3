/*
 * Tests for the screen that freezes or unfreezes the company's other accounts and for the login
 * time window screen. Freezing takes a password from a dialog, sends it encoded and flips the
 * button once the stored freeze status changes. The login time screen loads the stored weekdays
 * and hours, lets days be toggled and saves them. Saving requires either both time ends or
 * neither.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.CloseServerActivity;
import com.project.buxiaosheng.View.activity.setting.ControlLoginTimeActivity;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServerAndLoginTimeTest extends SettingsTestBase {

    /**
     * Waits until `path` has received a request and returns the earliest one.
     */
    private BackendStandIn.Request first(String path) throws InterruptedException {
        return waitFor(() -> backend.requests(path).isEmpty() ? null : backend.requests(path).get(0));
    }

    @Test
    public void freezingOtherAccountsSendsTheEncodedPasswordAndFlipsTheButton() throws Exception {
        CloseServerActivity screen = Robolectric.buildActivity(CloseServerActivity.class).setup().get();
        TextView freeze = screen.findViewById(R.id.tv_freeze);
        // The button's label reflects the stored freeze status. This label means the accounts are
        // not frozen yet.
        assertEquals("冻结其他账户", freeze.getText().toString());
        click(freeze);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password_input)).setText("abc123");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        BackendStandIn.Request sent = first("company/update_server_status.do");
        assertEquals("0", sent.field("type"));
        // Type "0" is the request for this action. The password is sent only as the upper-cased
        // output of `PasswordEncoder.encode`.
        assertEquals(PasswordEncoder.encode("abc123").toUpperCase(), sent.field("password"));
        // On success the freeze status kept by `UserManager` becomes 1. The label below flips only
        // after that.
        assertTrue(waitFor(() -> UserManager.getInstance().getFreezeStatus(context) == 1));
        assertEquals("解冻其他账户", freeze.getText().toString());
    }

    @Test
    public void loginTimeShowsTheStoredDaysAndSavesTheChosenOnes() throws Exception {
        backend.put("member/member_week.do", "{\"code\":200,\"data\":{\"startDate\":\"08:00\",\"endDate\":\"18:00\",\"week\":[\"1\",\"5\"]}}");
        ControlLoginTimeActivity screen = Robolectric.buildActivity(ControlLoginTimeActivity.class).setup().get();
        assertTrue(waitFor(() -> "08:00".equals(((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString())));
        // The stored days are "1" and "5", and Friday is shown selected, so day "5" is Friday.
        assertTrue(screen.findViewById(R.id.tv_friday).isSelected());

        click(screen.findViewById(R.id.tv_sunday));
        // Tapping Sunday selects it and tapping Friday deselects it, which leaves Sunday and the
        // already stored day "1".
        click(screen.findViewById(R.id.tv_friday));
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = first("member/save_member_week.do");
        // Days are sent as comma-joined numbers. Sunday is "0", so the set Sunday plus day 1 gives
        // "0,1".
        assertEquals("0,1", sent.field("week"));
        assertEquals("08:00", sent.field("startDate"));
        assertEquals("18:00", sent.field("endDate"));
    }

    @Test
    public void loginTimeNeedsBothEndsOrNeither() throws Exception {
        backend.put("member/member_week.do", "{\"code\":200,\"data\":{\"week\":[]}}");
        ControlLoginTimeActivity screen = Robolectric.buildActivity(ControlLoginTimeActivity.class).setup().get();
        assertTrue(waitFor(() -> !backend.requests("member/member_week.do").isEmpty()));
        ((TextView) screen.findViewById(R.id.tv_start_time)).setText("09:00");
        click(screen.findViewById(R.id.tv_save));
        // No request is expected here, so the test waits a fixed time instead of polling and then
        // checks that nothing was sent.
        Thread.sleep(300);
        assertTrue(backend.requests("member/save_member_week.do").isEmpty());

        ((TextView) screen.findViewById(R.id.tv_start_time)).setText("");
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = first("member/save_member_week.do");
        // With no days and no times, the save still goes through. It sends an empty week and no
        // start time.
        assertEquals("", sent.field("week"));
        assertEquals(null, sent.field("startDate"));
    }
}
