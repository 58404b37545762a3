package com.project.buxiaosheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.session.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import standin.BackendStandIn;

/** The backend stand-in, the callback-crash check and the helpers every part's screen tests share. */
public abstract class ScreenTestBase {
    @Rule public final CallbackCrashes crashes = new CallbackCrashes();
    protected BackendStandIn backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        // A click whose re-enable post went with an earlier test's looper would block every later click.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        backend = BackendStandIn.start(0, Paths.get("stubs/backend/data"));
        System.setProperty("api.release.url", backend.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Stores the logged-in user (the login answer's data) that the screens read. */
    protected void signIn(String userJson) {
        UserManager.getInstance().saveUser(context, new Gson().<BaseResponse<UserEntity>>fromJson(
                "{\"code\":200,\"data\":" + userJson + "}", new TypeToken<BaseResponse<UserEntity>>() {
                }.getType()));
    }

    /** Runs the main looper until the value is there; answers arrive from io threads. */
    protected static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            Thread.sleep(20);
        }
        return null;
    }

    /** The first request sent to the path, once it arrives. */
    protected BackendStandIn.Request sent(String path) throws InterruptedException {
        return waitFor(() -> backend.requests(path).isEmpty() ? null : backend.requests(path).get(0));
    }

    /** The next screen the app started, once it has. */
    protected Intent nextStarted() throws InterruptedException {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A screen's private field, for waits on an answer that nothing on the screen shows. */
    protected static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A slow network: the screens' requests wait until the returned latch is counted down. */
    protected static CountDownLatch slowNetwork() {
        CountDownLatch slow = new CountDownLatch(1);
        Executor network = Executors.newSingleThreadExecutor(run -> {
            Thread thread = new Thread(run);
            thread.setDaemon(true);
            return thread;
        });
        network.execute(() -> {
            try {
                slow.await();
            } catch (InterruptedException ignored) {
            }
        });
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(network));
        return slow;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a person sees the whole view on the screen laid out at 1080x1920, as README's run takes its
     * pictures, once each scroll view that holds it is scrolled to it.
     */
    protected static boolean reachable(Activity activity, View view) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            if (parent instanceof NestedScrollView || parent instanceof ScrollView) {
                Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
                ((ViewGroup) parent).offsetDescendantRectToMyCoords(view, place);
                ((View) parent).scrollTo(0, place.top);
            }
        }
        // the view's place on the screen, and what each view around it leaves in sight
        Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(view, place);
        boolean seen = view.isShown() && place.height() > 0 && new Rect(0, 0, 1080, 1920).contains(place);
        for (ViewParent parent = view.getParent(); seen && parent != root && parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup around = (ViewGroup) parent;
            Rect sight = new Rect(around.getScrollX(), around.getScrollY(), around.getScrollX() + around.getWidth(), around.getScrollY() + around.getHeight());
            ((ViewGroup) root).offsetDescendantRectToMyCoords(around, sight);
            seen = sight.contains(place);
        }
        return seen;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
