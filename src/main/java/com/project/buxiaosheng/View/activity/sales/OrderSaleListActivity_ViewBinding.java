/*
 * Connects OrderSaleListActivity's view fields to the views in a given layout root and routes
 * clicks on the back and search icons to onViewClicked. The constructor looks up each required
 * view by id, and unbind later clears those fields and the two click listeners.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderSaleListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null on unbind so a second unbind can be detected.
   */
  private OrderSaleListActivity target;

  /**
   * The back and search views are kept so unbind can remove the click listeners attached to them.
   */
  private View viewIvBack;

  private View viewIvSearch;

  @UiThread
  public OrderSaleListActivity_ViewBinding(final OrderSaleListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the first one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivFilter = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSaleListActivity target = this.target;
    // A second unbind call fails at once instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvOrderList = null;
    target.ivSearch = null;
    target.mToolBar = null;
    target.tvTime = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.ivFilter = null;

    // The listeners are removed so the views no longer hold references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
