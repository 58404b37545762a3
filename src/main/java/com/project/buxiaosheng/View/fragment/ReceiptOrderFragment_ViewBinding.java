/*
 * Links ReceiptOrderFragment's annotated fields to views found under the given root, and routes
 * clicks on the save text and the account row to onViewClicked. The constructor finds each
 * required view by id and casts it to the field's type. unbind nulls those fields, removes the two
 * click listeners, and may run only once.
 */
package com.project.buxiaosheng.View.fragment;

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

public class ReceiptOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared.
   */
  private ReceiptOrderFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View saveView;

  private View bankView;

  @UiThread
  public ReceiptOrderFragment_ViewBinding(final ReceiptOrderFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error ButterKnife raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops a rapid repeat click, so one tap on save opens a single
    // confirmation.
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
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.tvArrearAfter = Utils.findRequiredViewAsType(source, R.id.tv_arrear_after, "field 'tvArrearAfter'", TextView.class);
    // Bound as a plain View with no cast, since only its visibility is used.
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    target.etTrimMoney = Utils.findRequiredViewAsType(source, R.id.et_trim_money, "field 'etTrimMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvNameType = null;
    target.etName = null;
    target.etMoney = null;
    target.ivPayIcon = null;
    target.llSelectBank = null;
    target.etRemark = null;
    target.tvArrear = null;
    target.tvPayType = null;
    target.tvTallyTime = null;
    target.tvArrearAfter = null;
    target.llTrimMoney = null;
    target.etTrimMoney = null;

    // Removing the listeners releases the views' reference to the fragment.
    saveView.setOnClickListener(null);
    saveView = null;
    bankView.setOnClickListener(null);
    bankView = null;
  }
}
