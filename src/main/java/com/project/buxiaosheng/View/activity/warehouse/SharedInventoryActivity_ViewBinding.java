/*
 * Links SharedInventoryActivity's annotated fields to views by id. The back, search and exchange
 * views each get a debouncing listener, and every one of them calls the same onViewClicked(View),
 * which switches on the view id. unbind clears every field, then detaches all three listeners. A
 * second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

public class SharedInventoryActivity_ViewBinding implements Unbinder {
  private SharedInventoryActivity target;

  private View backView;

  private View searchView;

  private View exchangeView;

  @UiThread
  public SharedInventoryActivity_ViewBinding(final SharedInventoryActivity target, View source) {
    this.target = target;

    // Holds each clickable view found next, so it can be stored for unbind before its listener is
    // set.
    View view;
    target.tvMemters = Utils.findRequiredViewAsType(source, R.id.tv_memters, "field 'tvMemters'", TextView.class);
    target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);
    target.tvKgNum = Utils.findRequiredViewAsType(source, R.id.tv_kg_num, "field 'tvKgNum'", TextView.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so onViewClicked can pick the action by its id.
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'"), R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExchange = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'"), R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedInventoryActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemters = null;
    target.tvCodeNum = null;
    target.tvKgNum = null;
    target.rvStock = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.tvExchange = null;
    target.tvTitle = null;

    // Each stored view has its listener removed so the views no longer point back at the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
