/*
 * Connects ProductAnalysisDetailActivity's fields to its layout views and sends clicks on the
 * back, filter and date views to onViewClicked through debouncing listeners. The constructor does
 * all binding at once; unbind then clears the fields and listeners and may only be called once.
 */
package com.project.buxiaosheng.View.activity.analysis;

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

/**
 * Holds the activity and each clickable view so unbind can detach exactly what the constructor
 * attached.
 */
public class ProductAnalysisDetailActivity_ViewBinding implements Unbinder {
  private ProductAnalysisDetailActivity target;

  private View viewIvBack;

  private View viewTvFilter;

  /**
   * The date view is kept only to remove its listener; it has no field in the activity.
   */
  private View viewTimeSelect;

  @UiThread
  public ProductAnalysisDetailActivity_ViewBinding(final ProductAnalysisDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a missing view shows up at bind
    // time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Bound only for its click, so only the method name appears in the message.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    viewTimeSelect = view;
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
    ProductAnalysisDetailActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFilter = null;
    target.tvRate = null;
    target.rvList = null;
    target.tvTime = null;
    target.mToolbar = null;
    target.etSearch = null;

    // Removing the listeners stops the views holding references back to the activity through these
    // callbacks.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTimeSelect.setOnClickListener(null);
    viewTimeSelect = null;
  }
}
