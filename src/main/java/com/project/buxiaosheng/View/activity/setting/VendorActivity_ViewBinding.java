/*
 * Binds VendorActivity's back and add icons, title, tab strip and pager from the source view.
 * Clicks on iv_back and iv_search both go to onViewClicked with the clicked view, which picks the
 * action by id. The two clickable views are kept so unbind can detach their listeners. unbind
 * clears the target first and throws if it is called twice.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;

public class VendorActivity_ViewBinding implements Unbinder {
  private VendorActivity target;

  private View viewBack;

  private View viewSearch;

  @UiThread
  public VendorActivity_ViewBinding(final VendorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and castView checks
    // the view's type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabVendor = Utils.findRequiredViewAsType(source, R.id.tab_vendor, "field 'tabVendor'", SlidingTabLayout.class);
    target.vpVendor = Utils.findRequiredViewAsType(source, R.id.vp_vendor, "field 'vpVendor'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tabVendor = null;
    target.vpVendor = null;

    // The listeners are removed so these views no longer call into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
