/*
 * Binds ExpendActivity's views into its fields after the layout is inflated. Six views pass their
 * clicks to the activity's single onViewClicked through debouncing listeners: back, search, the
 * type, time and approver rows, and confirm. The activity's switch on view id then routes each
 * click. unbind is meant to run once: it nulls every bound field, removes the six listeners, and
 * throws IllegalStateException on a second call.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ExpendActivity_ViewBinding implements Unbinder {
  private ExpendActivity target;

  private View ivBackView;

  private View ivSearchView;

  private View llSelectTypeView;

  private View llSelectTimeView;

  private View llSelectApproverView;

  /**
   * Holds the view bound to R.id.tv_comfirm, so unbind can detach its listener.
   */
  private View tvConfirmView;

  @UiThread
  public ExpendActivity_ViewBinding(final ExpendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error carrying the given description when the id is absent, so
    // the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, which helps keep the
    // confirm flow from starting twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are bound by type with no listener. The activity writes to them when it
    // handles picker results.
    target.tvExpendType = Utils.findRequiredViewAsType(source, R.id.tv_expend_type, "field 'tvExpendType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_approver, "field 'llSelectApprover' and method 'onViewClicked'");
    target.llSelectApprover = Utils.castView(view, R.id.ll_select_approver, "field 'llSelectApprover'", LinearLayout.class);
    llSelectApproverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Bound as a plain View without a cast.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    // The id, field and description keep the tv_comfirm spelling, which must match the layout and
    // the activity's @BindView.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpendActivity target = this.target;
    // Setting target to null just below makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvExpendType = null;
    target.llSelectType = null;
    target.tvTime = null;
    target.llSelectTime = null;
    target.tvApprover = null;
    target.llSelectApprover = null;
    target.etRemark = null;
    target.mRootView = null;
    target.tvComfirm = null;
    target.etCost = null;
    target.rvImgs = null;

    // Listeners are cleared through the binding's own references, because the activity's fields
    // above are already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
    llSelectApproverView.setOnClickListener(null);
    llSelectApproverView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
