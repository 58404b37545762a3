/*
 * Binds all of WeavDyeDemandFragment's form views from the inflated layout. It wraps the seven
 * clickable ones in debouncing listeners that call onViewClicked with the tapped view, and unbind
 * undoes all of it. The clickable views are looked up once as plain Views, cast into the
 * fragment's fields and also kept here, so their listeners can be removed after the fragment's
 * fields are nulled. unbind may be called only once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class WeavDyeDemandFragment_ViewBinding implements Unbinder {
  private WeavDyeDemandFragment target;

  /**
   * Each of these fields holds one clickable view, from tvSave down to llSelectFormula, so unbind
   * can remove its listener.
   */
  private View viewTvSave;

  private View viewLlSelectManufacturer;

  private View viewLlSelectWarehouse;

  private View viewLlProductPlan;

  private View viewLlDeliveryTime;

  private View viewLlReplyDate;

  private View viewLlSelectFormula;

  @UiThread
  public WeavDyeDemandFragment_ViewBinding(final WeavDyeDemandFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    // castView throws if the view is not the declared type, so a changed widget type fails here.
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // Every clickable view gets its own listener that passes the tapped view on, and onViewClicked
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display or take input are bound directly with findRequiredViewAsType and get
    // no listener.
    target.tvManufacturerName = Utils.findRequiredViewAsType(source, R.id.tvManufacturerName, "field 'tvManufacturerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectManufacturer, "field 'llSelectManufacturer' and method 'onViewClicked'");
    target.llSelectManufacturer = Utils.castView(view, R.id.llSelectManufacturer, "field 'llSelectManufacturer'", LinearLayout.class);
    viewLlSelectManufacturer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tvWarehouse, "field 'tvWarehouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectWarehouse, "field 'llSelectWarehouse' and method 'onViewClicked'");
    target.llSelectWarehouse = Utils.castView(view, R.id.llSelectWarehouse, "field 'llSelectWarehouse'", LinearLayout.class);
    viewLlSelectWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llProductPlan, "field 'llProductPlan' and method 'onViewClicked'");
    target.llProductPlan = Utils.castView(view, R.id.llProductPlan, "field 'llProductPlan'", LinearLayout.class);
    viewLlProductPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvColor, tvUnit, etCountNum and tvTime are bound for display or input only.
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.etCountNum = Utils.findRequiredViewAsType(source, R.id.etCountNum, "field 'etCountNum'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDeliveryTime, "field 'llDeliveryTime' and method 'onViewClicked'");
    target.llDeliveryTime = Utils.castView(view, R.id.llDeliveryTime, "field 'llDeliveryTime'", LinearLayout.class);
    viewLlDeliveryTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tvReplyDate, "field 'tvReplyDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llReplyDate, "field 'llReplyDate' and method 'onViewClicked'");
    target.llReplyDate = Utils.castView(view, R.id.llReplyDate, "field 'llReplyDate'", LinearLayout.class);
    viewLlReplyDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMissionRemark = Utils.findRequiredViewAsType(source, R.id.etMissionRemark, "field 'etMissionRemark'", EditText.class);
    target.tvFormula = Utils.findRequiredViewAsType(source, R.id.tvFormula, "field 'tvFormula'", TextView.class);
    // The formula row is the one click that onViewClicked handles; it adds rows to rvFormula.
    view = Utils.findRequiredView(source, R.id.llSelectFormula, "field 'llSelectFormula' and method 'onViewClicked'");
    target.llSelectFormula = Utils.castView(view, R.id.llSelectFormula, "field 'llSelectFormula'", LinearLayout.class);
    viewLlSelectFormula = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvFormula must be bound for the fragment's initViews, which sets its layout manager.
    target.rvFormula = Utils.findRequiredViewAsType(source, R.id.rvFormula, "field 'rvFormula'", RecyclerView.class);
    target.etPlanRemark = Utils.findRequiredViewAsType(source, R.id.etPlanRemark, "field 'etPlanRemark'", EditText.class);
  }

  /**
   * Nulls every fragment field, then removes each stored click listener, so no view keeps calling
   * the fragment after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeavDyeDemandFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind sees null and throws instead of running again.
    this.target = null;

    // All 19 bound fields are nulled so the fragment no longer holds views from the destroyed
    // layout.
    target.tvSave = null;
    target.tvManufacturerName = null;
    target.llSelectManufacturer = null;
    target.tvWarehouse = null;
    target.llSelectWarehouse = null;
    target.tvProduct = null;
    target.llProductPlan = null;
    target.tvColor = null;
    target.tvUnit = null;
    target.etCountNum = null;
    target.tvTime = null;
    target.llDeliveryTime = null;
    target.tvReplyDate = null;
    target.llReplyDate = null;
    target.etMissionRemark = null;
    target.tvFormula = null;
    target.llSelectFormula = null;
    target.rvFormula = null;
    target.etPlanRemark = null;

    // Removing each listener drops its reference to the fragment, and the stored view reference is
    // then nulled too.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlSelectManufacturer.setOnClickListener(null);
    viewLlSelectManufacturer = null;
    viewLlSelectWarehouse.setOnClickListener(null);
    viewLlSelectWarehouse = null;
    viewLlProductPlan.setOnClickListener(null);
    viewLlProductPlan = null;
    viewLlDeliveryTime.setOnClickListener(null);
    viewLlDeliveryTime = null;
    viewLlReplyDate.setOnClickListener(null);
    viewLlReplyDate = null;
    // The formula row is released last, in the same order the views were bound.
    viewLlSelectFormula.setOnClickListener(null);
    viewLlSelectFormula = null;
  }
}
