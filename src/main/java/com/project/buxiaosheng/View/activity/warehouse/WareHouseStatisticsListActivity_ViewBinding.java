/*
 * Connects the activity's annotated fields to the views in its layout by id and sends taps on the
 * filter icon, the back arrow and the date row to onViewClicked. unbind reverses this by setting
 * each field to null and removing the three click listeners.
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

public class WareHouseStatisticsListActivity_ViewBinding implements Unbinder {
    private WareHouseStatisticsListActivity target;

    /**
     * The three clickable views are kept here only so that unbind can remove their listeners
     * later.
     */
    private View viewSearch;
    private View viewBack;
    private View viewTime;

    @UiThread
    public WareHouseStatisticsListActivity_ViewBinding(final WareHouseStatisticsListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout has no view with this id, or if the view has
        // another type. A broken layout therefore fails at bind time rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewSearch = view;
        // ButterKnife's debouncing listener ignores rapid repeated taps, so one tap does not open
        // two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOutNum = Utils.findRequiredViewAsType(source, R.id.tv_outCount, "field 'tvOutNum'", TextView.class);
        target.tvInNum = Utils.findRequiredViewAsType(source, R.id.tv_inCount, "field 'tvInNum'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // mToolBar is bound as a plain View because it is only used as the anchor for the date
        // popups.
        target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
        target.tvOutTotal = Utils.findRequiredViewAsType(source, R.id.tv_out_total, "field 'tvOutTotal'", TextView.class);
        target.tvInTotal = Utils.findRequiredViewAsType(source, R.id.tv_in_total, "field 'tvInTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        viewTime = view;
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
        WareHouseStatisticsListActivity target = this.target;
        // Calling unbind a second time throws. The first call clears target, and that is the
        // signal checked here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are set to null, a late network callback in the activity sees null
        // views. This is why loadStatistics checks each summary view before writing to it.
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvOutNum = null;
        target.tvInNum = null;
        target.etSearch = null;
        target.tvTime = null;
        target.rvList = null;
        target.mToolBar = null;
        target.tvOutTotal = null;
        target.tvInTotal = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
    }
}
