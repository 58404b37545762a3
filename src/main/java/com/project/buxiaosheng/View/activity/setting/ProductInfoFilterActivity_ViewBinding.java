/*
 * Connects ProductInfoFilterActivity's annotated fields to views found under a root view, and
 * sends clicks on back, group, reset and confirm to its onViewClicked. unbind undoes both the
 * field assignments and the click listeners.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class ProductInfoFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProductInfoFilterActivity target;

  /**
   * These four clickable views are kept here so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View ivBackView;

  private View tvGroupView;

  private View llResetView;

  private View llComfirmView;

  @UiThread
  public ProductInfoFilterActivity_ViewBinding(final ProductInfoFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click handler are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCode = Utils.findRequiredViewAsType(source, R.id.rv_code, "field 'rvCode'", RecyclerView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.rvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rvSource'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comfirm, "field 'llComfirm' and method 'onViewClicked'");
    target.llComfirm = Utils.castView(view, R.id.ll_comfirm, "field 'llComfirm'", LinearLayout.class);
    llComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoFilterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvCode = null;
    target.rvStatus = null;
    target.rvSource = null;
    target.rvType = null;
    target.tvGroup = null;
    target.llReset = null;
    target.llComfirm = null;
    target.llBottom = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
    llComfirmView.setOnClickListener(null);
    llComfirmView = null;
  }
}
