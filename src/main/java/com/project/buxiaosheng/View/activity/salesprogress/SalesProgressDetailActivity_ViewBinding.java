/*
 * Connects the activity's bound fields and click method to its layout. The constructor looks up
 * each id in the source view, casts it and assigns it to the matching field on the target. For the
 * five clickable ids it also keeps the view and attaches a debouncing listener that forwards to
 * onViewClicked. unbind undoes this by nulling the target's fields, removing the listeners and
 * dropping the kept views, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SalesProgressDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. It is null afterwards, which is how unbind detects a
   * repeated call.
   */
  private SalesProgressDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View viewIvBack;

  private View viewTvDetail;

  private View viewTvOrderIntoDetail;

  private View viewTvOrderOperator;

  private View viewTvDistributionOperator;

  /**
   * Each required lookup throws if the id is missing from the layout. The quoted description names
   * the field, and the method where there is one, in that error.
   */
  @UiThread
  public SalesProgressDetailActivity_ViewBinding(final SalesProgressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup provides the view for the field, for the saved listener reference and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the same
    // screen twice. All five listeners forward to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click binding use a single call that both finds and casts the view, and
    // nothing else keeps a reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvProductTotal = Utils.findRequiredViewAsType(source, R.id.tv_product_total, "field 'tvProductTotal'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTypeStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_type_status, "field 'tvOrderTypeStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_into_detail, "field 'tvOrderIntoDetail' and method 'onViewClicked'");
    target.tvOrderIntoDetail = Utils.castView(view, R.id.tv_order_into_detail, "field 'tvOrderIntoDetail'", TextView.class);
    viewTvOrderIntoDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_operator, "field 'tvOrderOperator' and method 'onViewClicked'");
    target.tvOrderOperator = Utils.castView(view, R.id.tv_order_operator, "field 'tvOrderOperator'", TextView.class);
    viewTvOrderOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_distribution_operator, "field 'tvDistributionOperator' and method 'onViewClicked'");
    target.tvDistributionOperator = Utils.castView(view, R.id.tv_distribution_operator, "field 'tvDistributionOperator'", TextView.class);
    viewTvDistributionOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesProgressDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity once unbind has run.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderTitle = null;
    target.tvStatus = null;
    target.tvOrderNo = null;
    target.tvDetail = null;
    target.tvCustomerName = null;
    target.tvProductNum = null;
    target.tvProductTotal = null;
    target.tvNum = null;
    target.tvDrawerName = null;
    target.tvTime = null;
    target.tvOrderType = null;
    target.tvOrderTypeStatus = null;
    target.tvOrderIntoDetail = null;
    target.tvOrder = null;
    target.tvOrderOperator = null;
    target.llOrder = null;
    target.tvDistribution = null;
    target.tvDistributionOperator = null;
    target.llDistribution = null;
    target.llOrderStatus = null;
    target.rvList = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewTvOrderIntoDetail.setOnClickListener(null);
    viewTvOrderIntoDetail = null;
    viewTvOrderOperator.setOnClickListener(null);
    viewTvOrderOperator = null;
    viewTvDistributionOperator.setOnClickListener(null);
    viewTvDistributionOperator = null;
  }
}
