/*
 * Binds the views of AddWareHouseActivity by id into its fields, and routes taps on the back,
 * save, status, vendor and shelves views to its onViewClicked. The constructor looks up each view
 * with findRequiredView, which fails at bind time when an id is absent from the source layout. It
 * also keeps the clickable views in its own fields so unbind can later detach their listeners.
 * unbind nulls every activity field and listener and can run only once per binding.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddWareHouseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddWareHouseActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewLlSelectStatus;

  private View viewLlSelectFactory;

  private View viewLlShelves;

  @UiThread
  public AddWareHouseActivity_ViewBinding(final AddWareHouseActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into the activity field and given a
    // DebouncingOnClickListener that forwards the view to onViewClicked, where the switch reads
    // its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
    target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
    viewLlSelectStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_factory, "field 'llSelectFactory' and method 'onViewClicked'");
    target.llSelectFactory = Utils.castView(view, R.id.ll_select_factory, "field 'llSelectFactory'", LinearLayout.class);
    viewLlSelectFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // root_view and ll_shelves are declared as plain View in the activity, so they are assigned
    // without a cast.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.ll_shelves, "field 'llShelves' and method 'onViewClicked'");
    target.llShelves = view;
    viewLlShelves = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShelves = Utils.findRequiredViewAsType(source, R.id.tv_shelves, "field 'tvShelves'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWareHouseActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etName = null;
    target.tvStatus = null;
    target.llSelectStatus = null;
    target.tvFactory = null;
    target.llSelectFactory = null;
    target.mRootView = null;
    target.llShelves = null;
    target.tvShelves = null;

    // Removing the listeners drops the views' references to the activity held through the
    // forwarding listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlSelectStatus.setOnClickListener(null);
    viewLlSelectStatus = null;
    viewLlSelectFactory.setOnClickListener(null);
    viewLlSelectFactory = null;
    viewLlShelves.setOnClickListener(null);
    viewLlShelves = null;
  }
}
