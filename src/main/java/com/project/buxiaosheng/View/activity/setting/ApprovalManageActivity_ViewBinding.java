/*
 * Binds the back and add icons, title and RecyclerView of ApprovalManageActivity by id, forwarding
 * clicks on both icons to its onViewClicked through debouncing listeners. The two clickable views
 * are also kept in this class so unbind can detach their listeners after clearing the activity's
 * fields. A second unbind throws IllegalStateException because target is already null.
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

public class ApprovalManageActivity_ViewBinding implements Unbinder {
  private ApprovalManageActivity target;

  private View viewIvBack;

  private View viewIvSearch;

  @UiThread
  public ApprovalManageActivity_ViewBinding(final ApprovalManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, rather than leaving
    // the field null.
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
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'rvApproval'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalManageActivity target = this.target;
    // target doubles as the bound flag, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvApproval = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
