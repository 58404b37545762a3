/*
 * Stores LinkOrdersActivity's title, search box, list and refresh layout from the given root into
 * its fields. It routes back and confirm clicks through debounced listeners to onViewClicked with
 * the clicked view. The single-argument constructor binds against the activity's decor view.
 * unbind nulls the four fields and detaches both listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds LinkOrdersActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class LinkOrdersActivity_ViewBinding implements Unbinder {
  private LinkOrdersActivity target;

  private View viewIvBack;

  /**
   * Held only so unbind can detach the confirm listener, since the activity has no field for it.
   */
  private View viewTvConfirm;

  @UiThread
  public LinkOrdersActivity_ViewBinding(LinkOrdersActivity target) {
    // The decor view covers the whole window, so this constructor must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkOrdersActivity_ViewBinding(final LinkOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // A missing refresh_layout, or a view of another type, fails here at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Debouncing keeps a quick double tap on confirm from starting two requests for order info.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    LinkOrdersActivity target = this.target;
    // The target is cleared before its fields are, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
