/*
 * Binds OrganizationManageActivity's back icon, title and department RecyclerView from the given
 * source view, and routes back-icon clicks to the no-argument onViewClicked. Lookups throw if an
 * id is missing. unbind clears the fields and the back listener and may be called only once.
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

public class OrganizationManageActivity_ViewBinding implements Unbinder {
  private OrganizationManageActivity target;

  private View viewIvBack;

  @UiThread
  public OrganizationManageActivity_ViewBinding(final OrganizationManageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener is used, so a quick double tap on back calls finish only once per
    // frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.departmentList = Utils.findRequiredViewAsType(source, R.id.department_list, "field 'departmentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationManageActivity target = this.target;
    // Once target has been nulled, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.departmentList = null;

    // The listener is detached so the back view stops holding the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
