/*
 * Fills and clears SingleDateSelectPop's four arrow ImageView fields from a source view in the
 * ButterKnife style. The constructor looks each one up by id as a required view of type ImageView.
 * unbind releases them and can run only once per binding.
 */
package com.project.buxiaosheng.View.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SingleDateSelectPop_ViewBinding implements Unbinder {
  private SingleDateSelectPop target;

  @UiThread
  public SingleDateSelectPop_ViewBinding(SingleDateSelectPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and the
    // quoted field name appears in that error.
    target.ivYearLeft = Utils.findRequiredViewAsType(source, R.id.iv_year_left, "field 'ivYearLeft'", ImageView.class);
    target.ivYearRight = Utils.findRequiredViewAsType(source, R.id.iv_year_right, "field 'ivYearRight'", ImageView.class);
    target.ivMonthLeft = Utils.findRequiredViewAsType(source, R.id.iv_month_left, "field 'ivMonthLeft'", ImageView.class);
    target.ivMonthRight = Utils.findRequiredViewAsType(source, R.id.iv_month_right, "field 'ivMonthRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleDateSelectPop target = this.target;
    // A second unbind call fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYearLeft = null;
    target.ivYearRight = null;
    target.ivMonthLeft = null;
    target.ivMonthRight = null;
  }
}
