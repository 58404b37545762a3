/*
 * Finds the fragment's order list and refresh layout by id under the given root view and stores
 * them in its fields; unbind nulls both. Because unbind clears target first, a second call throws.
 * The fragment's null checks on refreshLayout depend on the field being cleared here.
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

public class BeShippedFragment_ViewBinding implements Unbinder {
  private BeShippedFragment target;

  @UiThread
  public BeShippedFragment_ViewBinding(BeShippedFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeShippedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.refreshLayout = null;
  }
}
