/*
 * Finds FactoryReconciliationPaymentDetailActivity's back button and fourteen other views and
 * assigns them to its fields. Back-button clicks go to the no-argument onViewClicked. unbind nulls
 * every field set here, detaches the click listener and throws if called a second time.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds FactoryReconciliationPaymentDetailActivity's views and clicks, in the form ButterKnife 8 generates; unbind() clears them.
 */
public class FactoryReconciliationPaymentDetailActivity_ViewBinding implements Unbinder {
  private FactoryReconciliationPaymentDetailActivity target;

  /**
   * The back button is the only view given a listener, so it is the only one kept for unbind to
   * detach.
   */
  private View viewIvBack;

  @UiThread
  public FactoryReconciliationPaymentDetailActivity_ViewBinding(final FactoryReconciliationPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is found once and then used both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws at bind time if the id is missing or the view has a different type than
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // llPay must be a LinearLayout in the layout, or binding throws.
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
    // Bound as a plain View, so any view type under ll_trim_money satisfies it, unlike llPay,
    // which must be a LinearLayout.
    target.llTrimMoney = Utils.findRequiredViewAsType(source, R.id.ll_trim_money, "field 'llTrimMoney'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryReconciliationPaymentDetailActivity target = this.target;
    // The target is nulled just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMoneyType = null;
    target.tvRemark = null;
    target.tvMoney = null;
    target.tvNameType = null;
    target.tvName = null;
    target.llPay = null;
    target.tvBank = null;
    target.tvTallyTime = null;
    target.tvApprovalRemark = null;
    target.tvPayType = null;
    target.tvTrimMoney = null;
    target.llTrimMoney = null;

    // Removing the listener ends the last link from the view back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
