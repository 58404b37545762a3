/*
 * ButterKnife view binding for CustomerPaymentFragment. The constructor finds each required view
 * by id, assigns it to the fragment's field, and routes taps on the tally-time, submit and
 * pay-type views to onViewClicked through debounced listeners. unbind reverses this by clearing
 * the fields, removing the listeners and dropping its references.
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

public class CustomerPaymentFragment_ViewBinding implements Unbinder {
  private CustomerPaymentFragment target;

  private View tallyTimeView;

  private View submitView;

  private View payTypeView;

  /**
   * findRequiredView fails at once if the layout lacks an id, so a missing view shows up at
   * binding time rather than as a later null.
   */
  @UiThread
  public CustomerPaymentFragment_ViewBinding(final CustomerPaymentFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // The tally-time view is both a bound field and a click target, so it is looked up once, then
    // cast and wired.
    view = Utils.findRequiredView(source, R.id.tv_tally_time, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    tallyTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrear_after, "field 'tvArrearAfter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    payTypeView = view;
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
    CustomerPaymentFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvArrear = null;
    target.etMoney = null;
    target.tvPayType = null;
    target.tvTallyTime = null;
    target.etRemark = null;
    target.tvArrearAfter = null;

    // The listeners are removed and the view references dropped so the views no longer hold this
    // binding or the fragment.
    tallyTimeView.setOnClickListener(null);
    tallyTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
  }
}
