/*
 * Binds the pie chart, the header text and the detail link of ProductAnalysisFragment's layout. A
 * click on the link goes to the fragment's no-argument onViewClicked. The binding keeps the link
 * view separately, so unbind can still detach its listener after the fragment field is nulled.
 * unbind succeeds once; a second call throws.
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

public class ProductAnalysisFragment_ViewBinding implements Unbinder {
  private ProductAnalysisFragment target;

  private View tvLookProductDetailView;

  @UiThread
  public ProductAnalysisFragment_ViewBinding(final ProductAnalysisFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_look_product_detail, "field 'tvLookProductDetail' and method 'onViewClicked'");
    target.tvLookProductDetail = Utils.castView(view, R.id.tv_look_product_detail, "field 'tvLookProductDetail'", TextView.class);
    tvLookProductDetailView = view;
    // The debouncing listener ignores a tap that follows another before the main thread re-enables
    // clicks, so a quick double tap starts the detail activity once.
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
    ProductAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLookProductDetail = null;
    target.chart = null;
    target.tvTopText = null;

    // Detaching the listener drops the fragment reference its anonymous class captured.
    tvLookProductDetailView.setOnClickListener(null);
    tvLookProductDetailView = null;
  }
}
