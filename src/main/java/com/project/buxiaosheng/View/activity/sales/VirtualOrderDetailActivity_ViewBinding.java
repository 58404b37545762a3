/*
 * Wires VirtualOrderDetailActivity to its inflated layout. The constructor finds each bound id in
 * the source view, casts it to the field's type and stores it in the activity. It also attaches
 * click listeners to the back and more buttons that forward to onViewClicked. unbind later clears
 * those fields and listeners, and it can succeed only once per binding.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class VirtualOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as cleared.
   */
  private VirtualOrderDetailActivity target;

  /**
   * Kept so unbind can remove the back button's click listener after the activity field has been
   * nulled.
   */
  private View ivBackView;

  private View ivMoreView;

  @UiThread
  public VirtualOrderDetailActivity_ViewBinding(VirtualOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names when the id is absent, so each
    // id here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // llImgs and llApprovalRemark are declared as plain View, so they are assigned without a cast.
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawerName, "field 'tvDrawerName'", TextView.class);
    target.llApprovalRemark = Utils.findRequiredView(source, R.id.ll_approval_remark, "field 'llApprovalRemark'");
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
    // The more button follows the same pattern as back: a field, a kept reference for unbind, and
    // a forwarding listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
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
    VirtualOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCustomer = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.tvPrice = null;
    target.tvReceiptType = null;
    target.tvRemark = null;
    target.tvAttention = null;
    target.rvList = null;
    target.tvTime = null;
    target.ivSearch = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.tvContact = null;
    target.tvTotal = null;
    target.tvNumber = null;
    target.tvDrawerName = null;
    target.llApprovalRemark = null;
    target.tvApprovalRemark = null;
    target.ivMore = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
