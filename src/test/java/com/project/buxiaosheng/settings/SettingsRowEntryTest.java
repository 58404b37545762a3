/*
 * Drives two settings lists with fixed backend answers and reads their rows back through each
 * adapter's data. The approver test taps the layout_add view of two rows before any answer has
 * come back. It expects both delete requests to be sent and only the third approver to remain, so
 * each tap must remove the row it was made on. The warehouse test opens a row's edit screen and
 * changes the list answer to null data. It then returns a result and expects the reloaded list to
 * show no warehouse row.
 */
package com.project.buxiaosheng.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.ApprovalManageActivity;
import com.project.buxiaosheng.View.activity.setting.WareHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Rows of the approver list as the user deletes them, and of the warehouse list as it reloads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowEntryTest extends SettingsTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void twoApproversDeletedBeforeTheAnswersAreTheTwoRemoved() throws Exception {
        // Three approvers with ids 21, 22 and 23; once the first two are deleted, only id 23 may
        // remain.
        backend.put("approval/approver_list.do", "{\"code\":200,\"data\":[{\"approverId\":21,\"memberName\":\"王五\"},"
                + "{\"approverId\":22,\"memberName\":\"赵六\"},{\"approverId\":23,\"memberName\":\"钱七\"}]}");
        ApprovalManageActivity screen = Robolectric.buildActivity(ApprovalManageActivity.class).setup().get();
        RecyclerView approvers = screen.findViewById(R.id.rv_approval);
        assertTrue(waitFor(() -> approvers.getAdapter().getItemCount() == 3));
        // Both views are looked up before either click, so the second click goes to the row first
        // laid out at position 1, not to whatever shifts into that position after the first
        // deletion.
        View first = row(approvers, 0).findViewById(R.id.layout_add);
        View second = row(approvers, 1).findViewById(R.id.layout_add);
        first.performClick();
        second.performClick();
        List<ApproverListEntity> left = ((BaseQuickAdapter<ApproverListEntity, ?>) approvers.getAdapter()).getData();
        // Both conditions must hold at once: two delete requests sent and exactly one approver
        // left.
        assertTrue(waitFor(() -> backend.requests("approval/delete_approver.do").size() == 2 && left.size() == 1));
        assertEquals(23, left.get(0).getApproverId());
    }

    @Test
    public void warehouseReloadAnsweredWithNoDataLeavesNoWarehouseRowShown() throws Exception {
        backend.put("house/warehouse_list.do", "{\"code\":200,\"data\":[{\"id\":6,\"name\":\"一号仓\"}]}");
        WareHouseActivity list = Robolectric.buildActivity(WareHouseActivity.class).setup().get();
        RecyclerView houses = list.findViewById(R.id.rv_warehouse);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) houses.getAdapter()).getData().size() == 1));
        click(row(houses, 0));
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;

        // The answer is swapped before the result arrives, so the reload that the result sets off
        // gets null data.
        backend.put("house/warehouse_list.do", "{\"code\":200,\"data\":null}");
        // The result code 0 is RESULT_CANCELED, and the list is still expected to reload.
        shadowOf(list).receiveResult(edit, 0, null);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) houses.getAdapter()).getData().isEmpty()));
        // The view at position 0 must carry no name_tv, so no warehouse row is shown there.
        assertNull(row(houses, 0).findViewById(R.id.name_tv));
    }
}
