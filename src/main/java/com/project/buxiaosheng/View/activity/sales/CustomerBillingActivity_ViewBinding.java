/*
 * Connects a CustomerBillingActivity to its inflated layout. The constructor finds each required
 * view under source, checks it against the widget type of the matching activity field, and assigns
 * it there. Eight views also get a debounced click listener that passes the clicked view to
 * target.onViewClicked. Those eight are kept in this object's own fields so unbind can detach
 * their listeners later. unbind uses the target field as the marker of whether bindings are still
 * live: it clears that field first, then nulls the activity's view fields, then removes the
 * listeners.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds CustomerBillingActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class CustomerBillingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings were
   * already released, and unbind checks that before doing anything else.
   */
  private CustomerBillingActivity target;

  /**
   * These references to the clickable views exist only so unbind can remove their listeners; the
   * activity's own copies of the same views are nulled separately.
   */
  private View viewIvBack;
  private View viewIvAddItem;
  private View viewIvExpend;
  private View viewTvNext;
  private View viewIvMore;
  private View viewTvBank;
  private View viewTvBillType;
  /**
   * Holds the view with id R.id.id_7f08015f. It has a click handler but no activity field, so this
   * is the only reference kept to it.
   */
  private View view2131231071;

  @UiThread
  public CustomerBillingActivity_ViewBinding(final CustomerBillingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView throws an exception that quotes the field
    // and method description. A layout missing any of these ids therefore fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and uses the same field description to
    // report a wrong widget type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every click handler in this class calls the single onViewClicked, so that method must branch
    // on the View argument. The debouncing base class drops extra clicks that arrive before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expend, "field 'ivExpend' and method 'onViewClicked'");
    target.ivExpend = Utils.castView(view, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    viewIvExpend = view;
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
    // mRootView, and later llContact, are bound as plain View with no cast, so any widget type
    // under that id satisfies them.
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that need a field but no click handler.
    target.addItem = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'addItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    viewTvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onViewClicked'");
    target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    viewTvBillType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    target.tvCustomName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.etReceivable = Utils.findRequiredViewAsType(source, R.id.et_receivable, "field 'etReceivable'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // This view is looked up only for its click handler and no activity field receives it, which
    // is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.id_7f08015f, "method 'onViewClicked'");
    view2131231071 = view;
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
    // The activity is copied to a local before the field is cleared, so the steps below can still
    // reach it. Clearing the field first makes a second call fail the null check instead of
    // repeating the work.
    CustomerBillingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity object can outlive its view tree, so its view fields are nulled here. Any use
    // of these fields after unbind reads null.
    target.ivBack = null;
    target.ivAddItem = null;
    target.ivExpend = null;
    target.tvNext = null;
    target.mRootView = null;
    target.addItem = null;
    target.ivMore = null;
    target.tvBank = null;
    target.rvProducts = null;
    target.tvArrear = null;
    target.llNumber = null;
    target.etRemark = null;
    target.tvTitle = null;
    target.tvBillType = null;
    target.llContact = null;
    target.tvCustomName = null;
    target.tvPhone = null;
    target.tvContact = null;
    target.etTrimPrice = null;
    target.etReceivable = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.etDeposit = null;
    target.tvAttention = null;
    target.rvImgs = null;
    target.rvList = null;

    // Each anonymous listener holds a reference to target. Removing the listeners cuts that link
    // from the views back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewIvExpend.setOnClickListener(null);
    viewIvExpend = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvBank.setOnClickListener(null);
    viewTvBank = null;
    viewTvBillType.setOnClickListener(null);
    viewTvBillType = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
  }
}
