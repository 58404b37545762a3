/*
 * Connects ProductionReceiptMaterialActivity to its layout: the constructor finds the title,
 * product title, total, number and list views by id under the root and assigns them to the
 * activity's fields, then wires the back button to the no-argument onViewClicked. unbind nulls the
 * fields, detaches the listener and can run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProductionReceiptMaterialActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionReceiptMaterialActivity_ViewBinding implements Unbinder {
  private ProductionReceiptMaterialActivity target;

  /**
   * The back button is not an activity field, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View viewIvBack;

  @UiThread
  public ProductionReceiptMaterialActivity_ViewBinding(ProductionReceiptMaterialActivity target) {
    // Searches the window's decor view when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionReceiptMaterialActivity_ViewBinding(final ProductionReceiptMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Every lookup here throws if its id is missing, so the layout must contain all six ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionReceiptMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an immediate exception.
    this.target = null;

    target.tvTitle = null;
    target.tvProductTitle = null;
    target.tvTotal = null;
    target.tvNumber = null;
    target.rvList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
