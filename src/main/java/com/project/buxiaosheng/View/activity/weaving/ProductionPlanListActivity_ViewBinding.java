/*
 * Connects ProductionPlanListActivity to its layout. The constructor finds each required view by
 * id in source, stores it in the activity's field, and for four clickable views sets a listener
 * that calls the activity's onViewClicked. unbind reverses this: it nulls the fields, removes the
 * listeners and refuses a second call.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductionPlanListActivity_ViewBinding implements Unbinder {
  private ProductionPlanListActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. iv_back and iv_folder
   * have no activity field.
   */
  private View viewAddProduction;

  private View viewDate;

  private View viewBack;

  private View viewFolder;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing from source or the view
   * has another type. The quoted text names the field or method in that error.
   */
  @UiThread
  public ProductionPlanListActivity_ViewBinding(final ProductionPlanListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_production, "field 'ivAddProduction' and method 'onViewClicked'");
    target.ivAddProduction = Utils.castView(view, R.id.iv_add_production, "field 'ivAddProduction'", ImageView.class);
    viewAddProduction = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    // iv_back and iv_folder only route clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_folder, "method 'onViewClicked'");
    viewFolder = view;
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
    ProductionPlanListActivity target = this.target;
    // target is nulled first, so a second unbind finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.tvDate = null;
    target.rvList = null;
    target.ivAddProduction = null;
    target.ivDate = null;
    target.refreshLayout = null;
    target.tabLayout = null;

    // Removing the listeners means the views no longer point back to the activity through the
    // listener objects.
    viewAddProduction.setOnClickListener(null);
    viewAddProduction = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFolder.setOnClickListener(null);
    viewFolder = null;
  }
}
