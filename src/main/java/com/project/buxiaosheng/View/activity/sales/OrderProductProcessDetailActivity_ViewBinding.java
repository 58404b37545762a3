/*
 * Connects the activity's annotated fields to views found in the source view, and installs click
 * listeners on the back icon and the expand row. Both listeners forward to the activity's
 * onViewClicked. unbind reverses this: it nulls every bound field and detaches both listeners. It
 * can run only once, because a second call finds the target already cleared and throws.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class OrderProductProcessDetailActivity_ViewBinding implements Unbinder {
  private OrderProductProcessDetailActivity target;

  /**
   * Kept so that unbind can detach the listener; the field reference alone would be nulled on the
   * target.
   */
  private View ivBackClickView;

  private View llExpendClickView;

  @UiThread
  public OrderProductProcessDetailActivity_ViewBinding(final OrderProductProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and ends up in the error raised when the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tvDemandNum, "field 'tvDemandNum'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.ivExpend, "field 'ivExpend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llExpend, "field 'llExpend' and method 'onViewClicked'");
    target.llExpend = Utils.castView(view, R.id.llExpend, "field 'llExpend'", LinearLayout.class);
    llExpendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvColorList = Utils.findRequiredViewAsType(source, R.id.rvColorList, "field 'rvColorList'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.llLayout, "field 'llLayout'", LinearLayout.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rvInfo, "field 'rvInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductProcessDetailActivity target = this.target;
    // This guards against double unbinding. The check works because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProductName = null;
    target.tvDemandNum = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.llExpend = null;
    target.rvColorList = null;
    target.llLayout = null;
    target.rvInfo = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llExpendClickView.setOnClickListener(null);
    llExpendClickView = null;
  }
}
