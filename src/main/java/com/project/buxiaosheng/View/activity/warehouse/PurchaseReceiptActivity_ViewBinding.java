/*
 * Connects a PurchaseReceiptActivity to its inflated layout: the constructor looks up each view by
 * id, stores it in the activity's fields and attaches click listeners, and unbind reverses that.
 * Every lookup uses the required variants, so a missing id or a view of the wrong class makes the
 * constructor throw rather than leave a null field. The five clickable views all call the same
 * target.onViewClicked with the clicked view, and each is kept in a private field here so unbind
 * can detach its listener. The constructor runs on the UI thread before the activity touches these
 * fields, and unbind may run only once after it.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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

/**
 * Binds PurchaseReceiptActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class PurchaseReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private PurchaseReceiptActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. ll_store_house has no activity
   * field, so viewLlStoreHouse is its only reference here.
   */
  private View viewIvBack;
  private View viewTvComfirm;
  private View viewLlSelectType;
  private View viewLlStoreHouse;
  private View viewLlExpend;

  @UiThread
  public PurchaseReceiptActivity_ViewBinding(final PurchaseReceiptActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception text when the view is missing, naming
    // both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views needed only as fields are looked up and cast in one step with findRequiredViewAsType.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWareHouse = Utils.findRequiredViewAsType(source, R.id.tv_ware_house, "field 'tvWareHouse'", TextView.class);
    target.etPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'etPay'", TextView.class);
    target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvArears = Utils.findRequiredViewAsType(source, R.id.tv_arears, "field 'tvArears'", TextView.class);
    target.etPayReal = Utils.findRequiredViewAsType(source, R.id.et_pay_real, "field 'etPayReal'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // The confirm view gets both a field and a click route, the same as iv_back.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etSupplierNum = Utils.findRequiredViewAsType(source, R.id.et_supplier_num, "field 'etSupplierNum'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.llViewExpend = Utils.findRequiredViewAsType(source, R.id.ll_view_expend, "field 'llViewExpend'", View.class);
    // ll_expend is typed as a plain View on the activity, so castView only checks that it is a
    // View.
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    target.llExpend = Utils.castView(view, R.id.ll_expend, "field 'llExpend'", View.class);
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mRootView'", View.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.rvImgsTop = Utils.findRequiredViewAsType(source, R.id.rv_imgs_top, "field 'rvImgsTop'", RecyclerView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", View.class);
    // ll_store_house is bound for its click alone, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.ll_store_house, "method 'onViewClicked'");
    viewLlStoreHouse = view;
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
    // The target is read into a local and the field is nulled first, so a second call fails with
    // IllegalStateException instead of clearing twice.
    PurchaseReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views once they are unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvWareHouse = null;
    target.etPay = null;
    target.etSupplier = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvReceiptType = null;
    target.tvContact = null;
    target.tvArears = null;
    target.etPayReal = null;
    target.rvList = null;
    target.tvTotalCount = null;
    target.tvComfirm = null;
    target.llSelectType = null;
    target.etRemark = null;
    target.etSupplierNum = null;
    target.rvImgs = null;
    target.tvTotalNum = null;
    target.ivExpend = null;
    target.tvExpend = null;
    target.llViewExpend = null;
    target.llExpend = null;
    target.mRootView = null;
    target.etTrimPrice = null;
    target.rvImgsTop = null;
    target.llAttention = null;
    target.tvAttention = null;
    target.llBottom = null;
    target.llImgs = null;

    // Each listener is removed before the reference is dropped, so the views stop calling back
    // into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewLlStoreHouse.setOnClickListener(null);
    viewLlStoreHouse = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
  }
}
