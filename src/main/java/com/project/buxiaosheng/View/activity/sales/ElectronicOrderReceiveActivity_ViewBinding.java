/*
 * Connects the receipt entry screen's layout to its activity. The constructor looks up each
 * required view by id, casts it and writes it into the activity's fields. It also wires six views
 * to the activity's single onViewClicked handler, keeping references to them so unbind can remove
 * their listeners. unbind then nulls every field, which is why the activity's account callback
 * null-checks its views. unbind may run only once; a second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ElectronicOrderReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ElectronicOrderReceiveActivity target;

  /**
   * Clickable views are held apart from the activity fields so their listeners can be detached;
   * back and tv_submit have no activity field at all.
   */
  private View ivSearchView;

  private View tvAllInView;

  private View tvBankView;

  private View tvTallyTimeView;

  private View backView;

  private View submitView;

  @UiThread
  public ElectronicOrderReceiveActivity_ViewBinding(ElectronicOrderReceiveActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout mismatches fail at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then forwards the clicked view;
    // the activity's switch uses that view's id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceive = Utils.findRequiredViewAsType(source, R.id.et_receive, "field 'etReceive'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allIn, "field 'tvAllIn' and method 'onViewClicked'");
    target.tvAllIn = Utils.castView(view, R.id.tv_allIn, "field 'tvAllIn'", TextView.class);
    tvAllInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'etFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tallyTime, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tallyTime, "field 'tvTallyTime'", TextView.class);
    tvTallyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back and tv_submit are bound only for clicks, not to fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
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
    ElectronicOrderReceiveActivity target = this.target;
    // target is cleared before the fields, so any later call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.etReceive = null;
    target.tvMoney = null;
    target.tvAllIn = null;
    target.etFee = null;
    target.tvBank = null;
    target.etRemark = null;
    target.tvTallyTime = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvAllInView.setOnClickListener(null);
    tvAllInView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvTallyTimeView.setOnClickListener(null);
    tvTallyTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
