/*
 * Binds three views of CustomerAnalysisFragment from a layout root and clears them again. The
 * "look product detail" text view is looked up once, stored on the fragment and given a click
 * handler that calls onViewClicked. The pie chart and the top text view are each fetched by id and
 * cast to their type. unbind nulls those fields and drops the listener, and it may run only once
 * for each binding.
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

public class CustomerAnalysisFragment_ViewBinding implements Unbinder {
  private CustomerAnalysisFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the fragment's own field has
   * been set to null.
   */
  private View viewLookProductDetail;

  @UiThread
  public CustomerAnalysisFragment_ViewBinding(final CustomerAnalysisFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_look_product_detail, "field 'tvLookProductDetail' and method 'onViewClicked'");
    target.tvLookProductDetail = Utils.castView(view, R.id.tv_look_product_detail, "field 'tvLookProductDetail'", TextView.class);
    viewLookProductDetail = view;
    // Butterknife's DebouncingOnClickListener filters rapid repeated taps, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
    target.tvTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tvTopText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAnalysisFragment target = this.target;
    // The target is set to null below, so a second unbind call ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookProductDetail = null;
    target.chart = null;
    target.tvTopText = null;

    viewLookProductDetail.setOnClickListener(null);
    viewLookProductDetail = null;
  }
}
