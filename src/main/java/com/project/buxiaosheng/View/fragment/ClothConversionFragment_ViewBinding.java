/*
 * Connects a ClothConversionFragment to its layout. The constructor looks up seven views by id
 * into the fragment's fields and hooks the two detail links to the fragment's onViewClicked. The
 * two link views are also kept here so that unbind can detach their listeners after it clears the
 * fragment's fields. unbind works only once per binding.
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

public class ClothConversionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. The fragment's null checks on tvClothNum, productChart and clientChart
   * depend on unbind clearing those fields.
   */
  private ClothConversionFragment target;

  private View viewLookProductDetail;

  private View viewLookClientDetail;

  @UiThread
  public ClothConversionFragment_ViewBinding(final ClothConversionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is not found in source.
    target.tvConversion = Utils.findRequiredViewAsType(source, R.id.tv_conversion, "field 'tvConversion'", TextView.class);
    target.tvClothNum = Utils.findRequiredViewAsType(source, R.id.tv_cloth_num, "field 'tvClothNum'", TextView.class);
    target.tvBigNum = Utils.findRequiredViewAsType(source, R.id.tv_big_num, "field 'tvBigNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_product_detail, "field 'tvLookProductDetail' and method 'onViewClicked'");
    target.tvLookProductDetail = Utils.castView(view, R.id.tv_look_product_detail, "field 'tvLookProductDetail'", TextView.class);
    viewLookProductDetail = view;
    // Both links forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productChart = Utils.findRequiredViewAsType(source, R.id.product_chart, "field 'productChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.tv_look_client_detail, "field 'tvLookClientDetail' and method 'onViewClicked'");
    target.tvLookClientDetail = Utils.castView(view, R.id.tv_look_client_detail, "field 'tvLookClientDetail'", TextView.class);
    viewLookClientDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clientChart = Utils.findRequiredViewAsType(source, R.id.client_chart, "field 'clientChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClothConversionFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConversion = null;
    target.tvClothNum = null;
    target.tvBigNum = null;
    target.tvLookProductDetail = null;
    // Nulling the charts is what makes the fragment's response handlers skip chart updates after
    // the view is gone.
    target.productChart = null;
    target.tvLookClientDetail = null;
    target.clientChart = null;

    // Listeners come off the views kept in this object, because the fragment's fields are already
    // null.
    viewLookProductDetail.setOnClickListener(null);
    viewLookProductDetail = null;
    viewLookClientDetail.setOnClickListener(null);
    viewLookClientDetail = null;
  }
}
