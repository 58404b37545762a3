/*
 * Wires AddPlanningActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's fields, and attaches a click listener to six views that forwards
 * every click to onViewClicked. The clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners and release them along with the activity's view references.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class AddPlanningActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private AddPlanningActivity target;

  /**
   * Each of these fields holds one clickable view, e.g. view2131231078 holds rl_back, so unbind
   * can remove its listener later.
   */
  private View view2131231078;

  private View view2131231138;

  private View view2131231979;

  private View view2131231250;

  private View view2131231249;

  private View view2131231070;

  /**
   * Runs on the UI thread; source is the view tree in which every id is looked up.
   */
  @UiThread
  public AddPlanningActivity_ViewBinding(final AddPlanningActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field description, if the id is missing from the
    // layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_search is both stored in an activity field and made clickable, so it is fetched once and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231138 = view;
    // The debouncing listener ignores clicks that follow too quickly on one another, then calls
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlanningName = Utils.findRequiredViewAsType(source, R.id.et_planning_name, "field 'etPlanningName'", EditText.class);
    target.tvLinkProduct = Utils.findRequiredViewAsType(source, R.id.tv_link_product, "field 'tvLinkProduct'", TextView.class);
    target.tvLinkColor = Utils.findRequiredViewAsType(source, R.id.tv_link_color, "field 'tvLinkColor'", TextView.class);
    target.tvDemandNeed = Utils.findRequiredViewAsType(source, R.id.tv_demand_need, "field 'tvDemandNeed'", TextView.class);
    target.ivProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'ivProcess'", ImageView.class);
    target.tvAttrition = Utils.findRequiredViewAsType(source, R.id.tv_attrition, "field 'tvAttrition'", TextView.class);
    target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tvOutput'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvDemandUnit = Utils.findRequiredViewAsType(source, R.id.tv_demand_unit, "field 'tvDemandUnit'", TextView.class);
    // rl_back and the remaining click-only views are not stored in the activity, only in this
    // object.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'onViewClicked'");
    view2131231979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_product, "method 'onViewClicked'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_color, "method 'onViewClicked'");
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onViewClicked'");
    view2131231070 = view;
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
    AddPlanningActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding views after unbinding.
    target.tvTitle = null;
    target.ivSearch = null;
    target.etPlanningName = null;
    target.tvLinkProduct = null;
    target.tvLinkColor = null;
    target.tvDemandNeed = null;
    target.ivProcess = null;
    target.tvAttrition = null;
    target.tvOutput = null;
    target.rvList = null;
    target.tvDemandUnit = null;

    // Listeners are removed before the stored views are dropped, so the views no longer reference
    // the activity.
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231979.setOnClickListener(null);
    view2131231979 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
  }
}
