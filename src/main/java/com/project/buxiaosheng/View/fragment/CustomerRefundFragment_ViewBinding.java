/*
 * Connects CustomerRefundFragment to its layout. The constructor finds each required view by id,
 * stores it in the matching fragment field, and gives each of the five clickable views a listener
 * that forwards to onViewClicked. Those clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears the target and every view reference; a second call throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class CustomerRefundFragment_ViewBinding implements Unbinder {
  private CustomerRefundFragment target;

  /**
   * Each of these five fields exists only so unbind can remove the click listener set on that
   * view.
   */
  private View viewTallyTime;

  private View viewSubmit;

  private View viewPayType;

  private View viewRefundType;

  private View viewApprover;

  @UiThread
  public CustomerRefundFragment_ViewBinding(final CustomerRefundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // tv_tally_time is both a field and a click source, so it is found once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_tally_time, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    viewTallyTime = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrear_after, "field 'tvArrearAfter'", TextView.class);
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    // tv_submit has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    viewPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_type, "method 'onViewClicked'");
    viewRefundType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approver, "method 'onViewClicked'");
    viewApprover = view;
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
    CustomerRefundFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvArrear = null;
    target.etMoney = null;
    target.tvPayType = null;
    target.tvTallyTime = null;
    target.etRemark = null;
    target.tvArrearAfter = null;
    target.tvRefundType = null;
    target.tvApprover = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold through target.
    viewTallyTime.setOnClickListener(null);
    viewTallyTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;
    viewRefundType.setOnClickListener(null);
    viewRefundType = null;
    viewApprover.setOnClickListener(null);
    viewApprover = null;
  }
}
