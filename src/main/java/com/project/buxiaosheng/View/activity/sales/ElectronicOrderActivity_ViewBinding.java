/*
 * Binds ElectronicOrderActivity's fields to views in its layout and sends clicks on nine views to
 * target.onViewClicked. The constructor finds each required id under source, checks it against the
 * field's widget type, and stores it on the activity. Each clickable view is also kept in a field
 * here, so unbind can detach its debounced listener. Two of the clickable views, iv_add_product
 * and ll_tally, are bound only for clicks and have no activity field. unbind clears the target
 * marker first, then nulls the twenty activity fields, then removes the nine listeners.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ElectronicOrderActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class ElectronicOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ElectronicOrderActivity target;

  /**
   * These hold the clickable views only so their listeners can be removed in unbind.
   */
  private View viewIvBack;
  private View viewIvSearch;
  private View viewIvMore;
  private View viewTvNext;
  private View viewIvAddItem;
  /**
   * Named after the view id tv_contact_name, while the activity field it also fills is tvContact.
   */
  private View viewTvContactName;
  private View viewTvBillType;
  private View viewIvAddProduct;
  private View viewLlTally;

  @UiThread
  public ElectronicOrderActivity_ViewBinding(final ElectronicOrderActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar and root are bound as plain View, so any widget type under these ids is
    // accepted.
    target.mToolBar = Utils.findRequiredView(source, R.id.rl_toolbar, "field 'mToolBar'");
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    // If iv_back is missing from source, findRequiredView throws with the quoted field and method
    // names in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every handler calls the one onViewClicked, so that method has to branch on the View
    // argument. The debouncing base class drops clicks that arrive before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
    // tvCustomer is checked against AutoCompleteTextView, so a plain TextView under tv_customer
    // fails the bind.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // tvPhone is checked against EditText, so the widget under tv_phone must be an EditText or a
    // subclass of it.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The id is tv_contact_name but the field is tvContact; the description string reports the
    // field name if the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_contact_name, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact_name, "field 'tvContact'", TextView.class);
    viewTvContactName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.llTallyTime = Utils.findRequiredView(source, R.id.ll_tally_time, "field 'llTallyTime'");
    view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onViewClicked'");
    target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    viewTvBillType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up for clicks only, since the activity has no field for iv_add_product.
    view = Utils.findRequiredView(source, R.id.iv_add_product, "method 'onViewClicked'");
    viewIvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_tally likewise gets only a listener, while the separate ll_tally_time view above is
    // stored as llTallyTime and has no listener.
    view = Utils.findRequiredView(source, R.id.ll_tally, "method 'onViewClicked'");
    viewLlTally = view;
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
    // The local copy lets the steps below reach the activity after the field is cleared.
    ElectronicOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity's view fields all read null.
    target.mToolBar = null;
    target.mRootView = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.ivMore = null;
    target.tvNext = null;
    target.tvArrearPrice = null;
    target.tvCustomer = null;
    target.ivAddItem = null;
    target.rvList = null;
    target.tvPhone = null;
    target.etTrimPrice = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.tvTitle = null;
    target.tvContact = null;
    target.llContact = null;
    target.tvTallyTime = null;
    target.llTallyTime = null;
    target.tvBillType = null;

    // Removing each listener drops the reference it captured to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewTvContactName.setOnClickListener(null);
    viewTvContactName = null;
    viewTvBillType.setOnClickListener(null);
    viewTvBillType = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
    viewLlTally.setOnClickListener(null);
    viewLlTally = null;
  }
}
