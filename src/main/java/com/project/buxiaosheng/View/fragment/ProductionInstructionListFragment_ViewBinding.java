/*
 * Binds the fragment's list and refresh views from the inflated layout, and clears those bindings
 * again. The constructor looks up rv_list and refreshLayout as required views of the stated types,
 * and unbind nulls both fields.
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

public class ProductionInstructionListFragment_ViewBinding implements Unbinder {
  private ProductionInstructionListFragment target;

  @UiThread
  public ProductionInstructionListFragment_ViewBinding(
      ProductionInstructionListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionInstructionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call throw the exception
    // above.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
