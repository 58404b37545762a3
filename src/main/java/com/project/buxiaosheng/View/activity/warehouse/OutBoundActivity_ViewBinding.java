/*
 * Fills OutBoundActivity's view fields from the source view by id and hooks the back and confirm
 * views to the activity's shared onViewClicked. The constructor must run before the activity reads
 * any bound field. unbind may be called only once; it nulls those fields and then detaches both
 * listeners through the view references kept here.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds OutBoundActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class OutBoundActivity_ViewBinding implements Unbinder {
  private OutBoundActivity target;

  /**
   * The back and confirm views have no field on the activity, so these references are the only
   * handle unbind has for removing their listeners.
   */
  private View viewIvBack;
  private View viewBtnConfirm;

  @UiThread
  public OutBoundActivity_ViewBinding(final OutBoundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOutbound = Utils.findRequiredViewAsType(source, R.id.rv_outbound, "field 'rvOutbound'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Looked up by the id named mRootView and accepted as a view of any type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", View.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", View.class);
    // Bound for the click only, so the description names just the method; that text appears in the
    // exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Debounced, so a repeat tap that arrives before the reset runs on the main thread is dropped.
    // Both listeners forward to onViewClicked, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw rather than repeat the
    // work.
    OutBoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvOutbound = null;
    target.llBottom = null;
    target.mRootView = null;
    target.tvOrderNum = null;
    target.tvTotalNum = null;
    target.tvTotalCount = null;
    target.rvImgs = null;
    target.tvAttention = null;
    target.llImgs = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
