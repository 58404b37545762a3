/*
 * Attaches the views of a StockDemandProcessDetailActivity layout to the activity's fields and
 * sends iv_back clicks to its onViewClicked; unbind undoes both. The constructor does all lookups
 * against the given source view, so it must run before any field is used. Only iv_back gets a
 * listener, which is why only that view is kept in a field of its own. The target reference
 * doubles as the bound-state marker: unbind clears it first, and a second unbind throws.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StockDemandProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses this to detect a repeated call.
   */
  private StockDemandProcessDetailActivity target;

  /**
   * Holds the iv_back view so unbind can remove the click listener set on it.
   */
  private View view2131231078;

  @UiThread
  public StockDemandProcessDetailActivity_ViewBinding(final StockDemandProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The iv_back view is looked up once and then used for both the ivBack field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231078 = view;
    // The debouncing listener stops rapid repeat taps from calling onViewClicked several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining field receives the view with the matching id, cast to the field's declared
    // type; none of these views get listeners.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDesignate = Utils.findRequiredViewAsType(source, R.id.tv_designate, "field 'tvDesignate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalDemand = Utils.findRequiredViewAsType(source, R.id.tv_totalDemand, "field 'tvTotalDemand'", TextView.class);
    target.llDemandTotal = Utils.findRequiredViewAsType(source, R.id.ll_demand_total, "field 'llDemandTotal'", LinearLayout.class);
    target.llOutTotal = Utils.findRequiredViewAsType(source, R.id.ll_out_total, "field 'llOutTotal'", LinearLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDemandProcessDetailActivity target = this.target;
    // Calling unbind twice is rejected here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so an exception further down still leaves this binding
    // marked as unbound.
    this.target = null;

    // Each view reference on the activity is dropped, so code that touches them after unbind will
    // see null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvNameType = null;
    target.tvName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvDesignate = null;
    target.tvRemark = null;
    target.llLayout = null;
    target.rvList = null;
    target.tvTotalDemand = null;
    target.llDemandTotal = null;
    target.llOutTotal = null;
    target.tvProductName = null;

    // The listener is removed because it holds a reference to the activity through target.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
  }
}
