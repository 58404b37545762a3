/*
 * Connects StockCostsActivity to its layout. The constructor finds each required view by id, casts
 * it into the matching target field, and routes back and search clicks through a debouncing
 * listener to target.onViewClicked. unbind clears the fields and both listeners and throws if it
 * is called again.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StockCostsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that the bindings are gone.
   */
  private StockCostsActivity target;

  private View backView;

  /**
   * Kept only so unbind can remove the search icon's listener.
   */
  private View searchView;

  @UiThread
  public StockCostsActivity_ViewBinding(final StockCostsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    // Uses the same debounced routing as the back view, so both ids share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvMemters = Utils.findRequiredViewAsType(source, R.id.tv_memters, "field 'tvMemters'", TextView.class);
    target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);
    target.tvKgNum = Utils.findRequiredViewAsType(source, R.id.tv_kg_num, "field 'tvKgNum'", TextView.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockCostsActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivSearch = null;
    target.toolbar = null;
    target.tvMemters = null;
    target.tvCodeNum = null;
    target.tvKgNum = null;
    target.rvStock = null;
    target.tvCostAmount = null;
    target.tvTotal = null;

    // Removing the listeners drops the views' references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
