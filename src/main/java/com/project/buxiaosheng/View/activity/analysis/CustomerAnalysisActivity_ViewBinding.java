/*
 * Connects CustomerAnalysisActivity's back button, title, tab layout and pager fields to the views
 * found under source, and routes back-button clicks to onViewClicked. unbind reverses this once:
 * it nulls the fields, removes the click listener, and throws if called again.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class CustomerAnalysisActivity_ViewBinding implements Unbinder {
    private CustomerAnalysisActivity target;

    /**
     * Kept so unbind can remove the click listener from the back button.
     */
    private View viewIvBack;

    @UiThread
    public CustomerAnalysisActivity_ViewBinding(final CustomerAnalysisActivity target, View source) {
        this.target = target;

        View view;
        // Fails with a message naming the field and method if iv_back is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores a repeat tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerAnalysisActivity target = this.target;
        // target is null only after an earlier unbind, so a repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.vpPager = null;

        // Removing the listener drops the view's reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
