/*
 * Connects FactoryArrearActivity's annotated fields to views found by id in source. It fails when
 * a required view is missing or has the wrong type. Clicks on the back and filter icons are routed
 * through debouncing listeners to target.onViewClicked. unbind nulls all bound fields, including
 * the root view and the total label, and removes both click listeners; a second call throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.finance;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FactoryArrearActivity_ViewBinding implements Unbinder {
  private FactoryArrearActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back icon.
   */
  private View viewBack;

  /**
   * Kept only so that unbind can remove the click listener from the filter icon.
   */
  private View viewSearch;

  @UiThread
  public FactoryArrearActivity_ViewBinding(final FactoryArrearActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    // This icon shares the same target.onViewClicked handler as the back icon, which tells the two
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The root view is fetched without a type cast because the activity only uses it as the anchor
    // for the filter popup.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryArrearActivity target = this.target;
    // A repeated unbind fails fast, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvList = null;
    target.mRootView = null;
    target.tvArrear = null;
    target.refreshLayout = null;

    // The listeners are removed so that the icons no longer reference the activity after
    // unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
