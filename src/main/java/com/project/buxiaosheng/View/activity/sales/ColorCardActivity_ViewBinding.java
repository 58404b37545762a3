/*
 * Butter Knife binding for ColorCardActivity. The constructor looks up each required view by id,
 * checks its type and stores it in the matching activity field. It also gives four clickable views
 * a debounced listener that forwards to onViewClicked, keeping a reference to each so unbind can
 * remove the listeners and clear every field.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ColorCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  private ColorCardActivity target;

  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvBottom;

  private View viewIvAddProduct;

  @UiThread
  public ColorCardActivity_ViewBinding(final ColorCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id; castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handler are looked up and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    viewTvBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", AutoCompleteTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rvProdutList = Utils.findRequiredViewAsType(source, R.id.rv_produt_list, "field 'rvProdutList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    viewIvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorCardActivity target = this.target;
    // Guards against a second unbind; the target is cleared before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvBottom = null;
    target.tvClientName = null;
    target.tvPhone = null;
    target.rvProdutList = null;
    target.ivAddProduct = null;
    target.rvImgs = null;
    target.etRemark = null;

    // The listeners are removed so the views no longer refer to the activity through them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvBottom.setOnClickListener(null);
    viewTvBottom = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
  }
}
