/*
 * Connects the fragment's list and refresh-layout fields to their views by id when it is
 * constructed, and clears them again in unbind. unbind works only once, and the cleared
 * refreshLayout is the reason the fragment's callbacks check it for null.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionScheduleFragment_ViewBinding implements Unbinder {
  private ProductionScheduleFragment target;

  @UiThread
  public ProductionScheduleFragment_ViewBinding(ProductionScheduleFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionScheduleFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
