/*
 * Connects ProductGroupActivity's annotated fields to its layout views and routes taps on the
 * back, manage and add-group views to onViewClicked. The constructor looks up each id and assigns
 * the field, and fails when a required view is missing or has the wrong type. unbind clears the
 * fields, detaches the three listeners and throws if it is called again.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductGroupActivity_ViewBinding implements Unbinder {
  private ProductGroupActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are nulled.
   */
  private View ivBackView;

  private View tvGroupManageView;

  private View tvAddGroupView;

  @UiThread
  public ProductGroupActivity_ViewBinding(final ProductGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each of the three views sends its taps to the single onViewClicked, which picks the action
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_manage, "field 'tvGroupManage' and method 'onViewClicked'");
    target.tvGroupManage = Utils.castView(view, R.id.tv_group_manage, "field 'tvGroupManage'", TextView.class);
    tvGroupManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchGroup = Utils.findRequiredViewAsType(source, R.id.et_search_group, "field 'etSearchGroup'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    tvAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    // llBottom is declared as a plain View, so it is assigned without a cast.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what lets the check above reject a second call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvGroupManage = null;
    target.etSearchGroup = null;
    target.rvList = null;
    target.tvAddGroup = null;
    target.etGroupName = null;
    target.llBottom = null;

    // Detaching the listeners releases the anonymous classes that hold the activity reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGroupManageView.setOnClickListener(null);
    tvGroupManageView = null;
    tvAddGroupView.setOnClickListener(null);
    tvAddGroupView = null;
  }
}
