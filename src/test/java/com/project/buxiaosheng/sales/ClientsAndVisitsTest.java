package com.project.buxiaosheng.sales;

import static com.project.buxiaosheng.sales.SalesHubTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.AddClientActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.VisitingListActivity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import standin.BackendStandIn;

/**
 * Customers and visits (sales part two) against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsAndVisitsTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        BaseResponse<UserEntity> user = new Gson().fromJson("{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType());
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private BackendStandIn.Request sent(String path) throws InterruptedException {
        return waitFor(() -> backend.requests(path).isEmpty() ? null : backend.requests(path).get(0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editingAClientShowsItsRecordAndSendsTheChanges() throws Exception {
        backend.put("customer/detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"华美纺织\",\"mobile\":\"13800000000\","
                + "\"labelId\":4,\"labelName\":\"老客户\",\"memberId\":9,\"memberName\":\"张三\",\"initialValue\":\"50\",\"quota\":0,\"status\":0,\"contactList\":[]}}");
        Activity client = Robolectric.buildActivity(AddClientActivity.class, new Intent().putExtra("id", 12)).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(client, R.id.et_name))));
        assertEquals("老客户", text(client, R.id.tv_group));

        client.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackendStandIn.Request update = sent("customer/update.do");
        assertEquals("12", update.field("id"));
        assertEquals("华美纺织", update.field("name"));
        assertEquals("4", update.field("labelId"));
        assertEquals("9", update.field("memberId"));
        assertEquals("50", update.field("initialValue"));
    }

    @Test
    public void visitListOpensTheVisitRecord() throws Exception {
        backend.put("visit/visiting_list.do", "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":21,\"name\":\"华美纺织\",\"memberName\":\"张三\",\"matters\":\"看样\",\"type\":1}]}");
        VisitingListActivity list = Robolectric.buildActivity(VisitingListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_visiting);
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > 0));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VisitingDetailActivity.class.getName(), open.getComponent().getClassName());

        backend.put("visit/detail.do", "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"华美纺织\",\"matters\":\"看样\",\"result\":\"下单\",\"remark\":\"\",\"type\":1}}");
        Activity detail = Robolectric.buildActivity(VisitingDetailActivity.class, open).setup().get();
        assertTrue(waitFor(() -> "华美纺织".equals(text(detail, R.id.tv_coustomer))));
        assertEquals("下单", text(detail, R.id.tv_visit_result));
        assertEquals("21", String.valueOf(sent("visit/detail.do").field("id")));
    }
}
