package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.ScreenTestBase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user and the helpers the weaving tests share. */
public abstract class WeavingTestBase extends ScreenTestBase {
    @Before
    public void storeUser() {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1}");
    }

    /** Lays the list out so its rows exist, and returns row i. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits for the showing popup's list to hold its one item and picks it. */
    protected static void pickFirst(int listId) throws InterruptedException {
        RecyclerView list = popup().findViewById(listId);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        click(row(list, 0));
    }

    /** Confirms the date picker that is showing (its bar: cancel, title, confirm). */
    protected static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup bar = (ViewGroup) content.getChildAt(0);
        click(bar.getChildAt(2));
    }
}
