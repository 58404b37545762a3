/*
 * Binds ModifyShelfActivity's back button, title, save button and shelf input to the layout, and
 * sends back and save clicks to onViewClicked. Lookups fail at once when a view is missing or of
 * the wrong type. unbind clears the fields and the two click listeners, and throws if called a
 * second time.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ModifyShelfActivity_ViewBinding implements Unbinder {
  private ModifyShelfActivity target;

  private View viewIvBack;

  private View viewTvSave;

  @UiThread
  public ModifyShelfActivity_ViewBinding(final ModifyShelfActivity target, View source) {
    this.target = target;

    View view;
    // The same view is cast into ivBack and also kept in viewIvBack, so unbind can remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The typed lookup yields the AutoCompleteTextView used for shelf suggestions.
    target.tvShelf = Utils.findRequiredViewAsType(source, R.id.tv_shelf, "field 'tvShelf'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the clears that follow still reach
    // the activity.
    ModifyShelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvShelf = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
