/*
 * Looks up the list and refresh views in the inflated layout by id and stores them in
 * PurchaseOrderFragment's bound fields, failing with an error if either id is missing. unbind
 * nulls those fields and the target. Calling unbind a second time throws, and the fragment's null
 * checks on refreshLayout rely on the nulling.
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

public class PurchaseOrderFragment_ViewBinding implements Unbinder {
  private PurchaseOrderFragment target;

  @UiThread
  public PurchaseOrderFragment_ViewBinding(PurchaseOrderFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderFragment target = this.target;
    // The target is cleared on the first call, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
