/*
 * Connects SalesChartFragment's lineChart field to the LineChart with id linechart inside the
 * given root view, and sets that field back to null on unbind.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.project.buxiaosheng.R;

public class SalesChartFragment_ViewBinding implements Unbinder
{
    private SalesChartFragment target;

    @UiThread
    public SalesChartFragment_ViewBinding(SalesChartFragment target, View source)
    {
        this.target = target;

        // Throws if no view with this id exists or it is not a LineChart, so after a successful
        // bind the field is never null.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SalesChartFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChart = null;
    }
}
