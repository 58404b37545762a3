/*
 * Connects FinancingDetailActivity to its layout. The constructor finds every required view,
 * assigns it to the matching activity field and routes back-button taps to onViewClicked. unbind
 * nulls the fields and removes the listener. unbind may run only once, with the target reference
 * acting as the guard.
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
 * Binds FinancingDetailActivity's views and clicks, in the form ButterKnife 8 generates; unbind() clears them.
 */
public class FinancingDetailActivity_ViewBinding implements Unbinder {
  private FinancingDetailActivity target;

  /**
   * Holds the back button apart from ivBack, so unbind can still remove its listener after that
   * field is cleared.
   */
  private View viewIvBack;

  @UiThread
  public FinancingDetailActivity_ViewBinding(final FinancingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used for both the field and the click hookup. A missing id throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced, so rapid repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Plain field bindings: each finds and casts in one call, throwing on a missing id or a wrong
    // view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llTrimMoney = Utils.findRequiredViewAsType(source, R.id.ll_trim_money, "field 'llTrimMoney'", LinearLayout.class);
    target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvMakingName = Utils.findRequiredViewAsType(source, R.id.tv_making_name, "field 'tvMakingName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingDetailActivity target = this.target;
    // A second call finds target already null and throws, because the field is cleared before the
    // views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvName = null;
    target.tvAmount = null;
    target.llTrimMoney = null;
    target.tvTrimMoney = null;
    target.tvBank = null;
    target.tvMakingName = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.tvApprovalRemark = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
