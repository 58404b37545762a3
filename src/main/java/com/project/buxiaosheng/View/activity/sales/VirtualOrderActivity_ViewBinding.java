/*
 * Wires a VirtualOrderActivity to its layout. The constructor finds each required view under
 * source, checks its class where a type is given, stores it in the activity, and attaches click
 * listeners to eight views that all forward to onViewClicked(View). Lookups run in the order
 * shown, so the first missing id throws IllegalStateException and the fields after it stay null.
 * unbind, callable once, nulls the activity's fields and then strips the eight listeners kept in
 * this object.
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
 * Binds VirtualOrderActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class VirtualOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings were already released.
   */
  private VirtualOrderActivity target;

  /**
   * Kept so unbind can detach listeners after the activity's fields are null. viewIvAddProduct is
   * the only one with no matching activity field.
   */
  private View viewIvAddItem;
  private View viewIvBack;
  private View viewIvMore;
  private View viewIvSearch;
  private View viewTvContact;
  private View viewTvReceiptType;
  private View viewTvNext;
  private View viewIvAddProduct;

  @UiThread
  public VirtualOrderActivity_ViewBinding(final VirtualOrderActivity target, View source) {
    this.target = target;

    View view;
    // llContact is taken as a plain View with no type check.
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    // There is no castView here, so ivMore receives the found View unchecked. The field accepts a
    // plain View, and any view class at iv_more passes.
    target.ivMore = view;
    viewIvMore = view;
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
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'tvCountTotal'", TextView.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    // et_deposit must be an EditText, or binding throws.
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.etHouseAttention = Utils.findRequiredViewAsType(source, R.id.et_house_attention, "field 'etHouseAttention'", EditText.class);
    // et_name must be an AutoCompleteTextView, not just an EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receipt_type, "field 'tvReceiptType' and method 'onViewClicked'");
    target.tvReceiptType = Utils.castView(view, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    viewTvReceiptType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named tvPhone holds the EditText with id tv_phone. castView checks the class, not
    // the name.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    // iv_add_product gets a listener but no field, so the activity sees it only as p0.
    view = Utils.findRequiredView(source, R.id.iv_add_product, "method 'onViewClicked'");
    viewIvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners share onViewClicked, so it has to branch on p0's id. Debouncing
        // drops a click that lands before the previous one's re-enable post.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualOrderActivity target = this.target;
    // A second unbind throws here, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's fields are null, so code after unbind must not read them.
    target.llContact = null;
    target.ivAddItem = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivSearch = null;
    target.rvList = null;
    target.tvCountTotal = null;
    target.etTotal = null;
    target.tvReceivable = null;
    target.etDeposit = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.etHouseAttention = null;
    target.etName = null;
    target.tvContact = null;
    target.tvReceiptType = null;
    target.tvPhone = null;
    target.tvNext = null;
    target.tvTitle = null;
    target.mRootView = null;

    // Each listener captured the activity, so clearing it drops the view's reference back to the
    // activity. viewIvMore is cleared like the others, though it was never cast.
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvReceiptType.setOnClickListener(null);
    viewTvReceiptType = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
  }
}
