/*
 * Binds UserAgreementActivity's views by id and routes taps on the back icon to onViewClicked.
 * unbind reverses this: it nulls the three view fields, detaches the click listener and clears its
 * target, so a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;

    private View viewIvBack;

    @UiThread
    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if iv_back is missing from the layout; the message names both
        // the field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so that unbind can remove the listener from this view.
        viewIvBack = view;
        // The debouncing listener ignores taps that arrive before the previous one has been
        // handled, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementActivity target = this.target;
        // target is nulled just below, so this check catches a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.webView = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
