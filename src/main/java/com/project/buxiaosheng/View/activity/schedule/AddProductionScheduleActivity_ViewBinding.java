/*
 * Binds AddProductionScheduleActivity's fields by id and routes clicks on five views to its
 * onViewClicked. The constructor looks up each view in the source, assigns the activity's fields,
 * and sets click listeners. The binding keeps its own references to the five clickable views, so
 * unbind can remove their listeners even for iv_back, tv_add_color and tv_save, which have no
 * field in the activity. The source must already contain every id, and unbind works only once.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds AddProductionScheduleActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class AddProductionScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private AddProductionScheduleActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvFactory;

  private View viewTvProduct;

  private View viewTvAddColor;

  private View viewTvSave;

  @UiThread
  public AddProductionScheduleActivity_ViewBinding(AddProductionScheduleActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductionScheduleActivity_ViewBinding(final AddProductionScheduleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_order_no, "field 'etOrderNo'", EditText.class);
    // tv_factory is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    viewTvFactory = view;
    // Each listener is ButterKnife's debouncing kind, which ignores a repeat click that comes in
    // right after one it just handled, so a double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRequirements = Utils.findRequiredViewAsType(source, R.id.et_requirements, "field 'etRequirements'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", View.class);
    // iv_back has no field in the activity, so it is only looked up for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_color, "method 'onViewClicked'");
    viewTvAddColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    AddProductionScheduleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer holds views after unbind.
    target.tvTitle = null;
    target.etOrderNo = null;
    target.tvFactory = null;
    target.tvProduct = null;
    target.etRequirements = null;
    target.etRemark = null;
    target.rvList = null;
    target.rootView = null;

    // Listeners are removed before the references are dropped, so the views stop calling the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFactory.setOnClickListener(null);
    viewTvFactory = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewTvAddColor.setOnClickListener(null);
    viewTvAddColor = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
