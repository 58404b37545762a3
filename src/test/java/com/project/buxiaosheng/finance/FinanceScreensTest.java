package com.project.buxiaosheng.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.BankTransferDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderDetailActivity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * The finance screens as the app opens them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceScreensTest {
    private BackendStandIn backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        context = RuntimeEnvironment.getApplication();
        BaseResponse<UserEntity> user = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":1}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType());
        UserManager.getInstance().saveUser(context, user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    @Test
    public void bankTransferDetailLoadsByOrderNumber() throws Exception {
        backend.put("finance/bank_convert_detail_orderno.do", "{\"code\":200,\"data\":{\"amount\":\"1200.5\",\"createTime\":0,"
                + "\"outBankName\":\"现金\",\"intoBankName\":\"工行\",\"remark\":\"备用金\",\"tallyTime\":\"2020-01-02\"}}");
        BankTransferDetailActivity screen = open(BankTransferDetailActivity.class, new Intent().putExtra("orderNo", "ZZ01"));
        assertTrue(waitFor(() -> text(screen, R.id.tv_amount).length() > 0));
        assertEquals("1200.50", text(screen, R.id.tv_amount));
        assertEquals("现金", text(screen, R.id.tv_out_bank));
        assertEquals("工行", text(screen, R.id.tv_in_bank));
        assertEquals("ZZ01", backend.requests("finance/bank_convert_detail_orderno.do").get(0).field("orderNo"));
    }

    @Test
    public void paymentOrderDetailShowsTheOrderAndRevokesIt() throws Exception {
        backend.put("finance/payment_detail.do", "{\"code\":200,\"data\":{\"type\":0,\"status\":0,\"approvalStatus\":1,\"amount\":\"300\","
                + "\"trimAmount\":\"-2.5\",\"factoryName\":\"华纺\",\"bankName\":\"工行\",\"createTime\":0,\"tallyTime\":0}}");
        ReceiptOrderDetailActivity screen = open(ReceiptOrderDetailActivity.class,
                new Intent().putExtra("id", 5L).putExtra("approvalId", 9L));
        assertTrue(waitFor(() -> text(screen, R.id.tv_money).length() > 0));
        assertEquals("300.00", text(screen, R.id.tv_money));
        assertEquals("华纺", text(screen, R.id.tv_other_name));
        assertEquals("供货商", text(screen, R.id.tv_name_type));
        // a negative trim still counts as a trim
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_trim_money).getVisibility());
        assertEquals("5", backend.requests("finance/payment_detail.do").get(0).field("id"));

        screen.findViewById(R.id.tv_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> !backend.requests("finance/revoke_payment.do").isEmpty()));
        assertEquals("5", backend.requests("finance/revoke_payment.do").get(0).field("id"));
        assertTrue(waitFor(screen::isFinishing));
    }
}
