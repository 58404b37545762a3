/*
 * Binds ReceiptListActivity's fields to the views in its layout and routes clicks on the back,
 * type-filter and date-filter icons to onViewClicked. The constructor looks up each id in source
 * and assigns the matching field. unbind reverses this by nulling every field and detaching the
 * three click listeners. It can run only once, and afterwards the activity's view fields are null.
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

public class ReceiptListActivity_ViewBinding implements Unbinder {
  private ReceiptListActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View ivSearchView;

  private View ivDateFilterView;

  @UiThread
  public ReceiptListActivity_ViewBinding(final ReceiptListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field, when the layout lacks the id. A
    // missing view therefore fails at bind time rather than showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvDate = null;
    target.ivDateFilter = null;
    target.rvList = null;
    target.mRootView = null;
    target.refreshLayout = null;
    target.etSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDateFilterView.setOnClickListener(null);
    ivDateFilterView = null;
  }
}
