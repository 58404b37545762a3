/*
 * Binds DocumentaryActivity's title view and attaches debouncing click listeners to the back icon
 * and the procurement button, both forwarding to onViewClicked. unbind clears the title field and
 * both listeners, and it throws if called twice.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class DocumentaryActivity_ViewBinding implements Unbinder {
  private DocumentaryActivity target;

  private View viewIvBack;

  private View viewProcurement;

  @UiThread
  public DocumentaryActivity_ViewBinding(final DocumentaryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_back has no field in this activity, so it is looked up only to attach a listener, and its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_procurement, "method 'onViewClicked'");
    // Held so unbind can detach the listener; the activity itself keeps no reference to this
    // button.
    viewProcurement = view;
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
    DocumentaryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewProcurement.setOnClickListener(null);
    viewProcurement = null;
  }
}
