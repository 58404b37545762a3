/*
 * Connects the purchase form's views to PurchaseFrangment fields and sends clicks on its two
 * tappable views to onViewClicked. Each view is looked up as a required view of the stated type.
 * ll_select_person both fills llSelectPerson and gets a click handler, while llSubmit gets only a
 * handler. unbind nulls every bound field and detaches both handlers, and a second call throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class PurchaseFrangment_ViewBinding implements Unbinder {
  private PurchaseFrangment target;

  /**
   * Kept only so unbind can remove the submit click listener; the fragment has no field for this
   * view.
   */
  private View viewSubmit;

  /**
   * Kept for unbind, just as viewSubmit is.
   */
  private View viewSelectPerson;

  @UiThread
  public PurchaseFrangment_ViewBinding(final PurchaseFrangment target, View source) {
    this.target = target;

    View view;
    target.tvDemandTotal = Utils.findRequiredViewAsType(source, R.id.tv_demand_total, "field 'tvDemandTotal'", TextView.class);
    target.rvAssigned = Utils.findRequiredViewAsType(source, R.id.rv_assigned, "field 'rvAssigned'", RecyclerView.class);
    target.tvVendorInfo = Utils.findRequiredViewAsType(source, R.id.tv_vendor_info, "field 'tvVendorInfo'", AutoCompleteTextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etAssignedPerson = Utils.findRequiredViewAsType(source, R.id.et_assigned_person, "field 'etAssignedPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_person, "field 'llSelectPerson' and method 'onViewClicked'");
    target.llSelectPerson = Utils.castView(view, R.id.ll_select_person, "field 'llSelectPerson'", LinearLayout.class);
    viewSelectPerson = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open SelectMemberActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.llSubmit, "method 'onViewClicked'");
    viewSubmit = view;
    // Same debouncing here keeps a double tap from opening two confirmation dialogs.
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
    PurchaseFrangment target = this.target;
    // Clearing target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDemandTotal = null;
    target.rvAssigned = null;
    target.tvVendorInfo = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.etAssignedPerson = null;
    target.llSelectPerson = null;
    target.etRemark = null;
    target.mRootView = null;

    // Listeners are removed before the saved views are dropped, so clicks that come after unbind
    // no longer reach the fragment.
    viewSelectPerson.setOnClickListener(null);
    viewSelectPerson = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
