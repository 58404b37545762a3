/*
 * Looks up the list view by id under the given root view, assigns it to the fragment's rvList and
 * clears it on unbind. A second unbind throws, because target is already null.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class BankDetailListFragment_ViewBinding implements Unbinder {
  private BankDetailListFragment target;

  @UiThread
  public BankDetailListFragment_ViewBinding(BankDetailListFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks rv_list.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
