/*
 * Connects ProductionProcessActivity to its layout in the same way. The constructor fills fifteen
 * view fields by id from source and routes clicks on five views (search, expand, back, done and
 * undo) to the activity's onViewClicked. unbind nulls every field, removes the five listeners and
 * throws if called again.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class ProductionProcessActivity_ViewBinding implements Unbinder {
  private ProductionProcessActivity target;

  /**
   * Each of the five clickable views is kept so unbind can remove its listener. Back, done and
   * undo are stored only here.
   */
  private View viewSearch;

  private View viewExpand;

  private View viewBack;

  private View viewDone;

  private View viewUndo;

  /**
   * All lookups must succeed. A missing id or a view of another type throws from findRequiredView
   * or castView, and the quoted text names the field or method.
   */
  @UiThread
  public ProductionProcessActivity_ViewBinding(final ProductionProcessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_search is both a field of the activity and a click target, so it is found once, cast to
    // ImageView and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // ic_expand is found and cast the same way, and its click also goes to onViewClicked, which
    // tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.ic_expand, "field 'icExpand' and method 'onViewClicked'");
    target.icExpand = Utils.castView(view, R.id.ic_expand, "field 'icExpand'", ImageView.class);
    viewExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
    target.etTagNum = Utils.findRequiredViewAsType(source, R.id.et_tag_num, "field 'etTagNum'", EditText.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tv_real_num, "field 'tvRealNum'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_num, "field 'tvDemandNum'", TextView.class);
    // iv_tag is bound as a field only and gets no click listener here.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvWastage = Utils.findRequiredViewAsType(source, R.id.tv_wastage, "field 'tvWastage'", TextView.class);
    target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tvOutput'", TextView.class);
    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rvProcess'", RecyclerView.class);
    // iv_back, iv_done and iv_undo are click targets with no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'onViewClicked'");
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "method 'onViewClicked'");
    viewUndo = view;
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
    ProductionProcessActivity target = this.target;
    // target is cleared before anything else, so a repeat call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.tvGroup = null;
    target.tvTotal = null;
    target.llGroup = null;
    target.rvList = null;
    target.icExpand = null;
    target.tvPlanNum = null;
    target.etTagNum = null;
    target.tvRealNum = null;
    target.tvDemandNum = null;
    target.ivTag = null;
    target.tvWastage = null;
    target.tvOutput = null;
    target.rvProcess = null;

    // Listeners are removed after the fields are nulled, through the views saved in this object
    // rather than the activity's fields.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewExpand.setOnClickListener(null);
    viewExpand = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
  }
}
