/*
 * Looks up the production schedule screen's title, add button, segment tab layout, search box and
 * view pager by id and stores them in the activity's fields. It then wires the add and back
 * buttons to the activity's onViewClicked(View). The views that carry listeners are also kept here
 * so that unbind can detach them. unbind clears the activity's fields too, and it may run only
 * once.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.flyco.tablayout.SegmentTabLayout;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProductionScheduleActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionScheduleActivity_ViewBinding implements Unbinder {
  private ProductionScheduleActivity target;

  /**
   * Kept only so unbind can remove the back button's listener, because the activity has no field
   * for the back button.
   */
  private View viewIvBack;

  private View viewIvAdd;

  /**
   * Binds against the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  @UiThread
  public ProductionScheduleActivity_ViewBinding(ProductionScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionScheduleActivity_ViewBinding(final ProductionScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The add button is fetched as a plain View first, so one reference serves both the typed
    // field and the listener. If the layout lacks the id, findRequiredView throws with the field
    // and method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap is handled
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons reach the same handler with the clicked view, so the activity tells them
        // apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    ProductionScheduleActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAdd = null;
    target.tabLayout = null;
    target.etSearch = null;
    target.vpPage = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // activity no longer calls back into it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
