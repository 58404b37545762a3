/*
 * Looks up the views of the quality-inspection entry screen and assigns them to
 * AddQualityInspectionActivity's fields: the remark and result inputs, the product and warehouse
 * rows, the color and image lists, the add-color icon, the finish and temporary-save buttons, the
 * product name, the root view and the title. Six views forward their clicks to the one
 * onViewClicked(View) handler, among them the back text, which has no field. That handler must
 * tell the select-product, select-warehouse, add-color, finish, temporary and back clicks apart by
 * the clicked view. Build the binding only after the layout is inflated, because every lookup is
 * required and fails at once when an id is missing. unbind() reverses both halves, nulling the
 * activity's fields and removing each listener.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds AddQualityInspectionActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class AddQualityInspectionActivity_ViewBinding implements Unbinder {
  private AddQualityInspectionActivity target;

  /**
   * One private reference per clickable view. unbind() needs them because viewTvBack has no
   * matching activity field, and the other fields are nulled on the activity before the listeners
   * are removed.
   */
  private View viewTvTemporary;
  private View viewLlSelectHouse;
  private View viewLlSelectProduct;
  private View viewIvAddColor;
  private View viewTvFinish;
  private View viewTvBack;

  @UiThread
  public AddQualityInspectionActivity_ViewBinding(final AddQualityInspectionActivity target, View source) {
    this.target = target;

    View view;
    target.etQualityRemark = Utils.findRequiredViewAsType(source, R.id.et_quality_remark, "field 'etQualityRemark'", EditText.class);
    target.etQualityResult = Utils.findRequiredViewAsType(source, R.id.et_quality_result, "field 'etQualityResult'", EditText.class);
    // A view that is both a field and a click target is found once with findRequiredView, then
    // castView checks its type; a mismatch fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.ll_select_product, "field 'llSelectProduct' and method 'onViewClicked'");
    target.llSelectProduct = Utils.castView(view, R.id.ll_select_product, "field 'llSelectProduct'", LinearLayout.class);
    viewLlSelectProduct = view;
    // Every listener captures the final target parameter, so each clickable view keeps the
    // activity reachable until unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_color, "field 'ivAddColor' and method 'onViewClicked'");
    target.ivAddColor = Utils.castView(view, R.id.iv_add_color, "field 'ivAddColor'", ImageView.class);
    viewIvAddColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_house, "field 'llSelectHouse' and method 'onViewClicked'");
    target.llSelectHouse = Utils.castView(view, R.id.ll_select_house, "field 'llSelectHouse'", LinearLayout.class);
    viewLlSelectHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temporary, "field 'tvTemporary' and method 'onViewClicked'");
    target.tvTemporary = Utils.castView(view, R.id.tv_temporary, "field 'tvTemporary'", TextView.class);
    viewTvTemporary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back text is bound only for its click, so it gets no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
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
    AddQualityInspectionActivity target = this.target;
    // Calling unbind() twice throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQualityRemark = null;
    target.etQualityResult = null;
    target.llSelectProduct = null;
    target.tvHouse = null;
    target.rvColor = null;
    target.rvImgs = null;
    target.ivAddColor = null;
    target.llSelectHouse = null;
    target.tvFinish = null;
    target.tvTemporary = null;
    target.tvProductName = null;
    target.mRootView = null;
    target.tvTitle = null;

    // Listeners are removed in field-declaration order, not in the order they were attached, and
    // the order has no effect.
    viewTvTemporary.setOnClickListener(null);
    viewTvTemporary = null;
    viewLlSelectHouse.setOnClickListener(null);
    viewLlSelectHouse = null;
    viewLlSelectProduct.setOnClickListener(null);
    viewLlSelectProduct = null;
    viewIvAddColor.setOnClickListener(null);
    viewIvAddColor = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
