/*
 * Connects EditScanCodeActivity's annotated fields and click handler to the views under a given
 * source view. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it, and unbind clears those fields again. Finish and back both forward their clicks
 * through a debouncing listener to onViewClicked, which tells them apart by view id. The two
 * clicked views are kept in their own fields so that unbind can remove their listeners, and unbind
 * may run only once because a second call throws.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class EditScanCodeActivity_ViewBinding implements Unbinder {
  private EditScanCodeActivity target;

  private View finishView;

  private View backView;

  @UiThread
  public EditScanCodeActivity_ViewBinding(final EditScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvFinish is both a field and a click target, so it is looked up once and then cast, and the
    // plain view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvRow = Utils.findRequiredViewAsType(source, R.id.tvRow, "field 'tvRow'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
    target.btnTailor = Utils.findRequiredViewAsType(source, R.id.btnTailor, "field 'btnTailor'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // ivBack has no field in this activity, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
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
    EditScanCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated call fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvFinish = null;
    target.tvProduct = null;
    target.tvRow = null;
    target.tvCount = null;
    target.cbSelectAll = null;
    target.btnTailor = null;
    target.btnDel = null;
    target.rvList = null;

    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
