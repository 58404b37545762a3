/*
 * Binds the color card conversion detail screen's eight view fields from its layout. Clicks on the
 * back button, the shop filter and the date view go to the screen's onViewClicked(View), which
 * switches on the clicked view's id. The constructor needs the inflated layout, and a missing
 * required id throws with the quoted description. unbind() may run once: it nulls the eight
 * fields, detaches the three listeners and drops its references, and a later call throws.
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

public class ColorCardConversionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); being null afterwards marks the bindings as released.
   */
  private ColorCardConversionDetailActivity target;

  /**
   * Views with listeners are held here so unbind() can detach them even after the screen's fields
   * are nulled.
   */
  private View viewIvBack;

  private View viewTvFilter;

  private View viewDate;

  @UiThread
  public ColorCardConversionDetailActivity_ViewBinding(final ColorCardConversionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Each listener is debounced and passes on the view, whose id picks the branch in
    // onViewClicked.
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
    // The date view has no field on the screen. Only its click is bound, which matches the
    // R.id.date case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.date, "method 'onViewClicked'");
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
    ColorCardConversionDetailActivity target = this.target;
    // Throws on a second unbind, because the first call nulls this.target.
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

    // Detaching each listener drops the anonymous listener's reference to the screen.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}
