/*
 * Wires an ElectronicSummaryActivity to its inflated layout. The constructor finds each required
 * view under source, stores it in the activity's field, and gives the three image buttons click
 * listeners that all forward to the activity's single onViewClicked(View). unbind reverses this:
 * it nulls the activity's fields and then detaches those listeners. The constructor has to run
 * before the activity reads any bound field, and unbind may follow at most once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ElectronicSummaryActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class ElectronicSummaryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ElectronicSummaryActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after it has nulled the activity's fields.
   */
  private View viewIvBack;
  private View viewIvSaleQuestion;
  private View viewIvReceivedQuestion;

  @UiThread
  public ElectronicSummaryActivity_ViewBinding(final ElectronicSummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted text names the field and method in that message. A layout without iv_back therefore
    // fails at bind time rather than later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails the same way if the view it finds is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // Its enabled flag is shared by every such listener, so a fast tap on a second bound button is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. All three buttons call the same method, so onViewClicked has
        // only p0's id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sale_question, "field 'ivSaleQuestion' and method 'onViewClicked'");
    target.ivSaleQuestion = Utils.castView(view, R.id.iv_sale_question, "field 'ivSaleQuestion'", ImageView.class);
    viewIvSaleQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tvSaleMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tv_total_sale, "field 'tvTotalSale'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvTotalTrim = Utils.findRequiredViewAsType(source, R.id.tv_total_trim, "field 'tvTotalTrim'", TextView.class);
    target.tvTotalTrimSale = Utils.findRequiredViewAsType(source, R.id.tv_total_trim_sale, "field 'tvTotalTrimSale'", TextView.class);
    target.tvTotalRevoke = Utils.findRequiredViewAsType(source, R.id.tv_total_revoke, "field 'tvTotalRevoke'", TextView.class);
    target.tvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_received_question, "field 'ivReceivedQuestion' and method 'onViewClicked'");
    target.ivReceivedQuestion = Utils.castView(view, R.id.iv_received_question, "field 'ivReceivedQuestion'", ImageView.class);
    viewIvReceivedQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvReceivedNum = Utils.findRequiredViewAsType(source, R.id.tv_received_num, "field 'tvReceivedNum'", TextView.class);
    target.tvTotalReturn = Utils.findRequiredViewAsType(source, R.id.tv_total_return, "field 'tvTotalReturn'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    target.tvTotalReceived = Utils.findRequiredViewAsType(source, R.id.tv_total_received, "field 'tvTotalReceived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the activity's fields below can still be
    // nulled.
    ElectronicSummaryActivity target = this.target;
    // A second unbind fails here, because the first call already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity lives on. Any
    // use of these fields after unbind gets a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSaleQuestion = null;
    target.tvSaleMoney = null;
    target.tvTotal = null;
    target.tvTotalSale = null;
    target.tvSale = null;
    target.tvTotalTrim = null;
    target.tvTotalTrimSale = null;
    target.tvTotalRevoke = null;
    target.tvRevoke = null;
    target.ivReceivedQuestion = null;
    target.tvReceivable = null;
    target.tvReceived = null;
    target.tvReceivedNum = null;
    target.tvTotalReturn = null;
    target.tvReturn = null;
    target.tvUnreceived = null;
    target.tvTotalReceived = null;

    // Each listener holds the activity it was created with, so detaching it drops the view's
    // reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSaleQuestion.setOnClickListener(null);
    viewIvSaleQuestion = null;
    viewIvReceivedQuestion.setOnClickListener(null);
    viewIvReceivedQuestion = null;
  }
}
