/*
 * Binds the billing screen's views from an inflated layout into the fields of a BillingActivity
 * and routes seven clickable views to its single onViewClicked handler. The constructor looks up
 * each view by resource ID, assigns it to the activity field, and for clickable views also keeps a
 * private reference and attaches a listener. unbind reverses both steps: it clears the activity
 * fields, then detaches each stored listener. The two calls must happen in that order, and unbind
 * may run only once per binding.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class BillingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private BillingActivity target;

  /**
   * Each clickable view is also held here, apart from the activity field, so unbind can still
   * reach it to remove its listener after the activity fields have been nulled.
   */
  private View viewIvBack;

  private View viewIvAddItem;

  private View viewLlSelectReceiptType;

  private View viewLlExpand;

  private View viewTvNext;

  private View viewTvBillType;

  private View viewIvMore;

  @UiThread
  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and the quoted text names the field and
    // method in that error message; castView then checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked once; the handler tells the sources
    // apart by v's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field rvKaidan is filled from the rv_qrcode_list view, so the layout ID and the field
    // name differ.
    target.rvKaidan = Utils.findRequiredViewAsType(source, R.id.rv_qrcode_list, "field 'rvKaidan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Although its name starts with et, this field is bound as a TextView, so the activity cannot
    // use EditText-only members on it without a cast; etArrears below works the same way.
    target.etCustomName = Utils.findRequiredViewAsType(source, R.id.et_custom_name, "field 'etCustomName'", TextView.class);
    target.tvCustomPhone = Utils.findRequiredViewAsType(source, R.id.tv_custom_phone, "field 'tvCustomPhone'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etPreMoney = Utils.findRequiredViewAsType(source, R.id.et_pre_money, "field 'etPreMoney'", EditText.class);
    target.etAdjustMoney = Utils.findRequiredViewAsType(source, R.id.et_adjust_money, "field 'etAdjustMoney'", EditText.class);
    target.etArrears = Utils.findRequiredViewAsType(source, R.id.et_arrears, "field 'etArrears'", TextView.class);
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceipt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_receipt_type, "field 'llSelectReceiptType' and method 'onViewClicked'");
    target.llSelectReceiptType = Utils.castView(view, R.id.ll_select_receipt_type, "field 'llSelectReceiptType'", LinearLayout.class);
    viewLlSelectReceiptType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llExpandLayout = Utils.findRequiredViewAsType(source, R.id.ll_expand_layout, "field 'llExpandLayout'", LinearLayout.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onViewClicked'");
    target.llExpand = Utils.castView(view, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    viewLlExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root view and addItem are bound as plain View, with no type check.
    target.mRootView = Utils.findRequiredView(source, R.id.ll_root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onViewClicked'");
    target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    viewTvBillType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.addItem = Utils.findRequiredView(source, R.id.item_add_customer, "field 'addItem'");
    // ivMore is stored without castView, so any view type with this ID is accepted.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = view;
    viewIvMore = view;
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
    // Reads target into a local before nulling the field, so the activity fields can still be
    // cleared after the guard marks the binding as used.
    BillingActivity target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvKaidan = null;
    target.ivAddItem = null;
    target.etCustomName = null;
    target.tvCustomPhone = null;
    target.etMoney = null;
    target.etPreMoney = null;
    target.etAdjustMoney = null;
    target.etArrears = null;
    target.tvReceipt = null;
    target.llSelectReceiptType = null;
    target.etRemark = null;
    target.llExpandLayout = null;
    target.tvExpand = null;
    target.llExpand = null;
    target.ivExpand = null;
    target.tvNext = null;
    target.mRootView = null;
    target.tvBillType = null;
    target.rvImgs = null;
    target.tvContact = null;
    target.addItem = null;
    target.ivMore = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewLlSelectReceiptType.setOnClickListener(null);
    viewLlSelectReceiptType = null;
    viewLlExpand.setOnClickListener(null);
    viewLlExpand = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvBillType.setOnClickListener(null);
    viewTvBillType = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
