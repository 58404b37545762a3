/*
 * Finds the fragment's list view and refresh layout by id under the given root view and stores
 * them in its fields. unbind clears both fields. The constructor must run before the fields are
 * used. unbind works once: it nulls target first, so a second call finds null and throws.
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

public class AssetManagementFragment_ViewBinding implements Unbinder {
  private AssetManagementFragment target;

  @UiThread
  public AssetManagementFragment_ViewBinding(AssetManagementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, so a layout change
    // fails at bind time rather than later.
    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
  }
}
