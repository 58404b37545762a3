/*
 * Connects SalerAnalysisFragment's three view fields to the inflated layout by id and routes
 * clicks on tvLookProductDetail to onViewClicked; unbind reverses this. Each lookup throws if the
 * layout lacks the id or the view has the wrong type. The clicked view is kept so its listener can
 * be removed later.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.project.buxiaosheng.R;

public class SalerAnalysisFragment_ViewBinding implements Unbinder {
    private SalerAnalysisFragment target;

    private View viewTvLookProductDetail;

    @UiThread
    public SalerAnalysisFragment_ViewBinding(final SalerAnalysisFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvLookProductDetail, "field 'tvLookProductDetail' and method 'onViewClicked'");
        target.tvLookProductDetail = Utils.castView(view, R.id.tvLookProductDetail, "field 'tvLookProductDetail'", TextView.class);
        viewTvLookProductDetail = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
        target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tvTopText, "field 'tvTopText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalerAnalysisFragment target = this.target;
        // A second unbind throws because the first one nulled target. The fields and the listener
        // are released so the fragment holds no views once its view is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLookProductDetail = null;
        target.chart = null;
        target.tvTopText = null;

        viewTvLookProductDetail.setOnClickListener(null);
        viewTvLookProductDetail = null;
    }
}
