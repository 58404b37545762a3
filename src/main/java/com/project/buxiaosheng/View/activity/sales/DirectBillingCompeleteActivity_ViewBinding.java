/*
 * Connects DirectBillingCompeleteActivity to its layout. The constructor finds each required view
 * in source and assigns it to the activity field of the matching type. The back, search and filter
 * views also get a debounced listener that passes the tapped view to target.onViewClicked. Those
 * three views are kept in this object's fields, so unbind can remove their listeners after it
 * nulls all nine activity fields.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds DirectBillingCompeleteActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class DirectBillingCompeleteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; once it is null, any later unbind call throws.
   */
  private DirectBillingCompeleteActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View viewIvBack;
  private View viewIvSearch;
  private View viewIvFilter;

  @UiThread
  public DirectBillingCompeleteActivity_ViewBinding(final DirectBillingCompeleteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All three handlers call the same onViewClicked, so that method must branch on the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    // refreshLayout is checked against SmartRefreshLayout, so the widget under refresh_layout must
    // be of that type or the bind fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    viewIvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // mToolBar comes from rl_header_root as a plain View, so no type check applies to it.
    target.mToolBar = Utils.findRequiredView(source, R.id.rl_header_root, "field 'mToolBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field has been
    // nulled.
    DirectBillingCompeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvOrderList = null;
    target.refreshLayout = null;
    target.tvTime = null;
    target.ivFilter = null;
    target.etSearch = null;
    target.mToolBar = null;

    // Removing each listener breaks the reference it holds to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvFilter.setOnClickListener(null);
    viewIvFilter = null;
  }
}
