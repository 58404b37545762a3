package com.project.buxiaosheng.weaving;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.CallbackCrashes;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Supplier;

import standin.BackendStandIn;

/** The backend stand-in, a signed-in user and the helpers the weaving tests share. */
public abstract class WeavingTestBase {
    @Rule public final CallbackCrashes crashes = new CallbackCrashes();
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        UserManager.getInstance().saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":1}}", new TypeToken<BaseResponse<UserEntity>>() {
                }.getType()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; answers arrive from io threads. */
    protected static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        return null;
    }

    /** The first request the screen sent to the path, once it arrives. */
    protected BackendStandIn.Request sent(String path) throws InterruptedException {
        return waitFor(() -> backend.requests(path).isEmpty() ? null : backend.requests(path).get(0));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
