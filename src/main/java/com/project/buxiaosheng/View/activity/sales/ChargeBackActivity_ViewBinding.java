/*
 * Binds the charge-back screen's back button, title, search icon, sales list and root view into a
 * ChargeBackActivity. The back and search icons both forward their clicks to the activity's
 * onViewClicked through debouncing listeners, and their views are also kept here so unbind can
 * detach them. unbind clears the five activity fields and then both listeners, and it throws if
 * called a second time.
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

public class ChargeBackActivity_ViewBinding implements Unbinder {
  private ChargeBackActivity target;

  private View viewIvBack;

  private View viewIvSearch;

  @UiThread
  public ChargeBackActivity_ViewBinding(final ChargeBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSales = Utils.findRequiredViewAsType(source, R.id.rv_sales, "field 'rvSales'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy survives the nulling of this.target, which marks the binding as spent for the
    // guard below.
    ChargeBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvSales = null;
    target.mRootView = null;

    // Detaching the listeners after clearing the fields ends the views' hold on the activity
    // through the anonymous click handlers.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
