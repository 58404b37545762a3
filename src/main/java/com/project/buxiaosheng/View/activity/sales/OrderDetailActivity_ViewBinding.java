/*
 * Binds an OrderDetailActivity to its layout. The constructor finds and type-checks each required
 * view under source and stores it in the activity, and unbind later nulls those fields. Only the
 * back button, iv_back, gets a click handler, which forwards to the activity's
 * onViewClicked(View). The constructor has to run before the activity uses any bound field, and
 * unbind may be called once.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds OrderDetailActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The only clickable view tracked, kept so unbind can remove its listener.
   */
  private View viewIvBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_back throws IllegalStateException, and the message carries this field and
    // method text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before the library re-enables
    // clicks on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_search is bound as a field only; no click listener is attached to it here.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Ids such as tv_receiptType and tv_unitPrice use camel case. The layout must use exactly
    // these ids, or binding throws.
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receiptType, "field 'tvReceiptType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // llImgs is taken as a plain View with no type check.
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, since this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvList = null;
    target.tvCustomer = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.tvPrice = null;
    target.tvReceiptType = null;
    target.tvRemark = null;
    target.tvAttention = null;
    target.tvUnitPrice = null;
    target.tvTime = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvDrawerName = null;
    target.tvApprovalRemark = null;

    // Detaching the listener releases the activity it captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
