/*
 * Every required id is looked up under the given source view and cast into the matching field of
 * AddDistributionActivity. Five of these views also get a debounced listener that passes the
 * clicked view on, so one handler can tell them apart by id. Those five views are kept in this
 * object's own fields because unbind needs them after it has nulled the target's fields. A missing
 * id or a wrong view type fails at construction, with the description string naming the field.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds the views of AddDistributionActivity; its five buttons go to onViewClicked. unbind reverses both.
 */
public class AddDistributionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value is what marks the binding as already cleared.
   */
  private AddDistributionActivity target;
  /**
   * These references are held so that unbind can detach their listeners, since the target's fields
   * are nulled first.
   */
  private View view_iv_back;
  private View view_tv_submit;
  private View view_tv_related;
  private View view_rl_add;
  private View view_tv_designated;

  @UiThread
  public AddDistributionActivity_ViewBinding(final AddDistributionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and this text names both the field
    // and the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so a layout change that alters the view
    // type fails here instead of at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title only needs a lookup and a type check, with no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_related, "field 'tvRelated' and method 'onViewClicked'");
    target.tvRelated = Utils.castView(view, R.id.tv_related, "field 'tvRelated'", TextView.class);
    view_tv_related = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    view_rl_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_designated, "field 'tvDesignated' and method 'onViewClicked'");
    target.tvDesignated = Utils.castView(view, R.id.tv_designated, "field 'tvDesignated'", TextView.class);
    view_tv_designated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest of the views are lookups with a type check and no listener. etName must be an
    // AutoCompleteTextView, not a plain EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDistributionActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing views that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above holds even if a later step
    // throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvRelated = null;
    target.rlAdd = null;
    target.tvDesignated = null;
    target.etName = null;
    target.etRemark = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.rvList = null;
    target.rvImgs = null;
    target.llBottom = null;
    target.layoutMain = null;

    // Each listener is an inner class that captures target, so it is detached before its view
    // reference is dropped. Otherwise a view that outlives the activity would keep the activity
    // reachable.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
    view_tv_related.setOnClickListener(null);
    view_tv_related = null;
    view_rl_add.setOnClickListener(null);
    view_rl_add = null;
    view_tv_designated.setOnClickListener(null);
    view_tv_designated = null;
  }
}
