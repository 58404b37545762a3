/*
 * Wires SaleDailyActivity's views into its fields and sends clicks on the back icon, the
 * time-select icon and the filter text to the activity's onViewClicked(View). The constructor
 * looks up each view by id under the given root. It also keeps each clickable view in a field of
 * its own, so unbind() can remove that view's listener later. unbind() may run only once after
 * construction: it nulls the target's fields and detaches the listeners, and a second call throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaleDailyActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind(); a null value here is how a repeated unbind() is detected.
   */
  private SaleDailyActivity target;

  /**
   * Kept apart from target.ivBack because unbind() nulls the target fields before it detaches
   * listeners.
   */
  private View viewIvBack;

  private View viewIvTimeSelect;

  private View viewTvFilter;

  @UiThread
  public SaleDailyActivity_ViewBinding(final SaleDailyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing under source; the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this handler, and the clicked view is passed so the
        // activity can tell them apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.tvSaleVolume = Utils.findRequiredViewAsType(source, R.id.tv_sale_volume, "field 'tvSaleVolume'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_time_select, "field 'ivTimeSelect' and method 'onViewClicked'");
    target.ivTimeSelect = Utils.castView(view, R.id.iv_time_select, "field 'ivTimeSelect'", ImageView.class);
    viewIvTimeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // mToolBar is bound as a plain View, so no cast is checked for it.
    target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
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
    SaleDailyActivity target = this.target;
    // This guard makes unbind() single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvReceivable = null;
    target.tvSaleVolume = null;
    target.tvTimeLimit = null;
    target.ivTimeSelect = null;
    target.rvList = null;
    target.mToolBar = null;
    target.refreshLayout = null;
    target.tvFilter = null;

    // The listeners are removed through the saved views, because the target's own fields were
    // already nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTimeSelect.setOnClickListener(null);
    viewIvTimeSelect = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
  }
}
