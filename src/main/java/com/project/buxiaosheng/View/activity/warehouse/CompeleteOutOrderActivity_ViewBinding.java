/*
 * Binds CompeleteOutOrderActivity's annotated view fields to views found by id in the given source
 * view, and sends clicks on iv_back, iv_search and tv_print_filter to its onViewClicked. The
 * clickable views are kept in fields so that unbind can remove their listeners, and unbind also
 * nulls the activity's view fields; calling unbind a second time throws.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class CompeleteOutOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private CompeleteOutOrderActivity target;
    /**
     * Kept only so unbind can detach this view's click listener later.
     */
    private View view2131231078;
    private View view2131231138;
    private View view2131231098;

    @UiThread
    public CompeleteOutOrderActivity_ViewBinding(final CompeleteOutOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the quoted text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231078 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131231138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolBar = Utils.findRequiredView(source, R.id.m_ToolBar, "field 'mToolBar'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);

        // tv_print_filter has no field in the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_print_filter, "method 'onViewClicked'");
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
        CompeleteOutOrderActivity target = this.target;
        // A second unbind fails here instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the activity's view fields are null, which is why its late network callbacks
        // check refreshLayout for null.
        target.ivBack = null;
        target.tvTitle = null;
        target.rvList = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.mToolBar = null;
        target.refreshLayout = null;
        target.tvTime = null;

        // Removing each listener drops its reference to the activity held through target.
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        view2131231098.setOnClickListener(null);
        view2131231098 = null;
    }
}
