/*
 * Binds ReceiptOrderActivity's back and search icons, title text, tab layout and view pager to
 * their layout ids, and sends clicks on the two icons to onViewClicked. unbind clears all five
 * fields and both listeners, and throws if it is called a second time.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.project.buxiaosheng.R;

public class ReceiptOrderActivity_ViewBinding implements Unbinder {
  private ReceiptOrderActivity target;

  /**
   * Both clickable views are held so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public ReceiptOrderActivity_ViewBinding(final ReceiptOrderActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw at bind time, with the field and method named in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    // The tab layout and pager get no click handling here; ReceiptOrderActivity links them itself
    // in initViews.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.vpReceiptOrder = Utils.findRequiredViewAsType(source, R.id.vp_receipt_order, "field 'vpReceiptOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tabLayout = null;
    target.vpReceiptOrder = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
