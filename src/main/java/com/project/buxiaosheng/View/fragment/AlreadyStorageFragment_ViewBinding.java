/*
 * Attaches AlreadyStorageFragment's list and refresh-layout fields to views looked up by id in the
 * root view, and clears them on unbind. The fields are usable only after this constructor runs.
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

public class AlreadyStorageFragment_ViewBinding implements Unbinder {
  private AlreadyStorageFragment target;

  @UiThread
  public AlreadyStorageFragment_ViewBinding(AlreadyStorageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so binding fails on
    // a layout without these ids.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_orderList, "field 'rvOrderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyStorageFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrderList = null;
    target.refreshLayout = null;
  }
}
