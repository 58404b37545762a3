/*
 * Binds WebActivity's WebView and title by id and routes taps on iv_back to onViewClicked. The
 * back icon is kept only in this class, not on the activity. unbind clears the two fields and the
 * listener, and throws IllegalStateException if called a second time.
 */
package com.project.buxiaosheng.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View viewIvBack;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_back is looked up only to attach the click handler, so its error text names just the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        // target is nulled on the next line, so this check detects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web = null;
        target.tvTitle = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
