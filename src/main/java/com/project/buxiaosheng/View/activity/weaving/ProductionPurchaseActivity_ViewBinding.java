/*
 * Connects a ProductionPurchaseActivity to the views of its layout and later releases them. The
 * constructor looks up each required view by id and stores it in the activity's fields. It also
 * attaches click listeners to four views, and every one of them forwards to the activity's single
 * onViewClicked handler. unbind reverses this: it clears the fields, removes the listeners, and
 * may be called only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, after which a second unbind call fails.
   */
  private ProductionPurchaseActivity target;

  /**
   * Views that have click listeners are also kept here, because unbind needs them to detach the
   * listeners. The activity fields for those views are cleared before that point.
   */
  private View viewTvFactory;

  private View viewTvMember;

  private View viewBack;

  private View viewTvComfirm;

  /**
   * Runs on the UI thread, and should run after the layout containing these ids has been inflated
   * into source.
   */
  @UiThread
  public ProductionPurchaseActivity_ViewBinding(final ProductionPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing from source or
    // the view has a different type. The quoted description is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvCompelete = Utils.findRequiredViewAsType(source, R.id.tv_compelete, "field 'tvCompelete'", TextView.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    // tv_factory is both a field and a click target. It is fetched once as a plain View, then cast
    // for the field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    viewTvFactory = view;
    // Debounced so that rapid repeated taps do not reach the handler twice. The activity tells the
    // four click sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    viewTvMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Stored as a plain View with no cast, so ll_container may be any view type.
    target.mRootView = Utils.findRequiredView(source, R.id.ll_container, "field 'mRootView'");
    // back and tv_comfirm only take clicks and have no activity field, so their views are kept
    // only in this binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    viewTvComfirm = view;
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
    ProductionPurchaseActivity target = this.target;
    // Reading the target and then nulling it makes unbind fail fast on a repeated call, before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProduct = null;
    target.rvList = null;
    target.tvDemand = null;
    target.tvCompelete = null;
    target.tvNeed = null;
    target.tvFactory = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvMember = null;
    target.etRemark = null;
    target.mRootView = null;

    // Removing the listeners drops the anonymous classes that capture the activity. This stops the
    // views from keeping the activity reachable.
    viewTvFactory.setOnClickListener(null);
    viewTvFactory = null;
    viewTvMember.setOnClickListener(null);
    viewTvMember = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
