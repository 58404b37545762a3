/*
 * Binds BankTransferActivity's fields by id. Clicks from back, confirm, list, tally time and the
 * two account rows go to the activity's one onViewClicked handler, which switches on the view id.
 * This class keeps references to the six clickable views so that unbind can detach their listeners
 * after nulling the activity's ten fields. unbind works once and throws if called again.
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

public class BankTransferActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeat call.
   */
  private BankTransferActivity target;

  private View viewIvBack;

  private View viewTvComfirm;

  private View viewIvList;

  private View viewTvTallyTime;

  /**
   * The two account rows have no fields in the activity, so these references are the only way to
   * reach them when unbinding.
   */
  private View viewLlGiveBank;

  private View viewLlGetBank;

  @UiThread
  public BankTransferActivity_ViewBinding(final BankTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and castView then checks the
    // view is an ImageView. The quoted text names the field and method in either error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each clickable view gets its own debouncing listener, and every listener forwards the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity only reads or writes these views, so they are bound without click listeners.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvGiveBank = Utils.findRequiredViewAsType(source, R.id.tv_give_bank, "field 'tvGiveBank'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvGetBank = Utils.findRequiredViewAsType(source, R.id.tv_get_bank, "field 'tvGetBank'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvBalanceget = Utils.findRequiredViewAsType(source, R.id.tv_balanceget, "field 'tvBalanceget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_list, "field 'ivList' and method 'onViewClicked'");
    target.ivList = Utils.castView(view, R.id.iv_list, "field 'ivList'", ImageView.class);
    viewIvList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tallyTime, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tallyTime, "field 'tvTallyTime'", TextView.class);
    viewTvTallyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account rows are looked up only for clicks, which open the outgoing or incoming account
    // dialog.
    view = Utils.findRequiredView(source, R.id.ll_give_bank, "method 'onViewClicked'");
    viewLlGiveBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_bank, "method 'onViewClicked'");
    viewLlGetBank = view;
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
    BankTransferActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvComfirm = null;
    target.etMoney = null;
    target.tvGiveBank = null;
    target.tvBalance = null;
    target.tvGetBank = null;
    target.etRemark = null;
    target.tvBalanceget = null;
    target.ivList = null;
    target.tvTallyTime = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewIvList.setOnClickListener(null);
    viewIvList = null;
    viewTvTallyTime.setOnClickListener(null);
    viewTvTallyTime = null;
    viewLlGiveBank.setOnClickListener(null);
    viewLlGiveBank = null;
    viewLlGetBank.setOnClickListener(null);
    viewLlGetBank = null;
  }
}
