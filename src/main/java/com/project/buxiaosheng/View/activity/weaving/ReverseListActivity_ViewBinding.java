/*
 * Binds ReverseListActivity's title, list and refresh layout into its fields. Taps on the back
 * arrow and the confirm button both go to the single onViewClicked(View), which tells them apart
 * by view id. The click listeners are attached before the fields are filled. unbind clears the
 * three fields, detaches both listeners and throws if called again. The one-argument constructor
 * searches the window's decor view, so the content view must be set first.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ReverseListActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ReverseListActivity_ViewBinding implements Unbinder {
  private ReverseListActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvComfirm;

  @UiThread
  public ReverseListActivity_ViewBinding(ReverseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReverseListActivity_ViewBinding(final ReverseListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, because the handler's switch on getId picks the branch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups throw if any of the three ids is missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReverseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above reject a second unbind.
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
