/*
 * Binds the activity's views from a source view: it looks up each required view by id, casts it to
 * the field's type, and wires the back and search buttons through debounced click listeners that
 * forward to onViewClicked. unbind clears every bound field and both listeners, and a second call
 * throws because the target is already null.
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

public class AllStockActivity_ViewBinding implements Unbinder {
  private AllStockActivity target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View viewBack;

  private View viewSearch;

  @UiThread
  public AllStockActivity_ViewBinding(final AllStockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if the layout lacks the id, so
    // a renamed id surfaces as an error at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to onViewClicked, which
    // otherwise could open the filter popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStockActivity target = this.target;
    // Nulling target first makes unbind single-use, so a second call fails fast instead of
    // clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.rvStock = null;
    target.mRootView = null;
    target.refreshLayout = null;

    // Removes the click listeners so the views no longer reference the activity through the
    // listeners after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
