/*
 * Connects the detail screen's views to the fields of a ReceiptOrderDetailActivity and sends
 * clicks on iv_back, tv_return and iv_search to its onViewClicked method. The constructor resolves
 * every id under source, so a layout missing any of them fails at bind time and not later in the
 * activity. Each clickable view is also stored in a view field so unbind can detach its listener
 * after it nulls all twenty-two target fields. unbind must follow the constructor and may run only
 * once.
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

public class ReceiptOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ReceiptOrderDetailActivity target;

  /**
   * Holds the iv_back view for listener removal; view2131232146 and view2131231138 do the same for
   * tv_return and iv_search.
   */
  private View view2131231078;

  private View view2131232146;

  private View view2131231138;

  @UiThread
  public ReceiptOrderDetailActivity_ViewBinding(final ReceiptOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if iv_back is not found; the message names both the field and the click method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231078 = view;
    // The debouncing listener ignores rapid repeat clicks, so the target's onViewClicked runs once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // tv_return is the only view in the middle of the list that takes clicks, so it is saved for
    // unbind like iv_back.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    view2131232146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llTallyTime = Utils.findRequiredViewAsType(source, R.id.ll_tally_time, "field 'llTallyTime'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
    // llTrimMoney is bound with findRequiredView and no cast, so the field receives a plain View.
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    // iv_search is bound last, so its listener is attached after every other field has been set.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderDetailActivity target = this.target;
    // Throws on a second call, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCircleName = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvNameType = null;
    target.tvOtherName = null;
    target.tvMoney = null;
    target.tvBank = null;
    target.llPay = null;
    target.tvRemark = null;
    target.tvReturn = null;
    target.tvMoneyType = null;
    target.tvTallyTime = null;
    target.llTop = null;
    target.llTallyTime = null;
    target.tvPayType = null;
    target.tvApprovalRemark = null;
    target.tvTrimMoney = null;
    target.llTrimMoney = null;
    target.ivSearch = null;

    // Listener removal goes through the saved views because the matching target fields are already
    // null at this point.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131232146.setOnClickListener(null);
    view2131232146 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
