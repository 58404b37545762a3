/*
 * Connects SupplyNameListActivity's fields to views found under the given source view and routes
 * clicks on iv_search and iv_back to onViewClicked. The constructor looks up each id and fails on
 * the first required view that is missing. It keeps the two clickable views so unbind can remove
 * their listeners. unbind may run only once: it clears the target and the activity's view fields,
 * and a second call throws.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class SupplyNameListActivity_ViewBinding implements Unbinder {
  private SupplyNameListActivity target;

  private View viewBack;

  private View viewSearch;

  @UiThread
  public SupplyNameListActivity_ViewBinding(final SupplyNameListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    // Both listeners pass the clicked view on, so the single onViewClicked method can tell back
    // from add by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    SupplyNameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeat call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.rvList = null;

    // Removing the listeners stops these views from calling into a cleared activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
