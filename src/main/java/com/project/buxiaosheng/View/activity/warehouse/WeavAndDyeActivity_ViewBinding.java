/*
 * Binds WeavAndDyeActivity's back button, title, segment tab bar and view pager from the given
 * root into the activity's fields. The back view is also given a debounced listener that calls the
 * no-argument onViewClicked. unbind clears those four fields and the listener, and it throws when
 * it is called a second time.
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
 * Binds WeavAndDyeActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class WeavAndDyeActivity_ViewBinding implements Unbinder {
  private WeavAndDyeActivity target;

  private View viewIvBack;

  @UiThread
  public WeavAndDyeActivity_ViewBinding(final WeavAndDyeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and castView then checks that the
    // view is an ImageView, so bind fails if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no view argument, because only the back view is routed to it.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeavAndDyeActivity target = this.target;
    // The guard makes a repeated unbind throw rather than null fields on an activity that was
    // already released.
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
