/*
 * Connects the modify screen's layout to its activity. The constructor finds each required view by
 * id, stores it in the activity's field, and routes clicks on the back and confirm views to
 * onViewClicked. It keeps those two clickable views so that unbind can remove their listeners and
 * clear every reference it set.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ModifyXimaActivity_ViewBinding implements Unbinder {
  private ModifyXimaActivity target;

  private View ivBackView;

  private View confirmView;

  @UiThread
  public ModifyXimaActivity_ViewBinding(final ModifyXimaActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.etOutNum = Utils.findRequiredViewAsType(source, R.id.et_out_num, "field 'etOutNum'", EditText.class);
    // The confirm button has no field in the activity, so it is only kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    ModifyXimaActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvStock = null;
    target.etOutNum = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
