package com.project.buxiaosheng;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.manager.ConnectivityMonitor;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Fails a test whose screen callbacks threw (RxJava hands them to its error handler): on a device the app would crash.
 * Keeps the callbacks of answers that come after their test out of the next test.
 */
public class CallbackCrashes extends ExternalResource {
    private final List<Throwable> thrown = new ArrayList<>();
    private final AtomicBoolean running = new AtomicBoolean();

    @Override
    protected void before() {
        RxJavaPlugins.setErrorHandler(thrown::add);
        // The main thread's work of this test goes through a scheduler that drops it once the test has
        // ended: an answer that comes after its test must not land in the next test's screens
        running.set(true);
        Scheduler looper = AndroidSchedulers.from(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = looper.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (running.get()) run.run();
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
        // Glide's singleton outlives a test's application: each test binds it to its own, without the
        // network watcher, whose permission check reaches past a finished test's application
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setConnectivityMonitorFactory((context, listener) -> new ConnectivityMonitor() {
            public void onStart() {
            }

            public void onStop() {
            }

            public void onDestroy() {
            }
        }));
    }

    @Override
    protected void after() {
        running.set(false);
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
        thrown.forEach(Throwable::printStackTrace);
        assertEquals("callbacks that threw", "[]", thrown.toString());
    }
}
