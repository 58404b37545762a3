/*
 * Wires the activity's view fields and click handling from the inflated layout and undoes that
 * wiring in unbind. The constructor looks up each required view by id and casts it to the field's
 * type. Five clickable views (back, product, colour, customer and the ll_expend row) get
 * debouncing listeners that forward to onViewClicked. Those views are also kept in private fields
 * so unbind can detach their listeners after the activity's fields are nulled. unbind works once:
 * a second call throws because target is already null.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class HistoryPriceActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; a null value marks the binding as already
   * cleared.
   */
  private HistoryPriceActivity target;

  /**
   * Held separately from target.ivBack because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  private View viewIvBack;

  private View viewTvProduct;

  private View viewTvColor;

  private View viewTvCustomer;

  @UiThread
  public HistoryPriceActivity_ViewBinding(final HistoryPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, which hands
    // the view to the activity's single click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTitle has no click binding, so only the typed lookup is needed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    viewTvColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.expendView = Utils.findRequiredView(source, R.id.expendView, "field 'expendView'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // ll_expend has no field in the activity; it is bound only for its click, so this binding's
    // expandView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.ll_expend, "method 'onViewClicked'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only holder of the ll_expend view, needed so unbind can remove its listener.
   */
  private View expandView;

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local and clear the field first, so a repeated unbind is detected by the null
    // check.
    HistoryPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvProduct = null;
    target.tvColor = null;
    target.tvCustomer = null;
    target.rvList = null;
    target.tvMaxPrice = null;
    target.tvMinPrice = null;
    target.mRootView = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.expendView = null;
    target.etSearch = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewTvColor.setOnClickListener(null);
    viewTvColor = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    expandView.setOnClickListener(null);
    expandView = null;
  }
}
