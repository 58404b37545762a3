/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the inflated root by id and checks
 * their types when binding. unbind sets both fields back to null, which the fragment's null checks
 * on refreshLayout rely on. A second unbind call throws.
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

public class CustomerOrderApprovalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks this binding as already cleared.
   */
  private CustomerOrderApprovalFragment target;

  @UiThread
  public CustomerOrderApprovalFragment_ViewBinding(CustomerOrderApprovalFragment target,
      View source) {
    this.target = target;

    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
  }
}
