/*
 * Connects a ProductionReceiptActivity to its layout's views and later tears that link down. The
 * constructor fills nineteen activity fields from the source view, including text labels, the
 * order number, price and remark inputs, two lists and an image container. It also gives five
 * views click listeners, all sending their clicks to the activity's onViewClicked. unbind nulls
 * those fields, detaches the listeners, and throws if it has already been run.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class ProductionReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which is how a repeated unbind is detected.
   */
  private ProductionReceiptActivity target;

  /**
   * Each view with a listener is remembered here, since the activity fields are cleared before the
   * listeners are removed.
   */
  private View viewIvSearch;

  private View viewTvHouse;

  private View viewTvPayType;

  private View viewTvComfirm;

  private View viewBack;

  /**
   * Must be called on the UI thread after the layout holding all these ids has been inflated into
   * source.
   */
  @UiThread
  public ProductionReceiptActivity_ViewBinding(final ProductionReceiptActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The search icon uses the id ivSearch as written, unlike the underscore style of the other
    // ids. It is bound both as an ImageView field and as a click target.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvCompelete = Utils.findRequiredViewAsType(source, R.id.tv_compelete, "field 'tvCompelete'", TextView.class);
    target.tvUncompelete = Utils.findRequiredViewAsType(source, R.id.tv_uncompelete, "field 'tvUncompelete'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    // The house label is clickable and is also kept as a field, so the activity can set its text.
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
    viewTvHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two RecyclerViews are bound, rv_list and rv_imgs. They are told apart only by id, and any
    // adapter setup happens in the activity.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvReceivableAmount = Utils.findRequiredViewAsType(source, R.id.tv_receivable_amount, "field 'tvReceivableAmount'", TextView.class);
    // The two price inputs are EditTexts, while the receivable and arrears amounts are TextViews.
    // Only the two inputs can be edited through these bindings.
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.etPaidPrice = Utils.findRequiredViewAsType(source, R.id.et_paid_price, "field 'etPaidPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    viewTvPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArrearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrears_price, "field 'tvArrearsPrice'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // Bound as a LinearLayout. A different container class at ll_img would fail the type check
    // here.
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Unlike the other two bindings, tv_comfirm here is also kept as an activity field, so the
    // activity can change the button itself.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field and is used only as a click source that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, as required by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductionReceiptActivity target = this.target;
    // A second call finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the activity no longer refers to these views.
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvProduct = null;
    target.tvDemand = null;
    target.tvCompelete = null;
    target.tvUncompelete = null;
    target.tvFactory = null;
    target.etOrderNo = null;
    target.tvHouse = null;
    target.rvList = null;
    target.tvReceivableAmount = null;
    target.etTrimPrice = null;
    target.etPaidPrice = null;
    target.tvPayType = null;
    target.tvArrearsPrice = null;
    target.rvImgs = null;
    target.llImg = null;
    target.etRemark = null;
    target.tvComfirm = null;

    // Each listener is removed before its reference is dropped. Nulling first would leave no way
    // to reach the view and detach its listener.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvHouse.setOnClickListener(null);
    viewTvHouse = null;
    viewTvPayType.setOnClickListener(null);
    viewTvPayType = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
