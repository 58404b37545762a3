/*
 * Connects ReturnFormFragment's list and refresh-layout fields to views in the inflated layout and
 * releases them later. The constructor looks both up by id as required views of fixed types.
 * unbind clears the fields and its own target, so a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturnFormFragment_ViewBinding implements Unbinder {
  private ReturnFormFragment target;

  @UiThread
  public ReturnFormFragment_ViewBinding(ReturnFormFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so calling unbind again reaches the check above and
    // throws.
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
  }
}
