/*
 * Connects a ClientReceiptFragment to its inflated layout. The constructor looks up fifteen views
 * by id and stores each one in the fragment's matching field. It also attaches click handlers to
 * three of those views, and all three forward to the fragment's single onViewClicked. Those three
 * views are kept in this object's own fields so that unbind can detach their listeners. unbind
 * undoes the constructor by clearing the fragment's fields and the listeners, and it may run only
 * once per binding.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ClientReceiptFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ClientReceiptFragment target;

  /**
   * Holds the select-type view so that unbind can remove its click listener; viewSave and
   * viewMakeTime serve the same role for their views.
   */
  private View viewSelectType;

  private View viewSave;

  private View viewMakeTime;

  @UiThread
  public ClientReceiptFragment_ViewBinding(final ClientReceiptFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is missing
    // from source, so the layout must contain every id used here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tv_arrears, "field 'tvArrears'", TextView.class);
    target.etReceiptMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'etReceiptMoney'", EditText.class);
    target.tvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'tvReceiptAccount'", TextView.class);
    // Clickable views are fetched as plain View first and then cast for the field, so the same
    // reference can carry the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewSelectType = view;
    // All three listeners pass the clicked view to the same onViewClicked, so the fragment tells
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llReceiveAccount = Utils.findRequiredViewAsType(source, R.id.ll_receive_account, "field 'llReceiveAccount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_make_time, "field 'tvMakeTime' and method 'onViewClicked'");
    target.tvMakeTime = Utils.castView(view, R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
    viewMakeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    // llTrimMoney and llImg are taken as plain View with no type cast.
    target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
    target.etTrimMoney = Utils.findRequiredViewAsType(source, R.id.et_trim_money, "field 'etTrimMoney'", EditText.class);
    target.llImg = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientReceiptFragment target = this.target;
    // A second unbind throws here instead of failing later on the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvArrears = null;
    target.etReceiptMoney = null;
    target.tvReceiptAccount = null;
    target.llSelectType = null;
    target.etRemark = null;
    target.llReceiveAccount = null;
    target.tvSave = null;
    target.tvMoney = null;
    target.tvMakeTime = null;
    target.tvChange = null;
    target.llTrimMoney = null;
    target.etTrimMoney = null;
    target.llImg = null;
    target.rvImg = null;

    // Listeners are removed through the views kept by this object, because the fragment's fields
    // were nulled just above.
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewMakeTime.setOnClickListener(null);
    viewMakeTime = null;
  }
}
