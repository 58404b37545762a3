/*
 * ButterKnife-style binder for EditSalesProgressActivity. It looks up each required view, assigns
 * it to the activity's fields, and routes clicks on iv_back, tv_delivery and tv_save to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and can run
 * only once.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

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

public class EditSalesProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private EditSalesProgressActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvDelivery;

  private View viewTvSave;

  @UiThread
  public EditSalesProgressActivity_ViewBinding(final EditSalesProgressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery' and method 'onViewClicked'");
    target.tvDelivery = Utils.castView(view, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    viewTvDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_save has no field in the activity. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSalesProgressActivity target = this.target;
    // A second unbind fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvTab = null;
    target.etRemark = null;
    target.rvImg = null;
    target.switchBtn = null;
    target.tvDelivery = null;

    // Removing the listeners releases their reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDelivery.setOnClickListener(null);
    viewTvDelivery = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
