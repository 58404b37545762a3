/*
 * Connects ScanCodeActivity's annotated fields to the views under a source view. The constructor
 * looks up each required view by id and assigns it with the field's type, and unbind sets those
 * fields back to null. Only ivBack gets a click handler here: a debouncing listener that forwards
 * to onViewClicked. The activity sets the submit view's listener itself. unbind removes the back
 * listener and throws if the bindings were already cleared.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View backView;

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivBack is both a field and a click target, so the found view is cast for the field and also
    // kept in backView for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    // rvList is only assigned here, and the activity attaches its adapter in initViews.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvSumRow = Utils.findRequiredViewAsType(source, R.id.tvSumRow, "field 'tvSumRow'", TextView.class);
    target.tvSumBatch = Utils.findRequiredViewAsType(source, R.id.tvSumBatch, "field 'tvSumBatch'", TextView.class);
    target.tvSumCount = Utils.findRequiredViewAsType(source, R.id.tvSumCount, "field 'tvSumCount'", TextView.class);
    target.tvSumVariety = Utils.findRequiredViewAsType(source, R.id.tvSumVariety, "field 'tvSumVariety'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvSubmit = null;
    target.rvList = null;
    target.tvSumRow = null;
    target.tvSumBatch = null;
    target.tvSumCount = null;
    target.tvSumVariety = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
