/*
 * Opens the sales order filter screen, makes choices, taps confirm, and reads the result the
 * screen sets for its caller. The first test gives the shop list one store and picks it from a
 * dialog. It then checks that the store's id and name are returned together with the order status
 * the caller passed in. The second test signs in with role type 0 and checks that the signed-in
 * user is both shown and returned as the operator.
 */
package com.project.buxiaosheng.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.salesprogress.SaleOrderFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sales progress filter: the order status tags come from the stand-in, and a picked store goes back by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesProgressFilterTest extends HomeTestBase {
    @Test
    public void pickedStoreIsReturnedWithTheChosenFilters() throws Exception {
        // With a single store whose id is 3, that store is the first row of the picker dialog.
        backend.put("member/company_shop_list.do", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"二店\"}]}");
        SaleOrderFilterActivity filter = Robolectric.buildActivity(SaleOrderFilterActivity.class,
                new Intent().putExtra("orderStatusId", 2)).setup().visible().get();
        RecyclerView statuses = filter.findViewById(R.id.rv_order_status);
        // Waits until both status rows have loaded before the store picker is opened.
        waitUntil(() -> statuses.getAdapter().getItemCount() == 2);

        filter.findViewById(R.id.ll_select_store).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog stores = ShadowDialog.getLatestDialog();
        RecyclerView options = stores.findViewById(R.id.list_view);
        // The dialog's list has not been laid out, so it is measured and given a 1080×1000 box to
        // create the row views that getChildAt reads.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1000);
        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chosen = shadowOf(filter).getResultIntent();
        // The confirm tap must set RESULT_OK as well as the result intent, or the caller would
        // ignore the choice.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals(3, chosen.getIntExtra("storeId", 0));
        assertEquals("二店", chosen.getStringExtra("storeName"));
        assertEquals("the caller's status stays picked", 2, chosen.getIntExtra("orderStatusId", -1));
    }

    /** A salesperson (role type 0) sees and sends back their own name and id as the operator. */
    @Test
    public void salespersonKeepsThemselvesAsTheOperator() throws Exception {
        signIn("{\"userId\":7,\"userName\":\"张三\",\"roleType\":0,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}");
        SaleOrderFilterActivity filter = Robolectric.buildActivity(SaleOrderFilterActivity.class, new Intent()).setup().visible().get();
        // The operator field is filled from the signed-in user as soon as the screen starts,
        // before any tap.
        assertEquals("张三", ((TextView) filter.findViewById(R.id.tv_operator)).getText().toString());

        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chosen = shadowOf(filter).getResultIntent();
        // The userId 7 from the sign-in JSON comes back as the operatorId.
        assertEquals(7, chosen.getIntExtra("operatorId", -1));
        assertEquals("张三", chosen.getStringExtra("operator"));
    }
}
