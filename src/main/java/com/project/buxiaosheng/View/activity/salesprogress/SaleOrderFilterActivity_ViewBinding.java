/*
 * Finds the activity's views by id, stores them in its fields and routes clicks on six of them to
 * onViewClicked; unbind later releases all of it. The constructor looks up each required view and
 * casts it to its field type. Clickable views are also kept in this class's own fields so that
 * unbind can remove their listeners. unbind may run only once: a second call throws because target
 * is already null.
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

/**
 * Holds the activity only between construction and unbind. The six View fields are the click
 * targets whose listeners unbind removes.
 */
public class SaleOrderFilterActivity_ViewBinding implements Unbinder {
  private SaleOrderFilterActivity target;

  private View viewBack;

  private View viewReset;

  private View viewConfirm;

  private View viewSelectStore;

  private View viewOperator;

  private View viewDelivery;

  @UiThread
  public SaleOrderFilterActivity_ViewBinding(final SaleOrderFilterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a double tap reaches onViewClicked once. The clicked view is passed on
    // so the switch can tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept for listener
    // removal.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.ll_reset, "field 'llReset'", LinearLayout.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_store, "field 'llSelectStore' and method 'onViewClicked'");
    target.llSelectStore = Utils.castView(view, R.id.ll_select_store, "field 'llSelectStore'", LinearLayout.class);
    viewSelectStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.rvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rv_order_status, "field 'rvOrderStatus'", RecyclerView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_operator, "field 'llSelectOperator' and method 'onViewClicked'");
    target.llSelectOperator = Utils.castView(view, R.id.ll_select_operator, "field 'llSelectOperator'", LinearLayout.class);
    viewOperator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_delivery, "field 'llSelectDelivery' and method 'onViewClicked'");
    target.llSelectDelivery = Utils.castView(view, R.id.ll_select_delivery, "field 'llSelectDelivery'", LinearLayout.class);
    viewDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectStore = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of clearing the fields a second
    // time.
    SaleOrderFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llReset = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.tvStore = null;
    target.llSelectStore = null;
    target.rvType = null;
    target.rvStatus = null;
    target.rvOrderStatus = null;
    target.tvOperator = null;
    target.llSelectOperator = null;
    target.tvDelivery = null;
    target.llSelectDelivery = null;
    target.tvSelectStore = null;

    // Each listener holds the activity it was created for, so removing it stops the views from
    // keeping that activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSelectStore.setOnClickListener(null);
    viewSelectStore = null;
    viewOperator.setOnClickListener(null);
    viewOperator = null;
    viewDelivery.setOnClickListener(null);
    viewDelivery = null;
  }
}
