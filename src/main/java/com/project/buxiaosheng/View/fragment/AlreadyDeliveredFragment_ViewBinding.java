/*
 * Connects AlreadyDeliveredFragment's list and refresh-layout fields to views found by id under
 * the given root, and detaches them on unbind. Binding must happen before the fragment touches
 * those fields.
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

public class AlreadyDeliveredFragment_ViewBinding implements Unbinder {
  private AlreadyDeliveredFragment target;

  @UiThread
  public AlreadyDeliveredFragment_ViewBinding(AlreadyDeliveredFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking these ids fails at bind time.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_orderList, "field 'rvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyDeliveredFragment target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.refreshLayout = null;
  }
}
