/*
 * Connects the views of PurchaseOrderActivity's layout to its annotated fields and sends clicks on
 * the back, search and date views to onViewClicked. The constructor must run before the activity
 * touches those fields. unbind then clears the fields and the listeners and can be called only
 * once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.project.buxiaosheng.R;

public class PurchaseOrderActivity_ViewBinding implements Unbinder {
  private PurchaseOrderActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivSearchView;

  private View llSelectDateView;

  /**
   * The back button has no field in the activity, so this reference is the only one that holds it.
   */
  private View ivBackView;

  @UiThread
  public PurchaseOrderActivity_ViewBinding(final PurchaseOrderActivity target, View source) {
    this.target = target;

    // The required lookups fail when the layout lacks the id. The text in quotes names the field
    // in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, then calls
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_selectDate, "field 'llSelectDate' and method 'onViewClicked'");
    target.llSelectDate = view;
    llSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.tabLayout = null;
    target.etSearch = null;
    target.tvDate = null;
    target.vpPage = null;
    target.llSelectDate = null;

    // Removing the listeners stops them from calling into the activity after it has been unbound.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llSelectDateView.setOnClickListener(null);
    llSelectDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
