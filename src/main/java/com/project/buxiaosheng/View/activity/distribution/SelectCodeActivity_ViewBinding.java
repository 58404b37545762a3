/*
 * Connects SelectCodeActivity's annotated fields to views found by id under a source view, and
 * routes clicks on six of them to onViewClicked. unbind later clears all of it. The constructor
 * must run before the activity touches any bound field, and unbind may run only once; a second
 * call throws.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.NestedExpandaleListView;

/**
 * Holds the target activity and, for each clickable view, a reference kept so unbind can detach
 * its listener.
 */
public class SelectCodeActivity_ViewBinding implements Unbinder {
  private SelectCodeActivity target;

  /**
   * The view* fields exist only so unbind can remove click listeners; they duplicate the target's
   * own fields.
   */
  private View viewIvBack;

  private View viewTvWarehouse;

  private View viewTvProduct;

  private View viewTvProductColor;

  private View viewTvSubmit;

  private View viewTvComfirm;

  /**
   * Each required lookup throws when the id is absent from source, so a layout missing any of
   * these views fails here rather than later. Clickable views are looked up, cast, stored and
   * given a DebouncingOnClickListener, which ignores a second click before the first has been
   * handled, so a quick double tap does not open two dialogs or submit twice.
   */
  @UiThread
  public SelectCodeActivity_ViewBinding(final SelectCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler only need the typed lookup and no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse' and method 'onViewClicked'");
    target.tvWarehouse = Utils.castView(view, R.id.tv_warehouse, "field 'tvWarehouse'", TextView.class);
    viewTvWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_color, "field 'tvProductColor' and method 'onViewClicked'");
    target.tvProductColor = Utils.castView(view, R.id.tv_product_color, "field 'tvProductColor'", TextView.class);
    viewTvProductColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInventoryCount = Utils.findRequiredViewAsType(source, R.id.tv_inventory_count, "field 'tvInventoryCount'", TextView.class);
    target.tvInventoryRow = Utils.findRequiredViewAsType(source, R.id.tv_inventory_row, "field 'tvInventoryRow'", TextView.class);
    target.tvUsableCount = Utils.findRequiredViewAsType(source, R.id.tv_usable_count, "field 'tvUsableCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedExpandaleListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field and removes each stored click listener so the views no longer call
   * back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectCodeActivity target = this.target;
    // target is nulled on the first call, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.includeTitle = null;
    target.tvWarehouse = null;
    target.tvProduct = null;
    target.tvProductColor = null;
    target.tvInventoryCount = null;
    target.tvInventoryRow = null;
    target.tvUsableCount = null;
    target.rvList = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvSubmit = null;
    target.llBottom = null;
    target.layoutMain = null;
    target.tvComfirm = null;

    // Listeners are removed through the stored references because the target's fields were already
    // nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWarehouse.setOnClickListener(null);
    viewTvWarehouse = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewTvProductColor.setOnClickListener(null);
    viewTvProductColor = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
