/*
 * Butter Knife binder for the list activity. The constructor finds each bound view, assigns it to
 * the activity's field, and routes clicks on both the back icon and the date-filter icon to the
 * single onViewClicked(View), which tells them apart by view id. The clickable views are also kept
 * here so that unbind can detach their listeners after nulling every activity field. unbind may
 * run only once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ColorCardListActivity_ViewBinding implements Unbinder {
    /**
     * target goes null in unbind, and a second unbind detects that null.
     */
    private ColorCardListActivity target;

    /**
     * Both clickable views are held so their listeners can be removed in unbind.
     */
    private View backView;
    private View searchView;

    @UiThread
    public ColorCardListActivity_ViewBinding(final ColorCardListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the layout lacks the view, tying the
        // annotations to the layout ids.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Debouncing drops rapid repeat clicks. The clicked view is passed on so the activity can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        // The date-filter icon shares the same handler method and is distinguished by
        // R.id.iv_search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // mToolBar is bound as a plain View, with no cast, because it only serves as the anchor
        // for the date popups.
        target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorCardListActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.tvTime = null;
        target.rvList = null;
        target.mToolBar = null;
        target.refreshLayout = null;

        // Both listeners are removed so the detached views no longer reach the activity.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
