package com.project.buxiaosheng.sales;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.ScreenTestBase;

import org.junit.Before;

/** A signed-in user and the small helpers the sales tests share. */
public abstract class SalesTestBase extends ScreenTestBase {
    @Before
    public void storeUser() {
        signIn("{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}");
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits for the list's rows, lays them out and returns row i. */
    protected static View row(RecyclerView list, int i) throws InterruptedException {
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > i));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(i);
    }
}
