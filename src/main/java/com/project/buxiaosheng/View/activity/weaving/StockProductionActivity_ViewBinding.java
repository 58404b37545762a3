/*
 * Finds each required view of StockProductionActivity in a source view, fills the activity's
 * fields with them, and sends clicks on eight views to onViewClicked, which tells them apart by
 * id. Views that are both fields and click targets are looked up once and then cast. Back, merge,
 * add-product and commit have only a click binding. unbind clears the target, every field and
 * every stored listener view, and it throws if called again.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds StockProductionActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class StockProductionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were released, and a further unbind throws.
   */
  private StockProductionActivity target;

  /**
   * Each stored view below exists only so unbind can detach its click listener.
   */
  private View viewIvBack;

  private View viewTvMerge;

  private View viewTvBeginPlan;

  private View viewTvEndPlan;

  private View viewIvExpand;

  private View viewTvAddProduct;

  private View viewTvCommit;

  private View viewTvComfirm;

  /**
   * Binds against the activity's decor view, so every id must exist somewhere in its window's
   * hierarchy.
   */
  @UiThread
  public StockProductionActivity_ViewBinding(StockProductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockProductionActivity_ViewBinding(final StockProductionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the named field if the id is absent or the view has another
    // type, so a missing view fails here rather than later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etProductionDemand = Utils.findRequiredViewAsType(source, R.id.et_production_demand, "field 'etProductionDemand'", EditText.class);
    // Begin-plan and end-plan are both text fields and click targets, and both are routed to the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_begin_plan, "field 'tvBeginPlan' and method 'onViewClicked'");
    target.tvBeginPlan = Utils.castView(view, R.id.tv_begin_plan, "field 'tvBeginPlan'", TextView.class);
    viewTvBeginPlan = view;
    // Debouncing drops further clicks until the main thread runs the posted re-enable, so a double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_plan, "field 'tvEndPlan' and method 'onViewClicked'");
    target.tvEndPlan = Utils.castView(view, R.id.tv_end_plan, "field 'tvEndPlan'", TextView.class);
    viewTvEndPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvNotMerge = Utils.findRequiredViewAsType(source, R.id.rv_not_merge, "field 'rvNotMerge'", RecyclerView.class);
    target.rvMergeList = Utils.findRequiredViewAsType(source, R.id.rv_merge_list, "field 'rvMergeList'", RecyclerView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvColorNum = Utils.findRequiredViewAsType(source, R.id.tv_color_num, "field 'tvColorNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The expand icon is bound as an ImageView; if the layout used another view type here, the
    // cast would fail.
    view = Utils.findRequiredView(source, R.id.iv_expand, "field 'ivExpand' and method 'onViewClicked'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    viewIvExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // tv_comfirm and tv_commit are separate ids with separate listeners, and both call
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // root_view is bound as a plain View, so any view type passes the cast.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", View.class);
    // From here on the lookups are click-only: no field is set for back, merge, add-product or
    // commit.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merge, "method 'onViewClicked'");
    viewTvMerge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_product, "method 'onViewClicked'");
    viewTvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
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
    StockProductionActivity target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbind; the order of these
    // assignments does not matter.
    target.tvTitle = null;
    target.etRemark = null;
    target.etProductionDemand = null;
    target.tvBeginPlan = null;
    target.tvEndPlan = null;
    target.rvNotMerge = null;
    target.rvMergeList = null;
    target.rvImgs = null;
    target.tvProductNum = null;
    target.tvColorNum = null;
    target.tvTotalNum = null;
    target.tvTotal = null;
    target.ivExpand = null;
    target.tvType = null;
    target.tvComfirm = null;
    target.mRootView = null;

    // Each listener captures the target, so it is detached before the reference is dropped,
    // keeping the activity unreachable from the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvMerge.setOnClickListener(null);
    viewTvMerge = null;
    viewTvBeginPlan.setOnClickListener(null);
    viewTvBeginPlan = null;
    viewTvEndPlan.setOnClickListener(null);
    viewTvEndPlan = null;
    viewIvExpand.setOnClickListener(null);
    viewIvExpand = null;
    viewTvAddProduct.setOnClickListener(null);
    viewTvAddProduct = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
