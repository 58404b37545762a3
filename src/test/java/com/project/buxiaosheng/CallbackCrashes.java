package com.project.buxiaosheng;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.manager.ConnectivityMonitor;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** Fails a test whose screen callbacks threw (RxJava hands them to its error handler): on a device the app would crash. */
public class CallbackCrashes extends ExternalResource {
    private final List<Throwable> thrown = new ArrayList<>();

    @Override
    protected void before() {
        RxJavaPlugins.setErrorHandler(thrown::add);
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
        RxJavaPlugins.reset();
        thrown.forEach(Throwable::printStackTrace);
        assertEquals("callbacks that threw", "[]", thrown.toString());
    }
}
