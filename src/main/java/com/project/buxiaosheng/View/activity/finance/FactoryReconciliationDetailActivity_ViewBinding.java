/*
 * Connects FactoryReconciliationDetailActivity's annotated fields to the views inside a given
 * source view, wires the back button's click, and undoes both in unbind. The constructor looks up
 * every view by id and assigns it to the target, keeping the back view so its listener can be
 * removed later. unbind nulls the stored target reference first, so a second call fails, then
 * clears each field and the listener.
 */
package com.project.buxiaosheng.View.activity.finance;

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

public class FactoryReconciliationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FactoryReconciliationDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View backView;

  /**
   * Each lookup uses a ButterKnife required-view helper, which throws with the quoted field
   * description if the id is absent from source. A layout that drops one of these ids therefore
   * fails here, at binding time, rather than later.
   */
  @UiThread
  public FactoryReconciliationDetailActivity_ViewBinding(FactoryReconciliationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Clicks go through a debouncing listener that forwards to target.onViewClicked, so rapid
    // repeated taps are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCopewithPrice = Utils.findRequiredViewAsType(source, R.id.tv_copewith_price, "field 'tvCopewithPrice'", TextView.class);
    target.tvRealpayPrice = Utils.findRequiredViewAsType(source, R.id.tv_realpay_price, "field 'tvRealpayPrice'", TextView.class);
    target.tvArrearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrears_price, "field 'tvArrearsPrice'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvFactoryno = Utils.findRequiredViewAsType(source, R.id.tv_factoryno, "field 'tvFactoryno'", TextView.class);
    target.tvProvideNo = Utils.findRequiredViewAsType(source, R.id.tv_provide_no, "field 'tvProvideNo'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvProvideName = Utils.findRequiredViewAsType(source, R.id.tv_provide_name, "field 'tvProvideName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trim_price, "field 'tvTrimPrice'", TextView.class);
    // llImgs is declared as a plain View, so it is looked up without a type cast.
    target.llImgs = Utils.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryReconciliationDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvOrderNo = null;
    target.tvCopewithPrice = null;
    target.tvRealpayPrice = null;
    target.tvArrearsPrice = null;
    target.tvBankName = null;
    target.tvHouse = null;
    target.tvFactoryno = null;
    target.tvProvideNo = null;
    target.tvFactoryName = null;
    target.tvProvideName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.rvList = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.tvTrimPrice = null;
    target.llImgs = null;
    target.rvImgs = null;
    target.tvApprovalRemark = null;

    // Detaching the listener drops the anonymous listener's hold on the target activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
