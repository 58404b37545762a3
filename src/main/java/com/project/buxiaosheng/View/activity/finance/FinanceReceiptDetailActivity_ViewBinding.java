/*
 * Binds FinanceReceiptDetailActivity's annotated fields to views found under a given root, and
 * sends clicks on the back icon to the activity's no-argument onViewClicked. The constructor
 * throws if a required id is missing or a view has the wrong type. unbind clears every field and
 * the stored listener view, and throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FinanceReceiptDetailActivity_ViewBinding implements Unbinder {
  private FinanceReceiptDetailActivity target;

  private View ivBackView;

  @UiThread
  public FinanceReceiptDetailActivity_ViewBinding(final FinanceReceiptDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing iv_back
    // points to both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener captures target directly. It keeps calling the activity until unbind
    // removes it, and ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    // The three row containers are fetched as plain View with no cast, since the activity only
    // changes their visibility.
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvReceiptName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
    target.llReceiptBank = Utils.findRequiredView(source, R.id.ll_receipt_bank, "field 'llReceiptBank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceReceiptDetailActivity target = this.target;
    // Stops a second unbind from running against fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvReceipt = null;
    target.tvPay = null;
    target.tvRemark = null;
    target.tvTallyTime = null;
    target.tvApprovalRemark = null;
    target.llTrimMoney = null;
    target.tvTrimMoney = null;
    target.llImgs = null;
    target.rvImgs = null;
    target.tvReceiptName = null;
    target.llReceiptBank = null;

    // Clearing the listener releases the activity that the click handler captured, and nulling
    // ivBackView leaves the binding holding no views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
