/*
 * Connects ProductionProcessDetailActivity to its layout. The constructor looks up each bound view
 * in source by id, assigns it to the activity's fields, and routes clicks on the back and expand
 * views to onViewClicked. unbind reverses this: it nulls the fields, removes both click listeners
 * and clears the target, so a second call throws.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a repeated unbind is detected.
   */
  private ProductionProcessDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View icExpandView;

  private View backView;

  @UiThread
  public ProductionProcessDetailActivity_ViewBinding(final ProductionProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is missing from source, so each of
    // these ids must exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // One lookup serves both the icExpand field and its click binding, which is why the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.icExpand, "field 'icExpand' and method 'onViewClicked'");
    target.icExpand = Utils.castView(view, R.id.icExpand, "field 'icExpand'", ImageView.class);
    icExpandView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come too close together before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tvPlanNum, "field 'tvPlanNum'", TextView.class);
    target.tvTagNum = Utils.findRequiredViewAsType(source, R.id.tvTagNum, "field 'tvTagNum'", TextView.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tvRealNum, "field 'tvRealNum'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tvDemandNum, "field 'tvDemandNum'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    target.tvWastage = Utils.findRequiredViewAsType(source, R.id.tvWastage, "field 'tvWastage'", TextView.class);
    target.tvOutput = Utils.findRequiredViewAsType(source, R.id.tvOutput, "field 'tvOutput'", TextView.class);
    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rvProcess, "field 'rvProcess'", RecyclerView.class);
    // back has only a click binding and no field, so it is found but never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionProcessDetailActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvGroup = null;
    target.tvTotal = null;
    target.llGroup = null;
    target.rvList = null;
    target.icExpand = null;
    target.tvPlanNum = null;
    target.tvTagNum = null;
    target.tvRealNum = null;
    target.tvDemandNum = null;
    target.ivTag = null;
    target.tvWastage = null;
    target.tvOutput = null;
    target.rvProcess = null;

    // The listeners hold a reference to the target activity, so removing them drops that reference
    // from the views.
    icExpandView.setOnClickListener(null);
    icExpandView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
