/*
 * Fills the activity's view fields from its inflated layout and sends clicks on the back icon and
 * the date selector to onViewClicked; unbind undoes both. The constructor looks up each required
 * view by id and casts it to the field's type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind can succeed once: a second call throws, because target has
 * already been cleared.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributionHistoryListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private DistributionHistoryListActivity target;

  private View ivBackView;

  private View llSelectTimeView;

  @UiThread
  public DistributionHistoryListActivity_ViewBinding(DistributionHistoryListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.ivHistory, "field 'ivHistory'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.ivTime, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llSelectTime, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
    llSelectTimeView = view;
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
    DistributionHistoryListActivity target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHistory = null;
    target.toolbar = null;
    target.etSearch = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvTime = null;
    target.ivTime = null;
    target.llSelectTime = null;

    // The listeners are detached because they capture target and would otherwise keep the activity
    // reachable from its views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
  }
}
