/*
 * Finds SimpleScheduleActivity's layout containers, schedule number and plan inputs, unit and
 * total text views, process list and add-process icon by id under one root view, and stores each
 * in the activity. Six clickable views, back, product name, product color, add-process, fast and
 * save, all route to the activity's single onViewClicked, which tells them apart by view id. Three
 * of them are also stored as fields, so the same view both shows data and handles taps. unbind
 * must be called once: it nulls every field and detaches all six listeners, and a second call
 * throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds SimpleScheduleActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class SimpleScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; the null value is how a repeated unbind is detected.
   */
  private SimpleScheduleActivity target;

  /**
   * This field and the five below keep the clickable views only so unbind can detach their
   * listeners; they are not exposed to the activity.
   */
  private View viewTvFast;

  private View viewIvAddProcess;

  private View viewTvSave;

  private View viewTvProductName;

  private View viewTvProductColor;

  private View viewIvBack;

  @UiThread
  public SimpleScheduleActivity_ViewBinding(SimpleScheduleActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleScheduleActivity_ViewBinding(final SimpleScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The root layout is stored on the activity as mRootView.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etScheduleNo = Utils.findRequiredViewAsType(source, R.id.et_schedule_no, "field 'etScheduleNo'", EditText.class);
    // Looked up once as a plain view and then cast, so the TextView stored in the field and the
    // view given the listener are the same object. The description names both uses for the
    // lookup's error message.
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onViewClicked'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    viewTvProductName = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // delivered, so a quick double tap on a product field is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound the same way as the product name: it is a field that is also clickable.
    view = Utils.findRequiredView(source, R.id.tv_product_color, "field 'tvProductColor' and method 'onViewClicked'");
    target.tvProductColor = Utils.castView(view, R.id.tv_product_color, "field 'tvProductColor'", TextView.class);
    viewTvProductColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These text and input views are found directly as their type because they take no taps.
    target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
    target.tvPlanUnit = Utils.findRequiredViewAsType(source, R.id.tv_plan_unit, "field 'tvPlanUnit'", TextView.class);
    target.etPlanGoods = Utils.findRequiredViewAsType(source, R.id.et_plan_goods, "field 'etPlanGoods'", EditText.class);
    target.etTagsNum = Utils.findRequiredViewAsType(source, R.id.et_tags_num, "field 'etTagsNum'", EditText.class);
    target.tvRealPlan = Utils.findRequiredViewAsType(source, R.id.tv_real_plan, "field 'tvRealPlan'", TextView.class);
    target.tvRealUnit = Utils.findRequiredViewAsType(source, R.id.tv_real_unit, "field 'tvRealUnit'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalOutput = Utils.findRequiredViewAsType(source, R.id.tv_total_output, "field 'tvTotalOutput'", TextView.class);
    target.tvTotalAttrition = Utils.findRequiredViewAsType(source, R.id.tv_total_attrition, "field 'tvTotalAttrition'", TextView.class);
    // The add-process icon is both a field on the activity and a click target.
    view = Utils.findRequiredView(source, R.id.iv_add_process, "field 'ivAddProcess' and method 'onViewClicked'");
    target.ivAddProcess = Utils.castView(view, R.id.iv_add_process, "field 'ivAddProcess'", ImageView.class);
    viewIvAddProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fast, save and back are looked up only for their taps and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_fast, "method 'onViewClicked'");
    viewTvFast = view;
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    SimpleScheduleActivity target = this.target;
    // A second unbind throws rather than failing on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, including the three that are also
    // clickable.
    target.llBottom = null;
    target.mRootView = null;
    target.tvTitle = null;
    target.etScheduleNo = null;
    target.tvProductName = null;
    target.tvProductColor = null;
    target.tvProductUnit = null;
    target.tvPlanUnit = null;
    target.etPlanGoods = null;
    target.etTagsNum = null;
    target.tvRealPlan = null;
    target.tvRealUnit = null;
    target.rvList = null;
    target.tvTotalOutput = null;
    target.tvTotalAttrition = null;
    target.ivAddProcess = null;

    // The listeners are detached in a different order than they were attached, which is harmless
    // because each view is handled independently.
    viewTvFast.setOnClickListener(null);
    viewTvFast = null;
    viewIvAddProcess.setOnClickListener(null);
    viewIvAddProcess = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvProductName.setOnClickListener(null);
    viewTvProductName = null;
    viewTvProductColor.setOnClickListener(null);
    viewTvProductColor = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
