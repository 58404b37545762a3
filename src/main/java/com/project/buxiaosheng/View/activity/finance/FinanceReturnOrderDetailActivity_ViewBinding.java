/*
 * Connects FinanceReturnOrderDetailActivity to its layout. The constructor finds each required
 * view under the given root, stores it in the activity's matching field and hooks the back button
 * to onViewClicked. unbind later nulls those fields and detaches the click listener. The
 * constructor must run before any field is read, and unbind may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds FinanceReturnOrderDetailActivity's views and clicks, in the form ButterKnife 8 generates; unbind() clears them.
 */
public class FinanceReturnOrderDetailActivity_ViewBinding implements Unbinder {
  private FinanceReturnOrderDetailActivity target;

  /**
   * Kept so unbind can remove the back button's click listener after the activity's field has been
   * nulled.
   */
  private View viewIvBack;

  @UiThread
  public FinanceReturnOrderDetailActivity_ViewBinding(final FinanceReturnOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both as the ivBack field and as the click source. The
    // description string is what ButterKnife puts in its exception if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining view is found and cast in one call. A missing id or a view of the wrong type
    // throws instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // IllegalStateException instead of clearing again.
    FinanceReturnOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvName = null;
    target.tvDrawerName = null;
    target.tvHouse = null;
    target.tvTime = null;
    target.llInfo = null;
    target.tvRefundAmount = null;
    target.tvBank = null;
    target.tvRemark = null;
    target.tvApprovalRemark = null;
    target.llImgs = null;
    target.rvImgs = null;
    target.rvProduct = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
