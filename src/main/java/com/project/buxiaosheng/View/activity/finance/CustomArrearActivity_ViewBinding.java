/*
 * Binds the arrears screen's views into a CustomArrearActivity. The constructor looks up each
 * required view in the source view and stores it in the activity's fields. The back and search
 * icons pass their clicks to the activity's onViewClicked through a debouncing listener. unbind is
 * meant to run once after binding: it nulls every field it set and removes both click listeners,
 * and a second call throws IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomArrearActivity_ViewBinding implements Unbinder {
  private CustomArrearActivity target;

  /**
   * Held here so unbind can still remove the click listener after the activity's ivBack field has
   * been nulled.
   */
  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public CustomArrearActivity_ViewBinding(final CustomArrearActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the inflated
    // layout, so every id bound here must exist in that layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type in the layout can carry this id.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomArrearActivity target = this.target;
    // target is cleared on the next line, so a repeated unbind reaches this check instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rvList = null;
    target.mRootView = null;
    target.tvArrear = null;
    target.refreshLayout = null;

    // Listeners are removed through the views held by the binding, because the activity's fields
    // were already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
