/*
 * Binds GuideFragment's image and go button by id and routes clicks on the button to
 * onViewClicked. The button view is kept in a field so that unbind can take its click listener off
 * again. unbind also sets the fragment fields back to null, and a second call throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View viewTvGo;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    target.ivPage = Utils.findRequiredViewAsType(source, R.id.iv_page, "field 'ivPage'", ImageView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap does not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // target is cleared on the first call, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPage = null;
    target.tvGo = null;

    // Removing the listener drops its reference to the fragment, which the anonymous class holds
    // through the captured target.
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
  }
}
