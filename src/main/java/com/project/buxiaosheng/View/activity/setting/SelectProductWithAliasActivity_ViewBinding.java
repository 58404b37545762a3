/*
 * Binds SelectProductWithAliasActivity to the views of its layout with Butter Knife. Each required
 * id is looked up in source, cast and written into the activity's field. The back and confirm
 * views get debouncing click listeners that call the activity's onViewClicked. unbind nulls those
 * fields and detaches both listeners, so the activity no longer holds on to its views.
 */
package com.project.buxiaosheng.View.activity.setting;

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

public class SelectProductWithAliasActivity_ViewBinding implements Unbinder {
  private SelectProductWithAliasActivity target;

  /**
   * The back and confirm views are kept here as well as on target, because unbind clears target's
   * fields before it detaches their listeners.
   */
  private View viewBack;

  private View viewComfirm;

  @UiThread
  public SelectProductWithAliasActivity_ViewBinding(final SelectProductWithAliasActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that comes too soon after another,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType both finds and casts, and it throws if the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.detail_root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductWithAliasActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.etSearch = null;
    target.rvSearch = null;
    target.mRootView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewComfirm.setOnClickListener(null);
    viewComfirm = null;
  }
}
