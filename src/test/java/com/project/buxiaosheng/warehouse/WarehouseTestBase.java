package com.project.buxiaosheng.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.ScreenTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A signed-in user and the small helpers the warehouse tests share. */
public abstract class WarehouseTestBase extends ScreenTestBase {
    @Before
    public void storeUser() {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}");
    }

    /** The hub button's action, resolved as the app resolves it. */
    protected static <T extends Activity> T open(String action, Class<T> screen) {
        Intent intent = new Intent(action);
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays the list out so its rows exist, and returns row i. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }

    /** In an outbound line's stock popup, picks the first piece of its only batch and confirms. */
    protected static void pickFirstPiece(RecyclerView lines) throws InterruptedException {
        click(row(lines, 0).findViewById(R.id.select));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView batches = popup.findViewById(R.id.detail_recycler);
        assertTrue(waitFor(() -> batches.getAdapter() != null && batches.getAdapter().getItemCount() == 1));
        click(row(row(batches, 0).findViewById(R.id.rv_item_stock_list), 0).findViewById(R.id.items));
        click(popup.findViewById(R.id.confirm_button));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
