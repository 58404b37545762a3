/*
 * Links AppraovalPaymentFragment's rvApproval and refreshLayout fields to views found in the given
 * root view, and clears them again. unbind nulls both fields, which is why the fragment
 * null-checks refreshLayout in late network callbacks.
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

public class AppraovalPaymentFragment_ViewBinding implements Unbinder {
  private AppraovalPaymentFragment target;

  @UiThread
  public AppraovalPaymentFragment_ViewBinding(AppraovalPaymentFragment target, View source) {
    this.target = target;

    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraovalPaymentFragment target = this.target;
    // target is cleared before the fields are, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApproval = null;
    target.refreshLayout = null;
  }
}
