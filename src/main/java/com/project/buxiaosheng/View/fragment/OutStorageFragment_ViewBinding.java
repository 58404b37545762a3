/*
 * Binds OutStorageFragment's order list and refresh layout by id, checking each view's type, and
 * nulls both fields on unbind. No listeners are attached here, so unbind only clears the
 * fragment's references. A second unbind throws IllegalStateException because target is already
 * null.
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

public class OutStorageFragment_ViewBinding implements Unbinder {
  private OutStorageFragment target;

  @UiThread
  public OutStorageFragment_ViewBinding(OutStorageFragment target, View source) {
    this.target = target;

    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutStorageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvOrderList = null;
    target.refreshLayout = null;
  }
}
