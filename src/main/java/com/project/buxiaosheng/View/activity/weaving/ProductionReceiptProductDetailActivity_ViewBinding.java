/*
 * Connects ProductionReceiptProductDetailActivity to its layout. The two-argument constructor
 * looks up each annotated view by id, stores it into the activity's field and hooks the back arrow
 * to onViewClicked; unbind undoes all of this. The one-argument constructor searches from the
 * window's decor view, so it must run after the content view is set. unbind works once, and a
 * second call throws.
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
 * Binds ProductionReceiptProductDetailActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionReceiptProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is what marks this binding as cleared.
   */
  private ProductionReceiptProductDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back arrow.
   */
  private View viewIvBack;

  @UiThread
  public ProductionReceiptProductDetailActivity_ViewBinding(ProductionReceiptProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionReceiptProductDetailActivity_ViewBinding(final ProductionReceiptProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing or is of
    // another type, so the layout and the fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvBatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_batch_number, "field 'tvBatchNumber'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvInNumber = Utils.findRequiredViewAsType(source, R.id.tv_in_number, "field 'tvInNumber'", TextView.class);
    target.tvDeliveryNumber = Utils.findRequiredViewAsType(source, R.id.tv_delivery_number, "field 'tvDeliveryNumber'", TextView.class);
    target.tvSettlementNumber = Utils.findRequiredViewAsType(source, R.id.tv_settlement_number, "field 'tvSettlementNumber'", TextView.class);
    target.tvUniPrice = Utils.findRequiredViewAsType(source, R.id.tv_uni_price, "field 'tvUniPrice'", TextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tvFees'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not call
    // finish twice.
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
    ProductionReceiptProductDetailActivity target = this.target;
    // Because target is cleared just below, this check is what catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so the activity must not touch them later.
    target.tvTitle = null;
    target.tvProductTitle = null;
    target.tvBatchNumber = null;
    target.tvCount = null;
    target.tvInNumber = null;
    target.tvDeliveryNumber = null;
    target.tvSettlementNumber = null;
    target.tvUniPrice = null;
    target.tvFees = null;
    target.rvList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
