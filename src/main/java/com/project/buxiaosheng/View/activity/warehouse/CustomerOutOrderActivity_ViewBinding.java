/*
 * Connects CustomerOutOrderActivity's fields to views found by id in the source view, and sends
 * clicks on the back, search and filter views to onViewClicked through debouncing listeners.
 * unbind clears those fields and removes the listeners; it can run only once, since the target is
 * nulled on the first call.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerOutOrderActivity_ViewBinding implements Unbinder {
    private CustomerOutOrderActivity target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View view2131231078;
    private View view2131231138;
    private View view2131231098;

    @UiThread
    public CustomerOutOrderActivity_ViewBinding(final CustomerOutOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when a required view with this id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131231138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The filter view gets no activity field, only a click route to onViewClicked.
        view = Utils.findRequiredView(source, R.id.filter, "method 'onViewClicked'");
        view2131231098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerOutOrderActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.rvList = null;
        target.refreshLayout = null;

        // Removing the listeners drops their reference to the target activity once it has been
        // unbound.
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        view2131231098.setOnClickListener(null);
        view2131231098 = null;
    }
}
