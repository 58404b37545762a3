/*
 * Connects the receipt detail screen's layout to its activity. The constructor looks up thirteen
 * required views by id and assigns them to the activity's fields. Clicks on the back view go to
 * the activity's no-argument onViewClicked. unbind clears those fields and the back listener, and
 * it throws if called a second time.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ElectronicOrderReceiveDetailActivity_ViewBinding implements Unbinder {
  private ElectronicOrderReceiveDetailActivity target;

  /**
   * Kept only so unbind can detach the back listener; back has no activity field.
   */
  private View backView;

  @UiThread
  public ElectronicOrderReceiveDetailActivity_ViewBinding(
      ElectronicOrderReceiveDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout mismatch
    // fails at binding rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDrawer = Utils.findRequiredViewAsType(source, R.id.tv_drawer, "field 'tvDrawer'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.ivApprovalStatus = Utils.findRequiredViewAsType(source, R.id.iv_approvalStatus, "field 'ivApprovalStatus'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tvCustomerName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receiveTime, "field 'tvReceiveTime'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tallyTime, "field 'tvTallyTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The clicked view is dropped because the activity's handler takes none; debouncing still
    // suppresses rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicOrderReceiveDetailActivity target = this.target;
    // target doubles as the bound flag, and it is cleared first so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDrawer = null;
    target.tvApprover = null;
    target.ivApprovalStatus = null;
    target.tvOrderType = null;
    target.tvCustomerName = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvBank = null;
    target.tvReceiveTime = null;
    target.tvTallyTime = null;
    target.tvRemark = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
