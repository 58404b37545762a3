/*
 * Connects ProductionReceiptDetailActivity to its layout: the constructor finds each annotated
 * view in the source view, stores it into the matching activity field, and routes clicks on the
 * cost text and back arrow to onViewClicked. unbind reverses this by clearing every field,
 * removing both click listeners and dropping the activity reference, and a second unbind call
 * throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Holds the activity and the two clickable views between construction and unbind.
 */
public class ProductionReceiptDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ProductionReceiptDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the cost text.
   */
  private View costView;

  /**
   * The back arrow has no field in the activity, so this reference is the only handle for clearing
   * its listener.
   */
  private View backView;

  @UiThread
  public ProductionReceiptDetailActivity_ViewBinding(final ProductionReceiptDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvProcedureName = Utils.findRequiredViewAsType(source, R.id.tv_procedure_name, "field 'tvProcedureName'", TextView.class);
    target.tvFactoryNo = Utils.findRequiredViewAsType(source, R.id.tv_factory_no, "field 'tvFactoryNo'", TextView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
    target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
    target.tvPaidPrice = Utils.findRequiredViewAsType(source, R.id.tv_paid_price, "field 'tvPaidPrice'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    // The cost view is looked up once and used both for the tvCost field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cost, "field 'tvCost' and method 'onViewClicked'");
    target.tvCost = Utils.castView(view, R.id.tv_cost, "field 'tvCost'", TextView.class);
    costView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is wired for the back arrow; no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    ProductionReceiptDetailActivity target = this.target;
    // Calling unbind twice fails here instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above already holds even while the
    // fields are being cleared.
    this.target = null;

    target.tvTitle = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;
    target.tvFactoryName = null;
    target.tvProcedureName = null;
    target.tvFactoryNo = null;
    target.tvHouseName = null;
    target.rvProduct = null;
    target.tvReceivableAmount = null;
    target.tvTrimPrice = null;
    target.tvPaidPrice = null;
    target.tvBankName = null;
    target.tvArrearPrice = null;
    target.tvDrawerName = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvCost = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    costView.setOnClickListener(null);
    costView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
