/*
 * Connects SettingActivity to its layout. The constructor finds the back, title, list and logout
 * views in the source view, stores them in the activity's fields, and sends clicks on the back and
 * logout views to onViewClicked through debouncing listeners. unbind undoes this once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewIvBack;

  private View viewTvOutLogin;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting this description, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The logout view is not kept in an activity field; it is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.tv_out_login, "method 'onViewClicked'");
    viewTvOutLogin = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;

    // Removes the listeners before dropping the view references, so the views no longer call into
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOutLogin.setOnClickListener(null);
    viewTvOutLogin = null;
  }
}
