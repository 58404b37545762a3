/*
 * Looks up each view of ProductionDetailActivity by id and stores it in the activity's fields.
 * Clicks on the sales-order number, the expand row, the finish button, the commit button and the
 * stock row all go to the activity's single onViewClicked(View), which tells them apart by the
 * clicked view. All binding happens in a constructor, so the activity's layout must already be set
 * when it runs, and unbind() later reverses every step. The five click views are also kept in this
 * object's own fields, because three of them have no field on the activity and unbind needs all
 * five to drop their listeners.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProductionDetailActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which uses it to spot a repeated call; null means the bindings are
   * already cleared.
   */
  private ProductionDetailActivity target;

  /**
   * Each viewXxx field keeps a clicked view only so unbind() can remove its listener; they are set
   * once in the constructor and read nowhere else.
   */
  private View viewFinish;

  private View viewTvCommit;

  private View viewTvSalesNo;

  private View viewLlExpand;

  private View viewLlStock;

  @UiThread
  public ProductionDetailActivity_ViewBinding(ProductionDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole window can be found;
    // setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionDetailActivity_ViewBinding(final ProductionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequired call throws IllegalStateException, naming the field in its message, if
    // the id is absent from source; the AsType variants also fail if the view is not of the given
    // class. A layout change that drops or retypes one of these ids therefore breaks the screen at
    // binding time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llSalesOrder = Utils.findRequiredViewAsType(source, R.id.ll_sales_order, "field 'llSalesOrder'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, and reused
    // for the listener, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_sales_no, "field 'tvSalesNo' and method 'onViewClicked'");
    target.tvSalesNo = Utils.castView(view, R.id.tv_sales_no, "field 'tvSalesNo'", TextView.class);
    viewTvSalesNo = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // llImg, llRemark and expandView are typed as plain View, so any widget with these ids
    // satisfies the cast.
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", View.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", View.class);
    target.rvProcedureList = Utils.findRequiredViewAsType(source, R.id.rv_procedure_list, "field 'rvProcedureList'", RecyclerView.class);
    target.rvMaterialsList = Utils.findRequiredViewAsType(source, R.id.rv_materials_list, "field 'rvMaterialsList'", RecyclerView.class);
    target.ivProcedureTag = Utils.findRequiredViewAsType(source, R.id.iv_procedure_tag, "field 'ivProcedureTag'", ImageView.class);
    target.ivMaterialTag = Utils.findRequiredViewAsType(source, R.id.iv_material_tag, "field 'ivMaterialTag'", ImageView.class);
    target.ivProductTag = Utils.findRequiredViewAsType(source, R.id.iv_product_tag, "field 'ivProductTag'", ImageView.class);
    target.tvTotalProduct = Utils.findRequiredViewAsType(source, R.id.tv_total_product, "field 'tvTotalProduct'", TextView.class);
    target.tvTotalColor = Utils.findRequiredViewAsType(source, R.id.tv_total_color, "field 'tvTotalColor'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.rvNotMerge = Utils.findRequiredViewAsType(source, R.id.rv_not_merge, "field 'rvNotMerge'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvGroupProduct = Utils.findRequiredViewAsType(source, R.id.rv_group_product, "field 'rvGroupProduct'", RecyclerView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expand_view, "field 'expandView'", View.class);
    // Like tvSalesNo, llExpand is both stored on the activity and clickable; its clicks reach the
    // same onViewClicked, where the id ll_expand distinguishes them.
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onViewClicked'");
    target.llExpand = Utils.castView(view, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    viewLlExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // finish, tv_commit and ll_stock have no activity field, so this object's viewXxx fields are
    // the only references kept to them.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    viewFinish = view;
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
    view = Utils.findRequiredView(source, R.id.ll_stock, "method 'onViewClicked'");
    viewLlStock = view;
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
    ProductionDetailActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it holds no view references after unbinding; code
    // on the activity that touches these fields afterwards sees null.
    target.tvTitle = null;
    target.tvType = null;
    target.llSalesOrder = null;
    target.tvSalesNo = null;
    target.tvOrderDate = null;
    target.tvOrderNo = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDemand = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.llImg = null;
    target.llRemark = null;
    target.rvProcedureList = null;
    target.rvMaterialsList = null;
    target.ivProcedureTag = null;
    target.ivMaterialTag = null;
    target.ivProductTag = null;
    target.tvTotalProduct = null;
    target.tvTotalColor = null;
    target.tvTotalNum = null;
    target.rvNotMerge = null;
    target.tvTotal = null;
    target.rvGroupProduct = null;
    target.tvExpand = null;
    target.ivExpand = null;
    target.expandView = null;
    target.llExpand = null;

    // Removes each click listener so the views stop holding the anonymous listeners, which capture
    // target; the viewXxx references are then dropped too.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvSalesNo.setOnClickListener(null);
    viewTvSalesNo = null;
    viewLlExpand.setOnClickListener(null);
    viewLlExpand = null;
    viewLlStock.setOnClickListener(null);
    viewLlStock = null;
  }
}
