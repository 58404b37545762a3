/*
 * Binds the views of the ProcessFragment layout to the fragment's fields through ButterKnife's
 * Utils lookups. Clicks on three views go to the fragment's single onViewClicked(View) handler.
 * The constructor fills each field and attaches debouncing listeners. unbind later nulls each
 * field and detaches each listener, so the fragment stops holding views of a layout that is gone.
 * The binding keeps its own references to the three clickable views, because the create button has
 * no fragment field through which its listener could be reached. unbind succeeds once after
 * construction; a second call throws.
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

public class ProcessFragment_ViewBinding implements Unbinder {
  private ProcessFragment target;

  /**
   * Kept so unbind can remove this view's click listener; the two fields below serve the same
   * purpose for the person selector and the create button.
   */
  private View llSelectProcessView;

  private View llSelectPersonView;

  private View confirmView;

  @UiThread
  public ProcessFragment_ViewBinding(final ProcessFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found with findRequiredView, then cast where the
    // fragment also keeps it as a field.
    View view;
    target.tvNeedTotal = Utils.findRequiredViewAsType(source, R.id.tv_need_total, "field 'tvNeedTotal'", TextView.class);
    target.tvNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvNumTotal'", TextView.class);
    target.llDemandTotal = Utils.findRequiredViewAsType(source, R.id.ll_demand_total, "field 'llDemandTotal'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvAssigned = Utils.findRequiredViewAsType(source, R.id.rv_assigned, "field 'rvAssigned'", RecyclerView.class);
    target.etProcessInfo = Utils.findRequiredViewAsType(source, R.id.et_process_info, "field 'etProcessInfo'", AutoCompleteTextView.class);
    target.tvProcessType = Utils.findRequiredViewAsType(source, R.id.tv_process_type, "field 'tvProcessType'", TextView.class);
    // The description names both the field and the method, so the error from a failed lookup
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.ll_select_process, "field 'llSelectProcess' and method 'onViewClicked'");
    target.llSelectProcess = Utils.castView(view, R.id.ll_select_process, "field 'llSelectProcess'", LinearLayout.class);
    llSelectProcessView = view;
    // The debouncing listener ignores a tap that follows another before the main thread re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.etAssignedPerson = Utils.findRequiredViewAsType(source, R.id.et_assigned_person, "field 'etAssignedPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_person, "field 'llSelectPerson' and method 'onViewClicked'");
    target.llSelectPerson = Utils.castView(view, R.id.ll_select_person, "field 'llSelectPerson'", LinearLayout.class);
    llSelectPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    // The create button is bound only for its click; no fragment field receives it, so confirmView
    // is the only reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    confirmView = view;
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
    ProcessFragment target = this.target;
    // Calling unbind again after it has already run fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other work means any later unbind hits the check above.
    this.target = null;

    target.tvNeedTotal = null;
    target.tvNumTotal = null;
    target.llDemandTotal = null;
    target.llBottom = null;
    target.rvAssigned = null;
    target.etProcessInfo = null;
    target.tvProcessType = null;
    target.llSelectProcess = null;
    target.tvContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etAssignedPerson = null;
    target.llSelectPerson = null;
    target.etRemark = null;
    target.mRootView = null;

    // Listeners are removed as well as references dropped, because each listener's anonymous class
    // captures the fragment as target.
    llSelectProcessView.setOnClickListener(null);
    llSelectProcessView = null;
    llSelectPersonView.setOnClickListener(null);
    llSelectPersonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
