/*
 * Binds AnalysisActivity's views from a source view and later releases them. The constructor looks
 * up each required view by id, casts it and stores it in the activity's fields, and forwards the
 * back button's clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and detaches that listener.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view after the activity's own field
   * has been cleared.
   */
  private View backView;

  @UiThread
  public AnalysisActivity_ViewBinding(final AnalysisActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvBtns = Utils.findRequiredViewAsType(source, R.id.rv_btns, "field 'rvBtns'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisActivity target = this.target;
    // target is nulled before the fields are, so a second unbind call fails here with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvBtns = null;
    target.tabLayout = null;
    target.vpPage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
