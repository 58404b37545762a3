/*
 * Binds tvSales and salesChart of SalerChartFragment from the inflated layout, throwing if an id
 * is missing or has the wrong view type, and sends debounced clicks on tvSales to onViewClicked.
 * unbind clears both fields and the listener.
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

public class SalerChartFragment_ViewBinding implements Unbinder {
    private SalerChartFragment target;

    private View viewTvSales;

    @UiThread
    public SalerChartFragment_ViewBinding(final SalerChartFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onViewClicked'");
        target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
        viewTvSales = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
        target.salesChart = Utils.findRequiredViewAsType(source, R.id.salesChart, "field 'salesChart'", PieChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalerChartFragment target = this.target;
        // target is nulled before anything else, so a repeat call fails here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSales = null;
        target.salesChart = null;

        viewTvSales.setOnClickListener(null);
        viewTvSales = null;
    }
}
