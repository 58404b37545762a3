/*
 * Looks up IntoAssetActivity's back icon, title, type and pay-type labels, and money and remark
 * inputs in the source view, and assigns them to the activity's fields. Clicks on the back icon,
 * the bank-selection row and the save button all go to the one onViewClicked(View) method, which
 * must tell them apart by the view passed in. Each click goes through DebouncingOnClickListener,
 * which drops repeat clicks that arrive before the first one has been dispatched. Build the
 * binding only after the layout is inflated, because every lookup is required and fails for a
 * missing id.
 */
package com.project.buxiaosheng.View.activity.finance;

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

/**
 * Binds IntoAssetActivity's views and clicks, in the form ButterKnife 8 generates; unbind() clears them.
 */
public class IntoAssetActivity_ViewBinding implements Unbinder {
  private IntoAssetActivity target;

  /**
   * Clickable views are kept here so unbind() can detach their listeners; the bank row and save
   * button have no field on the activity at all.
   */
  private View viewIvBack;

  private View viewLlSelectBank;

  private View viewTvSave;

  @UiThread
  public IntoAssetActivity_ViewBinding(final IntoAssetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "method 'onViewClicked'");
    viewLlSelectBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    IntoAssetActivity target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvPayType = null;
    target.etMoney = null;
    target.etRemark = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSelectBank.setOnClickListener(null);
    viewLlSelectBank = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
