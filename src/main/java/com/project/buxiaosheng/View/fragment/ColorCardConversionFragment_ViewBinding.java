/*
 * Connects the fragment's view fields to the inflated layout and routes taps on the two detail
 * links to the fragment's onViewClicked. unbind undoes all of this. The constructor looks up every
 * view by id and fails if one is missing or has another type. unbind nulls the fields and removes
 * both listeners, and it may run only once per binding, since a second call throws
 * IllegalStateException.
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

public class ColorCardConversionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null target marks the binding as already released.
     */
    private ColorCardConversionFragment target;

    /**
     * Raw link views are kept so unbind can still remove their listeners after the fragment's
     * fields are nulled.
     */
    private View viewLookProductDetail;
    private View viewLookClientDetail;

    @UiThread
    public ColorCardConversionFragment_ViewBinding(final ColorCardConversionFragment target, View source) {
        this.target = target;

        View view;
        target.tvConversion = Utils.findRequiredViewAsType(source, R.id.tvConversion, "field 'tvConversion'", TextView.class);
        target.tvClothNum = Utils.findRequiredViewAsType(source, R.id.tvClothNum, "field 'tvClothNum'", TextView.class);
        target.tvBigNum = Utils.findRequiredViewAsType(source, R.id.tvBigNum, "field 'tvBigNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvLookProductDetail, "field 'tvLookProductDetail' and method 'onViewClicked'");
        target.tvLookProductDetail = Utils.castView(view, R.id.tvLookProductDetail, "field 'tvLookProductDetail'", TextView.class);
        viewLookProductDetail = view;
        // The debouncing listener ignores taps that arrive before the previous tap's dispatch has
        // finished, then passes the tapped view on so the fragment can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.productChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'productChart'", PieChart.class);
        view = Utils.findRequiredView(source, R.id.tvLookClientDetail, "field 'tvLookClientDetail' and method 'onViewClicked'");
        target.tvLookClientDetail = Utils.castView(view, R.id.tvLookClientDetail, "field 'tvLookClientDetail'", TextView.class);
        viewLookClientDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clientChart = Utils.findRequiredViewAsType(source, R.id.clientChart, "field 'clientChart'", PieChart.class);
        target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tvProductTitle, "field 'tvProductTitle'", TextView.class);
        target.tvCustomerTitle = Utils.findRequiredViewAsType(source, R.id.tvCustomerTitle, "field 'tvCustomerTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorCardConversionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // These null fields are what the fragment's callbacks test for when a response arrives
        // after the view is gone.
        target.tvConversion = null;
        target.tvClothNum = null;
        target.tvBigNum = null;
        target.tvLookProductDetail = null;
        target.productChart = null;
        target.tvLookClientDetail = null;
        target.clientChart = null;
        target.tvProductTitle = null;
        target.tvCustomerTitle = null;

        // Removing the listeners stops the detached views from calling back into the fragment.
        viewLookProductDetail.setOnClickListener(null);
        viewLookProductDetail = null;
        viewLookClientDetail.setOnClickListener(null);
        viewLookClientDetail = null;


    }
}
