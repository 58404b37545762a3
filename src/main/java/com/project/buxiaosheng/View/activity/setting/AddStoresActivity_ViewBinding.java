/*
 * Binds AddStoresActivity's eight annotated fields to views found under a source view. It routes
 * clicks on the back button, the save text, the type row and the status row into the activity's
 * onViewClicked through debouncing listeners. The four view* fields keep the clickable views so
 * that unbind can remove their listeners. unbind reverses the constructor and may run once; a
 * second call throws IllegalStateException.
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

public class AddStoresActivity_ViewBinding implements Unbinder {
  private AddStoresActivity target;

  /**
   * The four view* fields exist only so that unbind can reach the views that carry listeners.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewLlSelectType;

  private View viewLlSelectStatus;

  /**
   * Must run on the main thread. A missing id throws IllegalStateException naming the field from
   * the description string, and a view of the wrong class makes castView or findRequiredViewAsType
   * throw as well.
   */
  @UiThread
  public AddStoresActivity_ViewBinding(final AddStoresActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Every listener forwards to the same onViewClicked, where the switch on view.getId() picks
    // the action. The debouncing drops rapid repeat taps before they reach it.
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
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    // Cast to TextView, the type the activity declares for this field.
    target.etStoreType = Utils.findRequiredViewAsType(source, R.id.et_store_type, "field 'etStoreType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etStoreStatus = Utils.findRequiredViewAsType(source, R.id.et_store_status, "field 'etStoreStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
    target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
    viewLlSelectStatus = view;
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
    // this.target is read into a local and cleared first, so a repeated call finds null and throws
    // instead of nulling fields twice.
    AddStoresActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's eight bound fields are null, and any read of them from the
    // activity gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etStoreName = null;
    target.etStoreType = null;
    target.llSelectType = null;
    target.etStoreStatus = null;
    target.llSelectStatus = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that captured
    // the activity, so a later click cannot reach onViewClicked.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewLlSelectStatus.setOnClickListener(null);
    viewLlSelectStatus = null;
  }
}
