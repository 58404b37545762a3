/*
 * Binds OrganizationActivity's annotated fields to views found under the given source view. Clicks
 * on the back icon, add-group, add-member and group-manage views are routed to
 * onViewClicked(View), which tells them apart by view id. Each lookup uses ButterKnife's
 * required-view helpers, so binding fails with an exception if the layout lacks one of these ids.
 * The four clickable views are also kept in fields of this binding so that unbind can detach their
 * listeners. unbind may be called only once, and it nulls both the activity's fields and its own.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class OrganizationActivity_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that is what the double-unbind check tests.
   */
  private OrganizationActivity target;

  /**
   * These hold the views that have click listeners, so unbind can remove the listeners even after
   * the activity's own fields have been cleared.
   */
  private View viewIvBack;

  private View viewLlAddGroup;

  private View viewLlAddMemeber;

  private View viewTvGroupManage;

  @UiThread
  public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views, the view is found first and cast separately, because the same View
    // object is stored, cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap can't start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without handlers are found and cast in one call and are not kept by the binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_group, "field 'llAddGroup' and method 'onViewClicked'");
    target.llAddGroup = Utils.castView(view, R.id.ll_add_group, "field 'llAddGroup'", LinearLayout.class);
    viewLlAddGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_memeber, "field 'llAddMemeber' and method 'onViewClicked'");
    target.llAddMemeber = Utils.castView(view, R.id.ll_add_memeber, "field 'llAddMemeber'", LinearLayout.class);
    viewLlAddMemeber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPlaces = Utils.findRequiredViewAsType(source, R.id.tv_places, "field 'tvPlaces'", TextView.class);
    target.listMember = Utils.findRequiredViewAsType(source, R.id.list_member, "field 'listMember'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_manage, "field 'tvGroupManage' and method 'onViewClicked'");
    target.tvGroupManage = Utils.castView(view, R.id.tv_group_manage, "field 'tvGroupManage'", TextView.class);
    viewTvGroupManage = view;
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
    OrganizationActivity target = this.target;
    // A second unbind throws instead of silently dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llAddGroup = null;
    target.llAddMemeber = null;
    target.llEdit = null;
    target.tvCompanyName = null;
    target.tvPlaces = null;
    target.listMember = null;
    target.tvGroupManage = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlAddGroup.setOnClickListener(null);
    viewLlAddGroup = null;
    viewLlAddMemeber.setOnClickListener(null);
    viewLlAddMemeber = null;
    viewTvGroupManage.setOnClickListener(null);
    viewTvGroupManage = null;
  }
}
