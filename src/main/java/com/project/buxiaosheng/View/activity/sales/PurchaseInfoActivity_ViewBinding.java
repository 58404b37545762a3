/*
 * Butter Knife binding for PurchaseInfoActivity. It assigns the back icon, the title and the list
 * view from the inflated source view. A click on the back icon calls the activity's no-argument
 * onViewClicked(). unbind() clears those fields and the listener and refuses a second call.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class PurchaseInfoActivity_ViewBinding implements Unbinder {
  private PurchaseInfoActivity target;

  private View viewIvBack;

  @UiThread
  public PurchaseInfoActivity_ViewBinding(final PurchaseInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no parameter, so the clicked view v is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The list view has no click binding, so only its field is assigned.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;

    // Only the back icon has a listener, so it is the only view kept here for detaching.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
