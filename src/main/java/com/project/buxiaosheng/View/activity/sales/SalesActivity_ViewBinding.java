/*
 * Binds SalesActivity's back icon, title and grid into its fields and sends back-icon clicks to
 * the activity's no-argument onViewClicked(). Only the back icon gets a listener, so it alone is
 * saved for unbind() to detach. unbind() may run once; it nulls the three fields and the listener,
 * and a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SalesActivity_ViewBinding implements Unbinder {
  private SalesActivity target;

  private View viewIvBack;

  @UiThread
  public SalesActivity_ViewBinding(final SalesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSaesFunc = Utils.findRequiredViewAsType(source, R.id.rv_saes_func, "field 'rvSaesFunc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesActivity target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvSaesFunc = null;

    // The saved view is used here, because target.ivBack was nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
