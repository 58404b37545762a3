/*
 * Connects a StockDemandActivity to its layout: the constructor finds the back and search icons,
 * the title, the SegmentTabLayout and the ViewPager by id and stores them in the activity's
 * fields, and unbind clears them. The two icons forward debounced clicks to target.onViewClicked
 * with the clicked view. A missing view or a view of the wrong class makes the constructor throw.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

/**
 * Binds StockDemandActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class StockDemandActivity_ViewBinding implements Unbinder {
  private StockDemandActivity target;

  /**
   * Kept only so unbind can detach the icons' click listeners.
   */
  private View viewIvBack;
  private View viewIvSearch;

  @UiThread
  public StockDemandActivity_ViewBinding(final StockDemandActivity target, View source) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The search icon both fills a field and routes its click, following the same pattern as
    // iv_back.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes a second unbind throw IllegalStateException.
    StockDemandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tabLayout = null;
    target.vpPager = null;

    // Removing the listeners stops the icons from calling into the activity once its fields are
    // cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
