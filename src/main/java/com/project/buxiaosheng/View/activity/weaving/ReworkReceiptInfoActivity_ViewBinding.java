/*
 * Connects ReworkReceiptInfoActivity to its layout. The constructor looks up each annotated view
 * by id, stores it in the activity's fields, and routes the back, both add, and confirm views to
 * onViewClicked through debouncing listeners. Those four views are kept here so unbind can detach
 * their listeners later. unbind clears the target first, so a second call throws instead of
 * running twice.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ReworkReceiptInfoActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ReworkReceiptInfoActivity_ViewBinding implements Unbinder {
  private ReworkReceiptInfoActivity target;

  private View viewIvBack;

  private View viewTvAddValue;

  private View viewTvAddDelivery;

  private View viewTvConfirm;

  @UiThread
  public ReworkReceiptInfoActivity_ViewBinding(ReworkReceiptInfoActivity target) {
    // The window's decor view is the search root here, so every id must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReworkReceiptInfoActivity_ViewBinding(final ReworkReceiptInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or has
    // another type, so a layout change shows up at bind time instead of as a later null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etShelves = Utils.findRequiredViewAsType(source, R.id.et_shelves, "field 'etShelves'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.tvValueInfo = Utils.findRequiredViewAsType(source, R.id.tv_value_info, "field 'tvValueInfo'", TextView.class);
    target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
    target.rvValues = Utils.findRequiredViewAsType(source, R.id.rv_values, "field 'rvValues'", RecyclerView.class);
    target.rvDelivery = Utils.findRequiredViewAsType(source, R.id.rv_delivery, "field 'rvDelivery'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
    // picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_value, "method 'onViewClicked'");
    viewTvAddValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_delivery, "method 'onViewClicked'");
    viewTvAddDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReworkReceiptInfoActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etShelves = null;
    target.etName = null;
    target.etColor = null;
    target.tvValueInfo = null;
    target.tvDeliveryInfo = null;
    target.rvValues = null;
    target.rvDelivery = null;

    // Removing the listeners drops the views' references back to the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAddValue.setOnClickListener(null);
    viewTvAddValue = null;
    viewTvAddDelivery.setOnClickListener(null);
    viewTvAddDelivery = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
