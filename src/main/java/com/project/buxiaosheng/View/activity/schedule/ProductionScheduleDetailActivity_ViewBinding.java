/*
 * Finds the detail screen's title, order number, factory, assignee, requirements and remark text
 * views, plus its list, by id and assigns them to the activity's fields. The back button gets a
 * listener that calls onViewClicked() with no argument. unbind nulls those fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.schedule;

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
 * Binds ProductionScheduleDetailActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionScheduleDetailActivity_ViewBinding implements Unbinder {
  private ProductionScheduleDetailActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the activity has no field for that
   * button.
   */
  private View viewIvBack;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public ProductionScheduleDetailActivity_ViewBinding(ProductionScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionScheduleDetailActivity_ViewBinding(final ProductionScheduleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class. A
    // layout change therefore fails at bind time, rather than leaving a field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvAssignName = Utils.findRequiredViewAsType(source, R.id.tv_assign_name, "field 'tvAssignName'", TextView.class);
    target.tvRequirements = Utils.findRequiredViewAsType(source, R.id.tv_requirements, "field 'tvRequirements'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // This lookup only needs the view for its listener, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The detail screen has only one clickable view, so its handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionScheduleDetailActivity target = this.target;
    // target is the marker that bindings are live; once it is null, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvFactoryName = null;
    target.tvAssignName = null;
    target.tvRequirements = null;
    target.tvRemark = null;
    target.rvList = null;

    // The listener is detached before the reference is dropped, so the button cannot call into a
    // finished activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
