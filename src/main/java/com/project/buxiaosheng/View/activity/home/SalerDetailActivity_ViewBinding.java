/*
 * Binds the views of the SalerDetailActivity layout to that activity's fields with ButterKnife.
 * Only the back button and mView get click listeners, and both call onViewClicked. The search box,
 * list, title and total fields are bound but not wired to any events. The constructor fills all
 * twelve fields from source and keeps the two clickable views in its own fields. unbind later
 * nulls the twelve activity fields and detaches both listeners.
 */
package com.project.buxiaosheng.View.activity.home;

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

public class SalerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here makes any further unbind call throw.
   */
  private SalerDetailActivity target;

  /**
   * Held so unbind can clear the back button's listener; the next field does the same for mView.
   */
  private View view2131231078;

  private View view2131231327;

  @UiThread
  public SalerDetailActivity_ViewBinding(final SalerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the activity's layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231078 = view;
    // A click on either bound view reaches onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Each total field, like the list and search box, is looked up and cast in one step and gets
    // no listener.
    target.tvMi = Utils.findRequiredViewAsType(source, R.id.tv_mi, "field 'tvMi'", TextView.class);
    target.tvMa = Utils.findRequiredViewAsType(source, R.id.tv_ma, "field 'tvMa'", TextView.class);
    target.tvGj = Utils.findRequiredViewAsType(source, R.id.tv_gj, "field 'tvGj'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_view, "field 'mView' and method 'onViewClicked'");
    // mView is stored as a plain View, so it needs no cast; it is also the anchor for the date
    // popups.
    target.mView = view;
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalerDetailActivity target = this.target;
    // Reading target into a local first allows the check, the clear and the field resets to work
    // from a single reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvList = null;
    target.tvMi = null;
    target.tvMa = null;
    target.tvGj = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.mView = null;
    target.tvTime = null;
    target.tvTotal = null;
    target.etSearch = null;

    // Removing the listeners drops the anonymous objects that hold the activity through target.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
  }
}
