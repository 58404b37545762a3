/*
 * Binds the views of a ReceiptOrderListActivity layout to its fields and sends clicks on the back,
 * search and date-filter icons to its onViewClicked. The constructor finds each required view by
 * id in source and casts it to the field's type. It keeps the three clickable views so that unbind
 * can detach their listeners. unbind clears every bound field and listener, and a second call
 * throws.
 */
package com.project.buxiaosheng.View.activity.finance;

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

public class ReceiptOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as already cleared, which unbind checks first.
   */
  private ReceiptOrderListActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still reach them
   * after it has nulled those fields.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ivDateFilterView;

  @UiThread
  public ReceiptOrderListActivity_ViewBinding(final ReceiptOrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title has no click handler, so it is only looked up and cast, not kept in a field of
    // this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date_filter, "field 'ivDateFilter' and method 'onViewClicked'");
    target.ivDateFilter = Utils.castView(view, R.id.iv_date_filter, "field 'ivDateFilter'", ImageView.class);
    ivDateFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderListActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvDate = null;
    target.ivDateFilter = null;
    target.rvList = null;
    target.etSearch = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the view
    // no longer holds the activity through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDateFilterView.setOnClickListener(null);
    ivDateFilterView = null;
  }
}
