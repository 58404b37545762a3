/*
 * Connects an ElectronicVirtualOrderActivity to its layout. The constructor finds each required
 * view under source, assigns the activity's fields, and hooks six clickable views to the
 * activity's one onViewClicked(View). Views are looked up in the order written, so the first
 * missing id or wrong type throws IllegalStateException and leaves every field after it unset.
 * unbind nulls each field the constructor set and removes the six listeners; it may run only once.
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
 * Binds ElectronicVirtualOrderActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class ElectronicVirtualOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here makes a repeated unbind throw.
   */
  private ElectronicVirtualOrderActivity target;

  /**
   * Held apart from the activity's fields so unbind can detach listeners. iv_add_product has no
   * activity field and is reachable only through viewIvAddProduct.
   */
  private View viewIvBack;
  private View viewIvSearch;
  private View viewIvAddItem;
  private View viewTvNext;
  private View viewTvContact;
  private View viewIvAddProduct;

  @UiThread
  public ElectronicVirtualOrderActivity_ViewBinding(final ElectronicVirtualOrderActivity target, View source) {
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
    // iv_search gets both an activity field and a click listener here.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'tvCountTotal'", TextView.class);
    // et_name is checked to be an AutoCompleteTextView, so a plain EditText with that id in the
    // layout makes binding throw.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    // The field named tvPhone holds the EditText with id et_phone. The cast class, not the field
    // name, decides what the layout must contain.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'tvPhone'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llContact, and mRootView below, are taken as plain View with no type check, so any view
    // class with that id is accepted.
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.etHouseAttention = Utils.findRequiredViewAsType(source, R.id.et_house_attention, "field 'etHouseAttention'", EditText.class);
    // This view gets a listener but no activity field. onViewClicked still receives it as p0.
    view = Utils.findRequiredView(source, R.id.iv_add_product, "method 'onViewClicked'");
    viewIvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked has to branch on p0's id.
        // Debouncing drops a click that lands before the previous one's re-enable.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicVirtualOrderActivity target = this.target;
    // Thrown on a second call, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's fields are null, so code running after unbind must not
    // touch them.
    target.ivBack = null;
    target.ivSearch = null;
    target.tvTitle = null;
    target.rvList = null;
    target.ivAddItem = null;
    target.etTotal = null;
    target.tvCountTotal = null;
    target.etName = null;
    target.tvPhone = null;
    target.rvImgs = null;
    target.etRemark = null;
    target.tvReceivable = null;
    target.tvNext = null;
    target.llContact = null;
    target.tvContact = null;
    target.mRootView = null;
    target.etHouseAttention = null;

    // Removing the listeners drops each view's reference to the activity captured by its listener.
    // viewIvAddProduct needs this too, even though it has no activity field.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
  }
}
