/*
 * Connects the activity's annotated fields and click handler to views found in a layout. Each
 * required view is looked up by id and cast to its field type. The three clickable views (back,
 * search and date filter) get a debouncing listener that calls onViewClicked. The constructor must
 * run before the activity uses any field. unbind clears every field and listener and throws if the
 * bindings are already cleared.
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

public class BankDetailListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private BankDetailListActivity target;

  /**
   * Kept here so unbind can remove the click listener after the activity's own field has been set
   * to null.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewIvDateFilter;

  @UiThread
  public BankDetailListActivity_ViewBinding(final BankDetailListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener passes each accepted click to doClick, which hands the view to
    // onViewClicked; that method tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // toolBar and mRootView are plain View fields, so they need no cast.
    target.toolBar = Utils.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.ivDateFilter, "field 'ivDateFilter' and method 'onViewClicked'");
    target.ivDateFilter = Utils.castView(view, R.id.ivDateFilter, "field 'ivDateFilter'", ImageView.class);
    viewIvDateFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
    target.tvTotalExpenditure = Utils.findRequiredViewAsType(source, R.id.tvTotalExpenditure, "field 'tvTotalExpenditure'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankDetailListActivity target = this.target;
    // Guards against a second call, since the target and views were already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvDate = null;
    target.toolBar = null;
    target.mRootView = null;
    target.ivDateFilter = null;
    target.tvTotalIncome = null;
    target.tvTotalExpenditure = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.etSearch = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvDateFilter.setOnClickListener(null);
    viewIvDateFilter = null;
  }
}
