/*
 * Connects SubjectActivity's layout views to its fields and sends clicks on the back and top-right
 * icons to target.onViewClicked. The constructor fails fast on any missing id. unbind clears the
 * fields and listeners once and throws if called again.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;

/**
 * Binds SubjectActivity's views; back and add go to onViewClicked.
 */
public class SubjectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SubjectActivity target;

    /**
     * Kept only so that unbind can remove the two click listeners.
     */
    private View view_iv_back;
    private View view_iv_search;

    @UiThread
    public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        // The debouncing wrapper ignores rapid repeat taps, so one tap on the add icon starts
        // AddSubjectActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view_iv_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab layout and pager have no click binding, so no view reference is stored for them.
        target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tab_subject, "field 'tabSubject'", SlidingTabLayout.class);
        target.vpSubject = Utils.findRequiredViewAsType(source, R.id.vp_subject, "field 'vpSubject'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tabSubject = null;
        target.vpSubject = null;

        // Clearing the listener drops the anonymous class that captured the activity.
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;

        view_iv_search.setOnClickListener(null);
        view_iv_search = null;
    }
}
