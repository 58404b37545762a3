/*
 * Binds FinishApprovedFragment's tab strip and pager from the inflated view by id, and unbind sets
 * both fields back to null. The binding holds the fragment only until unbind, and a second unbind
 * throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;

public class FinishApprovedFragment_ViewBinding implements Unbinder {
  private FinishApprovedFragment target;

  @UiThread
  public FinishApprovedFragment_ViewBinding(FinishApprovedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishApprovedFragment target = this.target;
    // target is cleared on the first call, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
