package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.ScreenTestBase;
import com.project.buxiaosheng.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** A signed-in user and the small helpers the finance tests share. */
public abstract class FinanceTestBase extends ScreenTestBase {
    @Before
    public void storeUser() {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1}");
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Lays the list out and returns the text of view id in row i. */
    static String rowText(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** True once the list shows a data row (not the empty view) holding view id. */
    static boolean hasRow(RecyclerView list, int id) {
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return false;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null;
    }

    /** Clicks view id and waits for a new list dialog to show. */
    static void openListDialog(View clicked) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        clicked.performClick();
        assertTrue(waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != before && dialog != null && dialog.isShowing() && dialog.findViewById(R.id.list_view) != null;
        }));
    }

    /** Taps row i of a list inside the latest dialog. */
    static void pickInLatestDialog(int listId, int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Starts the screen; an intent sent by action must resolve to it. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent.getComponent() == null && intent.getAction() != null) {
            assertEquals(screen.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }
}
