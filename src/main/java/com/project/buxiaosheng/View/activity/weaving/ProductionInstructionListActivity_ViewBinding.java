/*
 * Binds ProductionInstructionListActivity's title, tab bar, search box, date label, pager and date
 * row. Clicks on the date row and the back arrow go to onViewClicked(View), which switches on the
 * view id. Only the constructor taking an explicit root view exists here, so the caller decides
 * where the ids are looked up.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

/**
 * Binds ProductionInstructionListActivity's views and sends back and date clicks to onViewClicked.
 */
public class ProductionInstructionListActivity_ViewBinding implements Unbinder {
  private ProductionInstructionListActivity target;

  /**
   * Kept so unbind() can detach the listener; target.llSelectDate is cleared first there, so this
   * copy is the one that still reaches the view.
   */
  private View llSelectDateView;

  private View ivBackView;

  @UiThread
  public ProductionInstructionListActivity_ViewBinding(final ProductionInstructionListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
    // The date row is both the popup anchor field on the activity and a click target, so it is
    // found once for both.
    View view = Utils.findRequiredView(source, R.id.ll_selectDate, "field 'llSelectDate' and method 'onViewClicked'");
    target.llSelectDate = view;
    llSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no activity field, so ivBackView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    ProductionInstructionListActivity target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.etSearch = null;
    target.tvDate = null;
    target.vpPage = null;
    target.llSelectDate = null;

    // Listeners are removed after the fields are cleared, using this object's own references to
    // the views.
    llSelectDateView.setOnClickListener(null);
    llSelectDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
