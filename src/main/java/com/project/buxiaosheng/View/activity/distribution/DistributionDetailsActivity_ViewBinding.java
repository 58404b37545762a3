/*
 * Binds every view field of DistributionDetailsActivity from its layout, and routes clicks on the
 * back button, the demand link and the print icon to the single onViewClicked(View). The
 * constructor fills the fields in layout-id order and throws on any missing id. The three
 * clickable views are also kept in private fields, so unbind can detach their listeners after
 * nulling the activity's fields. unbind may run only once.
 */
package com.project.buxiaosheng.View.activity.distribution;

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

public class DistributionDetailsActivity_ViewBinding implements Unbinder {
  private DistributionDetailsActivity target;

  /**
   * These three saved views exist only so unbind can remove their listeners; views without click
   * handling are not kept here.
   */
  private View ivBackView;

  private View tvDistributionDemandView;

  private View ivSearchView;

  @UiThread
  public DistributionDetailsActivity_ViewBinding(final DistributionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the layout lacks
    // this id, so renaming an id in the layout breaks binding at construction time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view itself is passed on, because onViewClicked switches on view.getId() to
    // choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are found and cast in one step; a missing id or wrong type throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tvDrawerName, "field 'tvDrawerName'", TextView.class);
    target.tvAssignName = Utils.findRequiredViewAsType(source, R.id.tvAssignName, "field 'tvAssignName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tvHouseNum, "field 'tvHouseNum'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tvProductNum, "field 'tvProductNum'", TextView.class);
    target.tvBatchNum = Utils.findRequiredViewAsType(source, R.id.tvBatchNum, "field 'tvBatchNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The demand link shares the same handler; its GONE or VISIBLE state is set by the activity,
    // not by this binding.
    view = Utils.findRequiredView(source, R.id.tvDistributionDemand, "field 'tvDistributionDemand' and method 'onViewClicked'");
    target.tvDistributionDemand = Utils.castView(view, R.id.tvDistributionDemand, "field 'tvDistributionDemand'", TextView.class);
    tvDistributionDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The print icon also shares onViewClicked. Clicks reach it only while the activity makes the
    // icon visible, since it is hidden in initViews.
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionDetailsActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, which is why code in the activity that runs after unbind, such
    // as late network callbacks, must not rely on these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvDrawerName = null;
    target.tvAssignName = null;
    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvCustomerName = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.tvHouseNum = null;
    target.tvProductNum = null;
    target.tvBatchNum = null;
    target.tvTotal = null;
    target.tvNumber = null;
    target.rvList = null;
    target.tvDistributionDemand = null;
    target.ivSearch = null;

    // Listeners are removed through the saved views, since the activity fields above have already
    // been cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDistributionDemandView.setOnClickListener(null);
    tvDistributionDemandView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
