/*
 * Binds StatusFilterPop's confirm TextView and RecyclerView from a source view in the ButterKnife
 * style. It also attaches a debounced click listener that calls onViewClicked. The confirm view is
 * kept in a field so unbind can detach that listener as well as clearing both fields.
 */
package com.project.buxiaosheng.View.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StatusFilterPop_ViewBinding implements Unbinder {
  private StatusFilterPop target;

  /**
   * Holds the confirm view so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view2131231750;

  @UiThread
  public StatusFilterPop_ViewBinding(final StatusFilterPop target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; the message names both so a
    // missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    view2131231750 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusFilterPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComfirm = null;
    target.rvSelect = null;

    // The listener is detached so the view no longer calls into the released target.
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
  }
}
