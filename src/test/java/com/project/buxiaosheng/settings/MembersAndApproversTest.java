/*
 * Tests for the member, approver and authority screens of the settings area. Each test stores
 * canned replies on `backend` keyed by request path, then builds the activity with Robolectric. It
 * drives the views, reads back what `backend` recorded for a path, and asserts on the fields sent.
 * Lists fill in after an asynchronous load, so every check on them goes through `waitFor`. When
 * one screen starts another, the started intent is taken from the shadow activity and used to
 * build the next screen, which chains the member picker behind the approver list.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddMemberActivity;
import com.project.buxiaosheng.View.activity.setting.ApprovalManageActivity;
import com.project.buxiaosheng.View.activity.setting.EditMemberInfoActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.activity.setting.SelectAuthorityActivtiy;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MembersAndApproversTest extends SettingsTestBase {
    /**
     * One department holding a single member with id 11. Both the organization tree and the member
     * picker read this reply, so the child tap in each test leads to id 11.
     */
    private static final String MEMBERS = "{\"code\":200,\"data\":[{\"name\":\"销售部\",\"itemList\":[{\"id\":11,\"name\":\"张三\"}]}]}";

    /**
     * Waits through `waitFor` until at least one request has reached `path`, then returns the
     * earliest one. Callers can assert right after a click whose request is sent asynchronously.
     */
    private BackendStandIn.Request first(String path) throws InterruptedException {
        return waitFor(() -> backend.requests(path).isEmpty() ? null : backend.requests(path).get(0));
    }

    @Test
    public void organizationShowsDepartmentsMembersAndRemainingPlaces() throws Exception {
        backend.put("member/member_list.do", MEMBERS);
        // The count reply of 3 is what the places label renders as the remaining-places text
        // checked below.
        backend.put("member/member_count.do", "{\"code\":200,\"data\":3}");
        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class).setup().get();
        TextView places = screen.findViewById(R.id.tv_places);
        assertTrue(waitFor(() -> "(还剩3个名额)".equals(places.getText().toString())));
        ExpandableListView list = screen.findViewById(R.id.list_member);
        assertTrue(waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        // The member list request must carry the company id the session provides, here "3".
        assertEquals("3", backend.requests("member/member_list.do").get(0).field("companyId"));

        // The group must be expanded before its children take flat positions in the list.
        list.expandGroup(0);
        // In an expanded list, flat position 0 is the department header and position 1 is its
        // first member. Clicking position 1 opens the editor for member 11.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditMemberInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(11, edit.getIntExtra("id", -1));
    }

    @Test
    public void newMemberIsSavedIntoTheChosenDepartment() throws Exception {
        // The department reply gives id 5. Picking that row must make the save request carry
        // deptId "5", not the department's name.
        backend.put("department/department_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"销售部\"}]}");
        AddMemberActivity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("李四");
        ((EditText) screen.findViewById(R.id.et_phone)).setText(" 13900000000 ");
        ((EditText) screen.findViewById(R.id.et_password)).setText("pw1");
        // the department picker is made when the department list has come
        assertTrue(waitFor(() -> field(screen, "departmentPopup") != null));
        // The picker opens as a dialog. Its first row is department 5, and tapping it sets the
        // department before confirming.
        click(screen.findViewById(R.id.ll_select_department));
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        click(row(options, 0));
        click(screen.findViewById(R.id.tv_comfirm));

        BackendStandIn.Request sent = first("member/save_member.do");
        assertEquals("5", sent.field("deptId"));
        // The phone was typed with spaces around it and must reach the server trimmed, as the
        // login name.
        assertEquals("13900000000", sent.field("loginName"));
        // The password is never sent as typed. It goes as the upper-cased output of
        // `PasswordEncoder.encode`.
        assertEquals(PasswordEncoder.encode("pw1").toUpperCase(), sent.field("password"));
        assertEquals("李四", sent.field("realName"));
    }

    @Test
    public void departmentPickerTappedWhenTheDepartmentListFailedLeavesTheFormOpen() throws Exception {
        // A non-200 reply leaves the department picker unbuilt, and the server's message is
        // expected to appear as a toast.
        backend.put("department/department_list.do", "{\"code\":500,\"message\":\"部门加载失败\"}");
        AddMemberActivity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        assertTrue(waitFor(() -> "部门加载失败".equals(ShadowToast.getTextOfLatestToast())));
        // With no picker built, tapping the department row must not close or crash the form.
        click(screen.findViewById(R.id.ll_select_department));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void approversAreListedAddedFromTheMemberListAndDeleted() throws Exception {
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"approverId\":21,\"memberName\":\"王五\"}]}");
        ApprovalManageActivity screen = Robolectric.buildActivity(ApprovalManageActivity.class).setup().get();
        RecyclerView approvers = screen.findViewById(R.id.rv_approval);
        // One approver in the reply gives one adapter row. That row's delete is used at the end of
        // the test.
        assertTrue(waitFor(() -> approvers.getAdapter().getItemCount() == 1));

        click(screen.findViewById(R.id.iv_search));
        Intent select = shadowOf(screen).getNextStartedActivity();
        backend.put("member/member_list.do", MEMBERS);
        // The member reply is stored before the picker is built, because the picker requests the
        // member list as soon as it is created.
        SelectMemberActivity members = Robolectric.buildActivity(SelectMemberActivity.class, select).setup().get();
        ExpandableListView list = members.findViewById(R.id.expand_member);
        assertTrue(waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1));
        list.expandGroup(0);
        // Tapping member 11 in the picker adds it as an approver at once, with no separate confirm
        // step.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        assertEquals("11", first("approval/add_approver.do").field("memberId"));
        // After the add, the picker sets result code 1 for the approver screen that opened it.
        assertTrue(waitFor(() -> shadowOf(members).getResultCode() == 1));

        // The row's `layout_add` view triggers deletion. The request carries the approver's own
        // `approverId` (21), not a member id.
        click(row(approvers, 0).findViewById(R.id.layout_add));
        assertEquals("21", first("approval/delete_approver.do").field("id"));
        // A successful delete removes the row from the adapter data, so the list ends empty.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) approvers.getAdapter()).getData().isEmpty()));
    }

    @Test
    public void memberEditorLoadsTheMemberAndSavesTheChangesWithoutAnUntypedPassword() throws Exception {
        backend.put("member/member_detail.do", "{\"code\":200,\"data\":{\"id\":11,\"realName\":\"张三\",\"loginName\":\"138\",\"deptId\":5,\"deptName\":\"销售部\","
                + "\"roleStatus\":1,\"weekList\":[\"1\"],\"startDate\":\"08:00\",\"endDate\":\"18:00\"}}");
        // The member id travels as the int extra "id". The editor loads the member detail with it.
        EditMemberInfoActivity screen = Robolectric.buildActivity(EditMemberInfoActivity.class, new Intent().putExtra("id", 11)).setup().get();
        EditText name = screen.findViewById(R.id.et_name);
        assertTrue(waitFor(() -> "张三".equals(name.getText().toString())));
        assertEquals("销售部", ((TextView) screen.findViewById(R.id.tv_department)).getText().toString());
        name.setText("张三丰");
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = first("member/update_member.do");
        assertEquals("11", sent.field("id"));
        assertEquals("张三丰", sent.field("realName"));
        assertEquals("5", sent.field("deptId"));
        // No password was typed, so the update request carries no password field at all and the
        // stored one is not overwritten.
        assertEquals(null, sent.field("password"));
    }

    @Test
    public void chosenAuthoritiesAreSentWithTheirGroup() throws Exception {
        // One authority group with id 5, holding the items 11 and 12.
        backend.put("member/member_root_list.do", "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"销售\",\"itemList\":[{\"id\":11,\"name\":\"开单\"},{\"id\":12,\"name\":\"退货\"}]}]}");
        SelectAuthorityActivtiy screen = Robolectric.buildActivity(SelectAuthorityActivtiy.class, new Intent().putExtra("id", 11)).setup().get();
        RecyclerView roots = screen.findViewById(R.id.rv_root);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) roots.getAdapter()).getData().size() == 1));
        // Each group row holds its own nested list of items, reached through the group row's view.
        RecyclerView items = row(roots, 0).findViewById(R.id.rRcv_list);
        click(row(items, 0));
        click(row(items, 1));
        click(screen.findViewById(R.id.tv_save));
        BackendStandIn.Request sent = first("member/save_member_root.do");
        assertEquals("11", sent.field("memberId"));
        // The ids are joined with commas, chosen items first and then their group. Tapping 11 and
        // 12 in group 5 gives "11,12,5".
        assertEquals("11,12,5", sent.field("bids"));
    }
}
