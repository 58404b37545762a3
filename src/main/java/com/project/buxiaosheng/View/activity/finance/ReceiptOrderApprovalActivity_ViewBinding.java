/*
 * Connects the approval screen's views to the fields of a ReceiptOrderApprovalActivity and sends
 * clicks on four of them to its onViewClicked method. The constructor finds each view in source by
 * id and casts it to the field's type. For the clickable views, it also keeps the View in a field
 * of its own so that unbind can remove the listener later. unbind clears every field and listener,
 * and it may run only once after construction.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ReceiptOrderApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the "already unbound" flag that unbind checks.
   */
  private ReceiptOrderApprovalActivity target;

  /**
   * Keeps the iv_back view so unbind can remove its click listener; the other three View fields do
   * the same for tv_save, ll_select_bank and tv_tally_time.
   */
  private View view2131231078;

  private View view2131232167;

  private View view2131231294;

  private View view2131232229;

  @UiThread
  public ReceiptOrderApprovalActivity_ViewBinding(final ReceiptOrderApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231078 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before it forwards to doClick, so a double tap on back or save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one call; views with no click handler need no
    // saved View field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131232167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tally_time, "field 'tvTallyTime' and method 'onViewClicked'");
    target.tvTallyTime = Utils.castView(view, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    view2131232229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderApprovalActivity target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on the saved views,
    // which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvNameType = null;
    target.etName = null;
    target.etMoney = null;
    target.ivPayIcon = null;
    target.tvPayType = null;
    target.llSelectBank = null;
    target.tvTallyTime = null;
    target.etRemark = null;

    // Listeners are removed through the saved View fields because the target's fields were already
    // nulled above.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131232167.setOnClickListener(null);
    view2131232167 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131232229.setOnClickListener(null);
    view2131232229 = null;
  }
}
