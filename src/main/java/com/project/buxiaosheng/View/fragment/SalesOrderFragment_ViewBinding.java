/*
 * Binds the fragment's two view fields to views found by id in the inflated layout, and unbind
 * sets them back to null. The target is held until unbind, and a second unbind throws
 * IllegalStateException.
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

public class SalesOrderFragment_ViewBinding implements Unbinder {
  private SalesOrderFragment target;

  @UiThread
  public SalesOrderFragment_ViewBinding(SalesOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, so the layout
    // and field types must match.
    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
  }
}
