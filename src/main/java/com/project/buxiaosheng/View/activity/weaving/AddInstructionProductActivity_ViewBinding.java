/*
 * Finds AddInstructionProductActivity's title, product name, planned, out-number and list views in
 * the given root and stores them on the activity. It routes clicks on back, add and confirm
 * through debounced listeners to onViewClicked, passing the clicked view so the handler can switch
 * on its id. The one-argument constructor uses the activity's window decor view as the root.
 * unbind nulls the fields and removes the three listeners, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds AddInstructionProductActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class AddInstructionProductActivity_ViewBinding implements Unbinder {
  private AddInstructionProductActivity target;

  /**
   * Held only so unbind can clear the listener, since no field on the activity refers to this
   * view.
   */
  private View viewIvBack;

  private View viewTvAdd;

  private View viewTvConfirm;

  @UiThread
  public AddInstructionProductActivity_ViewBinding(AddInstructionProductActivity target) {
    // Binding against the decor view lets the lookups search the whole window, so this must run
    // after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInstructionProductActivity_ViewBinding(final AddInstructionProductActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPlanned = Utils.findRequiredViewAsType(source, R.id.tv_planned, "field 'tvPlanned'", TextView.class);
    target.tvOutNumber = Utils.findRequiredViewAsType(source, R.id.tv_out_number, "field 'tvOutNumber'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // findRequiredView throws when the id is absent and names the handler method in its message,
    // so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    // Debouncing keeps a quick double tap on confirm from reaching onViewClicked twice.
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
    AddInstructionProductActivity target = this.target;
    // The guard and the nulling that follows make a second unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProductName = null;
    target.tvPlanned = null;
    target.tvOutNumber = null;
    target.rvList = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
