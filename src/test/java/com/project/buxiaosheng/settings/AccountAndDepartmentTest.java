/*
 * Exercises settings screens under Robolectric against the recording backend: switching to another
 * stored account, renaming and adding departments, and reloading members. Each test arranges the
 * session or a canned reply, drives taps and text entry, then waits for the request the screen
 * sends and checks its fields. It also checks the session left behind, the started intent or the
 * result code. The helpers signIn, click, row, nextStarted, field and waitFor come from the
 * inherited base.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.setting.AddDepartmentActivity;
import com.project.buxiaosheng.View.activity.setting.EditDepartmentActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationManageActivity;
import com.project.buxiaosheng.View.activity.setting.SwitchAccountActivity;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountAndDepartmentTest extends SettingsTestBase {

    /**
     * Sends a real down and up gesture 50 ms apart at point (5, 5). Rows that react to touch
     * events, rather than to performClick, therefore see a tap.
     */
    private static void tap(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void switchingAccountLogsInAsTheOtherAndKeepsItsSession() throws Exception {
        // Stores a second account next to the one signed in, so the switch list holds two entries;
        // the target "boss" is row 1.
        signIn("clerk", "{\"userId\":8,\"token\":\"old\",\"companyId\":3,\"companyName\":\"乙公司\",\"userName\":\"店员\"}");
        SwitchAccountActivity screen = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        RecyclerView accounts = screen.findViewById(R.id.rv_account);
        assertEquals(2, accounts.getAdapter().getItemCount());
        View boss = row(accounts, 1);
        assertEquals("boss", ((TextView) boss.findViewById(R.id.tv_account_name)).getText().toString());

        tap(boss);
        assertEquals(HomaActivity.class.getName(), nextStarted().getComponent().getClassName());
        BackendStandIn.Request login = backend.requests("user/login.do").get(0);
        assertEquals("boss", login.field("loginName"));
        // The expected password is computed through the same encoder and upper-cased, not written
        // as a literal.
        assertEquals(PasswordEncoder.encode("boss-pwd").toUpperCase(), login.field("password"));
        // the new account's session stays stored for the screens that follow
        assertEquals("standin-token", UserManager.getInstance().getToken(context));
        assertEquals("boss", UserManager.getInstance().getCurrentLoginName(context));
        // The device info upload follows the login asynchronously, so the wait returns null until
        // that request appears.
        assertNotNull(waitFor(() -> backend.requests("user/upload_device_info.do").isEmpty() ? null : true));
    }

    @Test
    public void departmentIsRenamedFromTheDepartmentList() throws Exception {
        backend.put("department/department_list.do", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"管理层\",\"systemItem\":1},{\"id\":5,\"name\":\"销售部\",\"systemItem\":0}]}");
        OrganizationManageActivity list = Robolectric.buildActivity(OrganizationManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.department_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));

        click(row(rows, 0));
        // A row with systemItem 1 starts nothing; only the systemItem 0 department (id 5) opens
        // the editor.
        assertNull("a system department is not edited", shadowOf(list).getNextStartedActivity());
        click(row(rows, 1));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditDepartmentActivity.class.getName(), edit.getComponent().getClassName());

        ActivityController<EditDepartmentActivity> editor = Robolectric.buildActivity(EditDepartmentActivity.class, edit).setup();
        EditText name = editor.get().findViewById(R.id.et_name);
        assertEquals("销售部", name.getText().toString());
        name.setText("销售一部");
        click(editor.get().findViewById(R.id.tv_save));
        BackendStandIn.Request sent = waitFor(() -> backend.requests("department/update_department.do").isEmpty() ? null : backend.requests("department/update_department.do").get(0));
        assertEquals("5", sent.field("id"));
        assertEquals("销售一部", sent.field("name"));
        // The editor sets result code 1 only after the update is answered, so this waits.
        assertTrue(waitFor(() -> shadowOf(editor.get()).getResultCode() == 1));
    }

    @Test
    public void newDepartmentNeedsANameAndIsSentWithTheCompany() throws Exception {
        AddDepartmentActivity screen = Robolectric.buildActivity(AddDepartmentActivity.class).setup().get();
        click(screen.findViewById(R.id.tv_save));
        // Gives any asynchronous request time to arrive before asserting that the empty name sent
        // nothing.
        Thread.sleep(300);
        assertTrue(backend.requests("department/add_department.do").isEmpty());

        ((EditText) screen.findViewById(R.id.et_name)).setText("仓储部");
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = waitFor(() -> backend.requests("department/add_department.do").isEmpty() ? null : backend.requests("department/add_department.do").get(0));
        assertEquals("仓储部", sent.field("name"));
        // The company id is not on the form; it comes from the stored session.
        assertEquals("3", sent.field("companyId"));
    }

    @Test
    public void memberReloadAnsweredWithNoDataEmptiesTheShownList() throws Exception {
        backend.put("member/member_list.do", "{\"code\":200,\"data\":[{\"name\":\"销售部\",\"itemList\":[{\"id\":11,\"name\":\"张三\"}]}]}");
        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.list_member);
        assertTrue(waitFor(() -> list.getCount() == 1));
        list.expandGroup(0);
        // With group 0 expanded, flat position 1 is its first member.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;

        backend.put("member/member_list.do", "{\"code\":200,\"data\":null}");
        // Answering the edit with result code 4 makes the screen reload. The reload's reply has
        // null data, so the shown members must be cleared rather than kept.
        shadowOf(screen).receiveResult(edit, 4, new Intent());
        assertTrue(waitFor(() -> ((List<?>) field(screen, "members")).isEmpty()));
        assertEquals(0, list.getCount());
    }
}
