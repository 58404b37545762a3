/*
 * Connects ColorCustomerConversionDetailActivity's annotated fields to the views found under
 * source, and routes clicks on the back, filter and date views to onViewClicked. The constructor
 * performs all lookups and listener setup; unbind clears the fields and listeners and can run only
 * once.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ColorCustomerConversionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ColorCustomerConversionDetailActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View viewIvBack;
    private View viewTvFilter;
    private View viewTvDate;

    @UiThread
    public ColorCustomerConversionDetailActivity_ViewBinding(final ColorCustomerConversionDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // tv_date has no field in the activity, only the click handler, so the view is kept solely
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_date, "method 'onViewClicked'");
        viewTvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorCustomerConversionDetailActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvFilter = null;
        target.tvRate = null;
        target.rvList = null;
        target.mToolbar = null;
        target.tvTime = null;
        target.etSearch = null;

        // Listeners are removed so the views no longer reference the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
    }
}
