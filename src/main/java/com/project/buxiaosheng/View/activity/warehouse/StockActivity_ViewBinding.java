/*
 * Attaches StockActivity's nine annotated view fields to the layout. It wires the back, search and
 * exchange views to onViewClicked through debouncing listeners. unbind clears all of this and may
 * be called only once.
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

public class StockActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; a null value means the bindings were already cleared.
   */
  private StockActivity target;

  /**
   * The three clickable views are kept in their own fields so that unbind can remove their
   * listeners.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvExchange;

  @UiThread
  public StockActivity_ViewBinding(final StockActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and type-checked in one step. A missing id or wrong type fails here
    // rather than later, when the field is used.
    target.tvMemters = Utils.findRequiredViewAsType(source, R.id.tv_memters, "field 'tvMemters'", TextView.class);
    target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);
    target.tvKgNum = Utils.findRequiredViewAsType(source, R.id.tv_kg_num, "field 'tvKgNum'", TextView.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    // Each clickable view is found, cast, stored and given a listener, in that order. The listener
    // passes the tapped view on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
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
    target.tvCountNum = null;

    // The listeners are detached so the stored views can no longer call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
  }
}
