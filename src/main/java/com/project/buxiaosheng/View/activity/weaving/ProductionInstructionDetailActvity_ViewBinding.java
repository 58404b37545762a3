/*
 * Binds ProductionInstructionDetailActvity's title, header text views and product list by id, and
 * wires the back arrow to its no-argument onViewClicked(). All lookups happen once in the
 * constructor, and unbind() undoes them in a single allowed call.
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
 * Binds ProductionInstructionDetailActvity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionInstructionDetailActvity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which relies on that to refuse a second call.
   */
  private ProductionInstructionDetailActvity target;

  /**
   * The only click view; it is kept here because the activity has no field for iv_back.
   */
  private View viewIvBack;

  @UiThread
  public ProductionInstructionDetailActvity_ViewBinding(ProductionInstructionDetailActvity target) {
    // Binds against the window's decor view, so the activity's content view must be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionInstructionDetailActvity_ViewBinding(final ProductionInstructionDetailActvity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlanNo = Utils.findRequiredViewAsType(source, R.id.tv_plan_no, "field 'tvPlanNo'", TextView.class);
    target.tvProcedureName = Utils.findRequiredViewAsType(source, R.id.tv_procedure_name, "field 'tvProcedureName'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // rvList must be a RecyclerView, or the cast fails at binding time with the field named in the
    // message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, since the handler has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionInstructionDetailActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPlanNo = null;
    target.tvProcedureName = null;
    target.tvFactoryName = null;
    target.tvCreatedDate = null;
    target.tvRemark = null;
    target.rvList = null;

    // Detaching the listener drops the anonymous class that captures target, so the back arrow no
    // longer points at the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
