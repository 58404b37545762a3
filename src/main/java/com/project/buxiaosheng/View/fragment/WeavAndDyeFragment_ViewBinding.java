/*
 * Binds WeavAndDyeFragment's single RecyclerView from the inflated layout and nulls it again in
 * unbind, which may be called only once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class WeavAndDyeFragment_ViewBinding implements Unbinder {
  private WeavAndDyeFragment target;

  @UiThread
  public WeavAndDyeFragment_ViewBinding(WeavAndDyeFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeavAndDyeFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
