/*
 * Connects a cloth conversion detail screen's eight view fields to views in its inflated layout,
 * and sends clicks on three of those views to the screen's onViewClicked(View). The constructor
 * runs on the UI thread after the layout exists. Each required lookup throws if its id is absent,
 * and the quoted description names the field or method in that error. unbind() undoes all of this
 * once: it nulls the screen's fields, detaches the three listeners and drops its own references,
 * and a second call throws.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ClothConversionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the screen's fields; it is null after unbinding, which is how a
   * repeat call is detected.
   */
  private ClothConversionDetailActivity target;

  /**
   * The back, filter and date views are kept here so their listeners can still be removed in
   * unbind(). The date view is not assigned to any field of the screen.
   */
  private View viewIvBack;

  private View viewTvFilter;

  private View viewDate;

  @UiThread
  public ClothConversionDetailActivity_ViewBinding(final ClothConversionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced listener that passes the clicked view on, so the handler can tell the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Only the click is bound for this view, so a failed lookup names just the method.
    view = Utils.findRequiredView(source, R.id.iv_date, "method 'onViewClicked'");
    viewDate = view;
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
    ClothConversionDetailActivity target = this.target;
    // Guards against a second unbind, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvFilter = null;
    target.tvRate = null;
    target.rvList = null;
    target.mToolbar = null;
    target.tvTime = null;
    target.etSearch = null;

    // Removing each listener drops the anonymous listener's reference to the screen.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}
