/*
 * Binds the list screen's views for ButterKnife and undoes the binding again. The constructor
 * assigns each required view to the activity's fields. It connects the back and calendar buttons
 * to the same onViewClicked(View) handler, which picks an action by view id. unbind nulls those
 * fields, removes both click listeners and fails if called a second time.
 */
package com.project.buxiaosheng.View.activity.warehouse;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockExchangeListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; that marks the binding as cleared and makes a repeat call throw.
   */
  private StockExchangeListActivity target;

  /**
   * Both clickable views are stored here, so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public StockExchangeListActivity_ViewBinding(final StockExchangeListActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without this id makes binding fail, and this message names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the back button from the
        // calendar button by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // This debouncing listener also ignores repeat taps that arrive in quick succession, so the
    // calendar popup is not opened several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound as a plain View because it is only used as the anchor that the calendar popup is shown
    // below.
    target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    // Once unbind has nulled this field, the activity's null checks stop late responses from
    // touching the refresh layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockExchangeListActivity target = this.target;
    // This guard stops a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvTime = null;
    target.rvList = null;
    target.toolBar = null;
    target.refreshLayout = null;

    // Removing both listeners drops each anonymous class's reference to the activity along with
    // its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
