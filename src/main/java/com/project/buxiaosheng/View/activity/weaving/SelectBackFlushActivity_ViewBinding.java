/*
 * Connects SelectBackFlushActivity to its layout. It finds the title, demand, settlement, total
 * and list views and stores them in the activity's fields, then sends back and confirm clicks,
 * through debouncing listeners, to onViewClicked. The two clickable views are held here so unbind
 * can detach them. unbind clears everything and throws if run twice.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds SelectBackFlushActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class SelectBackFlushActivity_ViewBinding implements Unbinder {
  private SelectBackFlushActivity target;

  private View viewIvBack;

  private View viewTvConfirm;

  @UiThread
  public SelectBackFlushActivity_ViewBinding(SelectBackFlushActivity target) {
    // The decor view is the search root, so every id must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBackFlushActivity_ViewBinding(final SelectBackFlushActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name when the id is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    // Confirm goes to the same handler as back, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBackFlushActivity target = this.target;
    // target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDemand = null;
    target.tvSettlement = null;
    target.tvTotal = null;
    target.rvList = null;

    // Detaching the listeners drops the views' references back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
