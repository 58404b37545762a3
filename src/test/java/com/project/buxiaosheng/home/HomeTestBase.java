package com.project.buxiaosheng.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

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

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.BackendStandIn;

/** Stand-in backend, the signed-in user and the waits the home tests share. */
public abstract class HomeTestBase {
    @Rule public final CallbackCrashes crashes = new CallbackCrashes();
    protected BackendStandIn backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Stores the logged-in user the data screens read. */
    protected void signIn() {
        UserManager.getInstance().saveUser(context, new Gson().fromJson(
                "{\"code\":200,\"data\":{\"userId\":7,\"token\":\"t\",\"companyId\":1,\"pwdResetStaus\":1}}",
                new TypeToken<BaseResponse<UserEntity>>() {
                }.getType()));
    }

    /** Runs the main looper until the value is there; answers arrive from io threads. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        return null;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
