/*
 * Binds the views of the HomeDataDetailActivity layout to that activity's fields with ButterKnife,
 * and routes clicks on three of those views to its onViewClicked method. The constructor looks up
 * each view by id in source and casts it where the field needs a specific type. It also keeps the
 * three clickable views in its own fields, so unbind can later null the activity's fields and
 * detach those listeners. unbind can succeed only once per instance, because it checks target and
 * then clears it.
 */
package com.project.buxiaosheng.View.activity.home;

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

public class HomeDataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private HomeDataDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener; the two view fields below
   * serve the same purpose for mView and tvFilter.
   */
  private View view2131231078;

  private View view2131231327;

  private View view2131231857;

  @UiThread
  public HomeDataDetailActivity_ViewBinding(final HomeDataDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source hierarchy has no view with this id, so every id used
    // here must exist in the layout the activity inflates.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231078 = view;
    // All three clickable views share one handler, so onViewClicked must tell them apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_view, "field 'mView' and method 'onViewClicked'");
    // mView is held as a plain View, so unlike ivBack and tvFilter it needs no cast.
    target.mView = view;
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131231857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.tvTime = null;
    target.mView = null;
    target.tvFilter = null;

    // Setting the listeners to null drops the anonymous listener objects, each of which holds the
    // activity through target.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231857.setOnClickListener(null);
    view2131231857 = null;
  }
}
