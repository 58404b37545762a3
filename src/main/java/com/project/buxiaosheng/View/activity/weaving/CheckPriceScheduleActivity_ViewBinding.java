/*
 * Connects CheckPriceScheduleActivity's fields to the views of its layout and sends clicks on the
 * search icon and the back button to onViewClicked. unbind reverses this, and calling it a second
 * time throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckPriceScheduleActivity_ViewBinding implements Unbinder {
    private CheckPriceScheduleActivity target;

    /**
     * Kept so unbind can detach the listeners.
     */
    private View viewSearch;
    private View viewBack;

    @UiThread
    public CheckPriceScheduleActivity_ViewBinding(final CheckPriceScheduleActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The back button has no field in the activity; only its click is bound, so it is looked
        // up without a cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        // target being null means unbind has already run.
        CheckPriceScheduleActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.tvTitle = null;
        t.ivSearch = null;
        t.rvList = null;
        t.refreshLayout = null;
        t.etSearch = null;

        // Removing the listeners drops their references to the activity.
        this.viewSearch.setOnClickListener(null);
        this.viewSearch = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
