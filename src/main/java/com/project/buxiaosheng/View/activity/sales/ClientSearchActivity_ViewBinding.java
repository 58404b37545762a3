/*
 * Binds ClientSearchActivity's back button, title, search box and list to its fields and sends
 * back-button taps to onViewClicked. unbind clears the fields and the listener, and it throws if
 * called twice.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class ClientSearchActivity_ViewBinding implements Unbinder {
  private ClientSearchActivity target;

  private View ivBackView;

  @UiThread
  public ClientSearchActivity_ViewBinding(final ClientSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // onViewClicked takes no argument here, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvCustomer = Utils.findRequiredViewAsType(source, R.id.rvCustomer, "field 'rvCustomer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rvCustomer = null;

    // Removing the listener stops the back view from holding a reference to the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
