/*
 * Binds SwitchAccountActivity's back icon, title and account list from the source view, and sends
 * back clicks to the activity's no-argument onViewClicked. Only iv_back gets a listener, so it is
 * the only view kept for unbind to detach. unbind clears the target first and throws if it is
 * called again.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class SwitchAccountActivity_ViewBinding implements Unbinder {
  private SwitchAccountActivity target;

  private View viewBack;

  @UiThread
  public SwitchAccountActivity_ViewBinding(final SwitchAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped, because the activity method takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvAccount = null;

    // Detaching the listener stops the back icon from calling into a cleared activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
