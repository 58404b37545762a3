/*
 * Connects AddSalesOrderTagActivity's annotated fields to views found by id in the source view. It
 * routes taps on the back icon, the finish text and the clear icon to the activity's onViewClicked
 * through debouncing listeners. unbind nulls every bound field, removes those three listeners and
 * throws if called again.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddSalesOrderTagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private AddSalesOrderTagActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvFinish;

  private View viewIvClearName;

  @UiThread
  public AddSalesOrderTagActivity_ViewBinding(final AddSalesOrderTagActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id, then casts it to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A quick second tap is ignored, so back, finish or clear runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    // Finish runs validation and the save; debouncing keeps a double tap from sending the request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTagName = Utils.findRequiredViewAsType(source, R.id.et_tag_name, "field 'etTagName'", EditText.class);
    target.tvTagCount = Utils.findRequiredViewAsType(source, R.id.tv_tag_count, "field 'tvTagCount'", TextView.class);
    // The clear icon also goes to onViewClicked, which empties the name field.
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    viewIvClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSalesOrderTagActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running later must not use them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.etTagName = null;
    target.tvTagCount = null;
    target.ivClearName = null;
    target.rvColor = null;

    // Detaching the listeners stops taps from calling into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewIvClearName.setOnClickListener(null);
    viewIvClearName = null;
  }
}
