/*
 * Connects ProductActivity's annotated fields to the views in its layout and routes taps on the
 * back, add and filter views to onViewClicked. The constructor looks up each view by id and
 * assigns it to the activity. unbind clears those fields, detaches the three click listeners and
 * throws if it is called a second time.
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

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after it
   * has nulled the activity's fields.
   */
  private View ivBackView;

  private View ivSearchView;

  private View mFilterView;

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Forwards the tapped view to onViewClicked, which picks the action by the view's id; this
    // ButterKnife listener drops rapid repeat taps.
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
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mTop = Utils.findRequiredView(source, R.id.m_top, "field 'mTop'");
    view = Utils.findRequiredView(source, R.id.m_filter, "field 'mFilter' and method 'onViewClicked'");
    // mFilter is declared as a plain View, so it is assigned without a cast.
    target.mFilter = view;
    mFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // Nulling target right after this check makes any later unbind fail here, instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.productList = null;
    target.etSearch = null;
    target.mTop = null;
    target.mFilter = null;
    target.ivFilter = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    mFilterView.setOnClickListener(null);
    mFilterView = null;
  }
}
