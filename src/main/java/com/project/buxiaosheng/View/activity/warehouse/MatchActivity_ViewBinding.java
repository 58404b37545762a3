/*
 * Connects MatchActivity's annotated fields to views in the inflated layout and routes clicks on
 * the back, confirm and selector views to onViewClicked. The constructor looks up each view by id
 * and fails if one is missing or of the wrong type. It keeps the three clickable views so unbind
 * can detach their listeners later. unbind clears every bound field and listener and may run only
 * once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class MatchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private MatchActivity target;

  private View viewIvBack;

  private View viewTvComfirm;

  private View viewLlSelectMatch;

  @UiThread
  public MatchActivity_ViewBinding(final MatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting the quoted field description in the
    // error message.
    target.mRootView = Utils.findRequiredView(source, R.id.view_layout, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has already
    // accepted, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_match, "field 'llSelectMatch' and method 'onViewClicked'");
    target.llSelectMatch = Utils.castView(view, R.id.ll_select_match, "field 'llSelectMatch'", LinearLayout.class);
    viewLlSelectMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMatch = Utils.findRequiredViewAsType(source, R.id.ll_match, "field 'llMatch'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchActivity target = this.target;
    // A second call throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.rvList = null;
    target.tvMatch = null;
    target.llSelectMatch = null;
    target.llMatch = null;
    target.etRemark = null;

    // Listeners are detached through the kept view references, so the views no longer hold
    // callbacks into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewLlSelectMatch.setOnClickListener(null);
    viewLlSelectMatch = null;
  }
}
