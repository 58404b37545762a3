/*
 * Binds a PaymentTrimFragment to its layout by looking up eight views by id in the given root and
 * assigning them to the fragment's fields. Clicks on the save view are routed to the fragment's
 * onViewClicked. The target and the save view are kept so unbind can reverse each step, and the
 * binding can be cleared only once.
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

public class PaymentTrimFragment_ViewBinding implements Unbinder {
  private PaymentTrimFragment target;

  private View viewSave;

  @UiThread
  public PaymentTrimFragment_ViewBinding(final PaymentTrimFragment target, View source) {
    this.target = target;

    View view;
    // The save view is looked up untyped first because it is both a field and a click source; it
    // is also kept in viewSave so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // The debouncing listener drops a click that arrives too soon after one already handled, so a
    // double tap on save does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrear_after, "field 'tvArrearAfter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTrimFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvNameType = null;
    target.etName = null;
    target.tvArrear = null;
    target.etMoney = null;
    target.etRemark = null;
    target.tvTallyTime = null;
    target.tvArrearAfter = null;

    // Clearing the listener drops its reference to the fragment, which the anonymous listener
    // holds through the captured target.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
