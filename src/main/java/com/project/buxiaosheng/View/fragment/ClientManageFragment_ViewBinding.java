/*
 * Looks up the count label, list and refresh layout of ClientManageFragment by id in the inflated
 * view and assigns them to its fields, clearing them again on unbind.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientManageFragment_ViewBinding implements Unbinder {
  private ClientManageFragment target;

  @UiThread
  public ClientManageFragment_ViewBinding(ClientManageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has another type, so the
    // layout must contain all three views.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvClientList = Utils.findRequiredViewAsType(source, R.id.rv_client_list, "field 'rvClientList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw; nulling the fields is what the fragment's
    // null checks on its views rely on.
    this.target = null;

    target.tvCount = null;
    target.rvClientList = null;
    target.refreshLayout = null;
  }
}
