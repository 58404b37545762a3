/*
 * Connects a SalesStatisticalActivity to its layout. The constructor finds each required view
 * under source, type-checks most of them and stores them in the activity's fields. It then gives
 * ten clickable views a click listener that forwards to the activity's single onViewClicked(View).
 * The ten views are also kept in this object, so unbind can detach their listeners after nulling
 * the activity's fields. Binding stops with IllegalStateException at the first missing id or wrong
 * view class, leaving later fields unset; unbind runs once, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds SalesStatisticalActivity's @BindView fields and @OnClick views. unbind may be called only once.
 */
public class SalesStatisticalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what makes a repeated unbind throw.
   */
  private SalesStatisticalActivity target;

  /**
   * One entry per clickable view. viewLlTime and viewLlExpend have no activity field and exist
   * only here.
   */
  private View viewIvBack;
  private View viewTvType;
  private View viewTvProduct;
  private View viewTvColor;
  private View viewTvCustomer;
  private View viewTvDrawer;
  private View viewTvSaler;
  private View viewTvShop;
  private View viewLlTime;
  private View viewLlExpend;

  @UiThread
  public SalesStatisticalActivity_ViewBinding(final SalesStatisticalActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message, if iv_back is absent or is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each DebouncingOnClickListener ignores a click that comes before the library's shared flag
    // is re-enabled on the next main-thread post. A quick double tap on any of the ten views
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_time is a field only; no listener is set on it here.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivExpend, tvExpend and expendView get no listener here. ll_expend is the clickable view
    // registered further down.
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    // expendView is a plain View with no class check.
    target.expendView = Utils.findRequiredView(source, R.id.expend_view, "field 'expendView'");
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    viewTvColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drawer, "field 'tvDrawer' and method 'onViewClicked'");
    target.tvDrawer = Utils.castView(view, R.id.tv_drawer, "field 'tvDrawer'", TextView.class);
    viewTvDrawer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saler, "field 'tvSaler' and method 'onViewClicked'");
    target.tvSaler = Utils.castView(view, R.id.tv_saler, "field 'tvSaler'", TextView.class);
    viewTvSaler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCompanyShop, mRootView and toolBar are bound as plain View, so any view class with those
    // ids passes.
    target.llCompanyShop = Utils.findRequiredView(source, R.id.ll_company_shop, "field 'llCompanyShop'");
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", HorizontalScrollView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The view with id refreshLayout must be a SmartRefreshLayout, or the type check throws
    // IllegalStateException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // ll_bottom must be a LinearLayout; a different layout class there fails binding.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    viewTvShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has a listener but no activity field, so the activity sees it only as p0 in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expend, "method 'onViewClicked'");
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method, so onViewClicked has to tell the ten views
        // apart by p0's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so this.target can be cleared first while the fields below are still
    // reachable.
    SalesStatisticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views and layout be freed. Any use of them after unbind gets a
    // NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvType = null;
    target.ivExpend = null;
    target.tvExpend = null;
    target.expendView = null;
    target.tvProduct = null;
    target.tvColor = null;
    target.tvCustomer = null;
    target.tvDrawer = null;
    target.tvSaler = null;
    target.llCompanyShop = null;
    target.rvTop = null;
    target.viewScroll = null;
    target.rvList = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvTotal = null;
    target.refreshLayout = null;
    target.mRootView = null;
    target.toolBar = null;
    target.etSearch = null;
    target.llBottom = null;
    target.tvShop = null;

    // Each listener captures the activity, so it is removed to drop the view's link back to it.
    // The viewXxx fields are nulled afterwards, so this object holds no views either.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewTvColor.setOnClickListener(null);
    viewTvColor = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvDrawer.setOnClickListener(null);
    viewTvDrawer = null;
    viewTvSaler.setOnClickListener(null);
    viewTvSaler = null;
    viewTvShop.setOnClickListener(null);
    viewTvShop = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
  }
}
