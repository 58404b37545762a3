package com.project.buxiaosheng;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/** Fails a test whose screen callbacks threw (RxJava hands them to its error handler): on a device the app would crash. */
public class CallbackCrashes extends ExternalResource {
    private final List<Throwable> thrown = new ArrayList<>();

    @Override
    protected void before() {
        RxJavaPlugins.setErrorHandler(thrown::add);
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        // Glide's singleton would outlive this test's application and bind the next test's images to it
        Glide.tearDown();
        thrown.forEach(Throwable::printStackTrace);
        assertEquals("callbacks that threw", "[]", thrown.toString());
    }
}
