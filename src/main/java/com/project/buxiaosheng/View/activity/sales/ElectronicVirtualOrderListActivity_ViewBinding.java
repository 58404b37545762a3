/*
 * Connects the list activity's annotated fields and click handler to the views under a given root.
 * The constructor looks up each required view, casts it and assigns it to the activity. It also
 * attaches a debouncing click listener to five views, each of which forwards to onViewClicked.
 * Those five views are kept in fields so unbind can detach the listeners. unbind clears everything
 * and may be called only once.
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

public class ElectronicVirtualOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ElectronicVirtualOrderListActivity target;

  /**
   * These five fields hold the clickable views so unbind can remove their listeners. The
   * send-order and summary buttons have no field on the activity and are only referenced here.
   */
  private View view2131231078;

  private View view2131232301;

  private View view2131231327;

  private View view2131231968;

  private View view2131231857;

  @UiThread
  public ElectronicVirtualOrderListActivity_ViewBinding(final ElectronicVirtualOrderListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    target.tvUnreceived = Utils.findRequiredViewAsType(source, R.id.tv_unreceived, "field 'tvUnreceived'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The time selector is bound as a plain View because the activity only anchors popups to it
    // and handles its clicks.
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = view;
    view2131231327 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not open two popups or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131231857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_virtual_info, "field 'tvVirtualInfo' and method 'onViewClicked'");
    target.tvVirtualInfo = Utils.castView(view, R.id.tv_virtual_info, "field 'tvVirtualInfo'", TextView.class);
    view2131232301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send-order button is wired only for clicks; the activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_send_order, "method 'onViewClicked'");
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary, "method 'onViewClicked'");
    view2131231968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if bindings were already cleared. The target is cleared first, then the activity's view
   * fields are nulled and listeners detached, so the views no longer hold callbacks into the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ElectronicVirtualOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMoney = null;
    target.tvTotal = null;
    target.tvReceived = null;
    target.tvUnreceived = null;
    target.tvTime = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.llSelectTime = null;
    target.etSearch = null;
    target.tvFilter = null;
    target.tvVirtualInfo = null;

    // Removing each listener drops the anonymous listener's reference to the activity; nulling the
    // field then releases the view.
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231857.setOnClickListener(null);
    view2131231857 = null;
    view2131232301.setOnClickListener(null);
    view2131232301 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231968.setOnClickListener(null);
    view2131231968 = null;
  }
}
