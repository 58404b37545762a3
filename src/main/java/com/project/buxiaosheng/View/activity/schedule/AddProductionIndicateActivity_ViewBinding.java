/*
 * Connects AddProductionIndicateActivity to its layout: the constructor looks up each required
 * view by id, fills the annotated fields, and attaches click listeners that forward the back,
 * factory, assignee, add-product and submit views to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and can run only once.
 */
package com.project.buxiaosheng.View.activity.schedule;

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

public class AddProductionIndicateActivity_ViewBinding implements Unbinder {
  private AddProductionIndicateActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewFactory;

  private View viewAssign;

  private View viewAddProduct;

  private View viewSubmit;

  @UiThread
  public AddProductionIndicateActivity_ViewBinding(final AddProductionIndicateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    // Views that are both a field and a click target are looked up once, then cast to the field's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    viewFactory = view;
    // DebouncingOnClickListener drops further clicks that arrive while one is still being
    // dispatched, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assign, "field 'tvAssign' and method 'onViewClicked'");
    target.tvAssign = Utils.castView(view, R.id.tv_assign, "field 'tvAssign'", TextView.class);
    viewAssign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRequirements = Utils.findRequiredViewAsType(source, R.id.et_requirements, "field 'etRequirements'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // Button-only views are bound for clicks but not assigned to fields.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_product, "method 'onViewClicked'");
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    AddProductionIndicateActivity target = this.target;
    // A second unbind fails fast instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOrderNo = null;
    target.tvFactory = null;
    target.tvAssign = null;
    target.etRequirements = null;
    target.rvList = null;
    target.etRemark = null;
    target.rvImgs = null;

    // Removing the listeners drops their references to the activity.
    viewFactory.setOnClickListener(null);
    viewFactory = null;
    viewAssign.setOnClickListener(null);
    viewAssign = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
