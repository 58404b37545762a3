/*
 * Connects the views and click handlers declared in ElectronicOrderReceiveListActivity to its
 * layout. The constructor looks up each required view in the source view and stores it in the
 * activity's field, then routes clicks on the back button and time row to onViewClicked through a
 * debouncing listener. unbind reverses this: it clears the fields and detaches the listeners, and
 * throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElectronicOrderReceiveListActivity_ViewBinding implements Unbinder {
  private ElectronicOrderReceiveListActivity target;

  /**
   * Kept only so unbind can detach the listener from the back button.
   */
  private View viewIvBack;

  private View viewRlTime;

  @UiThread
  public ElectronicOrderReceiveListActivity_ViewBinding(final ElectronicOrderReceiveListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is a required one, so a layout without that id or with a view of a different
    // type fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    viewRlTime = view;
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
    ElectronicOrderReceiveListActivity target = this.target;
    // A target of null means unbind has already run; the target is set to null before anything
    // else is cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.tvTime = null;
    target.rvList = null;
    target.mToolBar = null;
    target.refreshLayout = null;

    // Listeners are detached before the stored views are dropped, so the views no longer hold
    // references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
  }
}
