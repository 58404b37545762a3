/*
 * Binds HomeFragment's three pie charts and three labels by id. It sends clicks on each label to
 * onViewClicked with the clicked view, which the fragment tells apart by id. The label views are
 * kept in fields so unbind can detach their listeners. unbind sets the fragment fields back to
 * null, and a second call throws.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The three label views are held only so unbind can remove the click listeners set here.
   */
  private View viewTvBig;

  private View viewTvBoard;

  private View viewTvSales;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.bigChart = Utils.findRequiredViewAsType(source, R.id.bigChart, "field 'bigChart'", PieChart.class);
    target.boardClothChart = Utils.findRequiredViewAsType(source, R.id.boardClothChart, "field 'boardClothChart'", PieChart.class);
    target.salesChart = Utils.findRequiredViewAsType(source, R.id.salesChart, "field 'salesChart'", PieChart.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tvBig, "field 'tvBig' and method 'onViewClicked'");
    target.tvBig = Utils.castView(view, R.id.tvBig, "field 'tvBig'", TextView.class);
    viewTvBig = view;
    // Passes the clicked view on, because onViewClicked switches on its id; the debouncing
    // listener ignores a click that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBoard, "field 'tvBoard' and method 'onViewClicked'");
    target.tvBoard = Utils.castView(view, R.id.tvBoard, "field 'tvBoard'", TextView.class);
    viewTvBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSales, "field 'tvSales' and method 'onViewClicked'");
    target.tvSales = Utils.castView(view, R.id.tvSales, "field 'tvSales'", TextView.class);
    viewTvSales = view;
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
    HomeFragment target = this.target;
    // target is cleared on the first call, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigChart = null;
    target.boardClothChart = null;
    target.salesChart = null;
    target.tvBig = null;
    target.tvBoard = null;
    target.tvSales = null;

    // Removing each listener drops the reference it holds to the fragment.
    viewTvBig.setOnClickListener(null);
    viewTvBig = null;
    viewTvBoard.setOnClickListener(null);
    viewTvBoard = null;
    viewTvSales.setOnClickListener(null);
    viewTvSales = null;
  }
}
