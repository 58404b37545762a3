/*
 * Connects an OtherReceiptFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id, casts it to the field's type and stores it on the target. It also
 * attaches a debouncing click listener to the save button and the four selector rows, and each
 * listener forwards the tap to target.onViewClicked. Those five clickable views are kept in this
 * object's own fields so unbind can later detach their listeners. unbind clears everything it set,
 * and calling it a second time throws IllegalStateException.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class OtherReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is how unbind detects a repeated call.
   */
  private OtherReceiptFragment target;

  /**
   * Kept apart from target.tvSave because unbind nulls the fragment's fields before it removes
   * listeners, so this copy is the only way still to reach the view.
   */
  private View tvSaveView;

  private View llSelectSubjectView;

  private View llSelectTypeView;

  private View llSelectDateView;

  private View llSelectMemberView;

  @UiThread
  public OtherReceiptFragment_ViewBinding(final OtherReceiptFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so onViewClicked must tell the five
        // sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept here,
    // since unbind only has to null them on the target.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_subject, "field 'llSelectSubject' and method 'onViewClicked'");
    target.llSelectSubject = Utils.castView(view, R.id.ll_select_subject, "field 'llSelectSubject'", LinearLayout.class);
    llSelectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_date, "field 'llSelectDate' and method 'onViewClicked'");
    target.llSelectDate = Utils.castView(view, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    llSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_member, "field 'llSelectMember' and method 'onViewClicked'");
    target.llSelectMember = Utils.castView(view, R.id.ll_select_member, "field 'llSelectMember'", LinearLayout.class);
    llSelectMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherReceiptFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvSubject = null;
    target.llSelectSubject = null;
    target.etPrice = null;
    target.tvType = null;
    target.llSelectType = null;
    target.tvDate = null;
    target.llSelectDate = null;
    target.tvMember = null;
    target.llSelectMember = null;
    target.etRemark = null;
    target.rvImgs = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment, which they
    // reference through the captured target.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llSelectSubjectView.setOnClickListener(null);
    llSelectSubjectView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llSelectDateView.setOnClickListener(null);
    llSelectDateView = null;
    llSelectMemberView.setOnClickListener(null);
    llSelectMemberView = null;
  }
}
