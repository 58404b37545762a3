/*
 * Looks up the detail screen's back button and seven text views inside the source view and stores
 * them in the activity's fields. The back button is routed through a debouncing click listener to
 * the activity's no-argument onViewClicked(). unbind() undoes both steps and may run only once per
 * binding.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class BankTransferDetailActivity_ViewBinding implements Unbinder {
  private BankTransferDetailActivity target;

  /**
   * Kept only so unbind() can still detach the click listener after the activity's own field has
   * been cleared.
   */
  private View viewIvBack;

  @UiThread
  public BankTransferDetailActivity_ViewBinding(final BankTransferDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing from the
    // layout, so a layout without any of these ids fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvOutBank = Utils.findRequiredViewAsType(source, R.id.tv_out_bank, "field 'tvOutBank'", TextView.class);
    target.tvInBank = Utils.findRequiredViewAsType(source, R.id.tv_in_bank, "field 'tvInBank'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankTransferDetailActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvAmount = null;
    target.tvOutBank = null;
    target.tvInBank = null;
    target.tvRemark = null;
    target.tvTallyTime = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
