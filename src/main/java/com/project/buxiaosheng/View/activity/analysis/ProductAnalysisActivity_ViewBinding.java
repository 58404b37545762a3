/*
 * Connects ProductAnalysisActivity's fields to the iv_back, tv_title, tabLayout and vp_pager views
 * in source, and sends debounced back-button clicks to onViewClicked(). unbind clears those fields
 * and the listener, and throws if called twice.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class ProductAnalysisActivity_ViewBinding implements Unbinder {
  private ProductAnalysisActivity target;

  /**
   * Only the back button has a listener, so it is the only view kept for unbind.
   */
  private View viewIvBack;

  @UiThread
  public ProductAnalysisActivity_ViewBinding(final ProductAnalysisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAnalysisActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.vpPager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
