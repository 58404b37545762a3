/*
 * Finds ExpendDetailActivity's fifteen views and assigns them to its fields. It also binds three
 * clickable views: the back, refuse and agree buttons. All three are routed to
 * onViewClicked(View), which receives the clicked view and switches on its id. unbind nulls the
 * fields, detaches all three listeners and throws on a second call.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ExpendDetailActivity's views and clicks, in the form ButterKnife 8 generates; unbind() clears them.
 */
public class ExpendDetailActivity_ViewBinding implements Unbinder {
  private ExpendDetailActivity target;

  private View viewIvBack;

  /**
   * The refuse and agree buttons are bound only for clicks and have no field, so these references
   * are the only way unbind can reach them.
   */
  private View viewTvRefuse;

  private View viewTvAgree;

  @UiThread
  public ExpendDetailActivity_ViewBinding(final ExpendDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is found, cast, stored and given a
    // listener in one step.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the target method tells the three buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws at bind time if the id is missing or the view has a different type than
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // Only the method appears in the description because this view has no field.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    viewTvRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewTvAgree = view;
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
    ExpendDetailActivity target = this.target;
    // The target is nulled just below, so any call after the first lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvSubject = null;
    target.tvAmount = null;
    target.tvBank = null;
    target.tvTallyTime = null;
    target.tvTime = null;
    target.tvOperator = null;
    target.tvStatus = null;
    target.tvRemark = null;
    target.tvApprovalRemark = null;
    target.llImgs = null;
    target.rvImgs = null;
    target.llBtn = null;

    // Each of the three listeners is removed, so no click can reach the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRefuse.setOnClickListener(null);
    viewTvRefuse = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}
