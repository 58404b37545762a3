/*
 * Binds a color card conversion screen's back button, title, tab bar and pager from its layout.
 * The back button's debounced click calls onViewClicked() with no argument. unbind() may run once:
 * it nulls these four fields and removes the back listener, and a later call throws.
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

public class ColorCardConversionActivity_ViewBinding implements Unbinder {
  private ColorCardConversionActivity target;

  /**
   * Only the back button has a listener, so only it is kept for removal in unbind().
   */
  private View viewIvBack;

  @UiThread
  public ColorCardConversionActivity_ViewBinding(final ColorCardConversionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The screen's handler takes no view, since this is its only bound click.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorCardConversionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tab = null;
    target.vpPager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
