/*
 * Connects ProductionPlanActivity to its layout: the two-argument constructor finds each view by
 * id under the given root and stores it in the matching activity field. Clickable views get a
 * debouncing listener that passes the clicked view to the single onViewClicked(View) handler,
 * which can then tell them apart by id. Four views are both fields and click targets, while
 * cancel, merge and confirm are bound for clicks only. unbind clears every field and listener and
 * nulls target, so it can run only once; a second call throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProductionPlanActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its being null is how unbind detects a repeat
   * call.
   */
  private ProductionPlanActivity target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can detach that
   * listener; views bound only as fields need no such slot.
   */
  private View viewTvCancel;

  private View viewTvMerge;

  private View viewTvOrderNo;

  private View viewTvBeginPlan;

  private View viewTvEndPlan;

  private View viewTvConfirm;

  private View viewIvExpand;

  @UiThread
  public ProductionPlanActivity_ViewBinding(ProductionPlanActivity target) {
    // Uses the window's decor view as the root, so every id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionPlanActivity_ViewBinding(final ProductionPlanActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the description names both, so a
    // missing id reports which one failed.
    view = Utils.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo' and method 'onViewClicked'");
    target.tvOrderNo = Utils.castView(view, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    viewTvOrderNo = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The following views are plain fields with no click handling; findRequiredViewAsType looks
    // them up and types them in one step.
    target.llSingleOrder = Utils.findRequiredViewAsType(source, R.id.ll_single_order, "field 'llSingleOrder'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvColorNum = Utils.findRequiredViewAsType(source, R.id.tv_color_num, "field 'tvColorNum'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    // The expand arrow is both a field and a click target, bound the same way as the order number.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onViewClicked'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    viewIvExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvNotMerge = Utils.findRequiredViewAsType(source, R.id.rv_not_merge, "field 'rvNotMerge'", RecyclerView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.rvMergeList = Utils.findRequiredViewAsType(source, R.id.rv_merge_list, "field 'rvMergeList'", RecyclerView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_begin_plan, "field 'tvBeginPlan' and method 'onViewClicked'");
    target.tvBeginPlan = Utils.castView(view, R.id.tv_begin_plan, "field 'tvBeginPlan'", TextView.class);
    viewTvBeginPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_plan, "field 'tvEndPlan' and method 'onViewClicked'");
    target.tvEndPlan = Utils.castView(view, R.id.tv_end_plan, "field 'tvEndPlan'", TextView.class);
    viewTvEndPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etProductionDemand = Utils.findRequiredViewAsType(source, R.id.et_production_demand, "field 'etProductionDemand'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // mRootView is typed as a plain View, so any kind of view with this id satisfies the lookup.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Cancel, merge and confirm are found only for their clicks; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merge, "method 'onViewClicked'");
    viewTvMerge = view;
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
    ProductionPlanActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.llSingleOrder = null;
    target.tvTotalNum = null;
    target.tvColorNum = null;
    target.tvProductNum = null;
    target.ivExpand = null;
    target.rvNotMerge = null;
    target.tvDepartment = null;
    target.tvOperator = null;
    target.tvCustomer = null;
    target.rvMergeList = null;
    target.rvImgs = null;
    target.tvBeginPlan = null;
    target.tvEndPlan = null;
    target.etProductionDemand = null;
    target.etRemark = null;
    target.tvTotal = null;
    target.tvType = null;
    target.tvDeposit = null;
    target.mRootView = null;
    target.tvTitle = null;
    target.ivRight = null;

    // Detaching each listener stops a click on a view that outlives the binding from reaching the
    // activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvMerge.setOnClickListener(null);
    viewTvMerge = null;
    viewTvOrderNo.setOnClickListener(null);
    viewTvOrderNo = null;
    viewTvBeginPlan.setOnClickListener(null);
    viewTvBeginPlan = null;
    viewTvEndPlan.setOnClickListener(null);
    viewTvEndPlan = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvExpand.setOnClickListener(null);
    viewIvExpand = null;
  }
}
