/*
 * Finds the tracking screen's title, order number, factory name, list and root view by id and
 * assigns them to the activity. The back and save buttons each get a listener that calls
 * onViewClicked(View), which switches on the view id. unbind nulls those fields, detaches both
 * listeners, and throws on a second call.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProgressTrackingActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProgressTrackingActivity_ViewBinding implements Unbinder {
  private ProgressTrackingActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the activity has no field for it.
   */
  private View viewIvBack;

  private View viewTvSave;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public ProgressTrackingActivity_ViewBinding(ProgressTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressTrackingActivity_ViewBinding(final ProgressTrackingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // rootView is bound as a plain View, so whatever view carries this id satisfies the cast.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local variable is reused for the save button; viewIvBack already holds the back
    // button.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    // Save and back share one handler, which reads the view id to choose the action.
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
    ProgressTrackingActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvFactoryName = null;
    target.rvList = null;
    target.rootView = null;

    // Listeners are removed before their references are dropped, so neither button can call into
    // the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
