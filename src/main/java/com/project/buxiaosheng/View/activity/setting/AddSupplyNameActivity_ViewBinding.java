/*
 * Connects an AddSupplyNameActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields, then sends clicks on the back and confirm views to the
 * activity's onViewClicked. unbind undoes this once: it clears the fields and detaches the two
 * listeners it kept.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddSupplyNameActivity_ViewBinding implements Unbinder {
  private AddSupplyNameActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view2131231078;

  /**
   * Holds the confirm view so unbind can remove its click listener.
   */
  private View view2131231859;

  @UiThread
  public AddSupplyNameActivity_ViewBinding(final AddSupplyNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given type, so
    // the activity never gets a null or mis-typed field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_vendor_title, "field 'tvTitle'", TextView.class);
    target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tv_add_supply_name_systemName, "field 'tvSystemName'", TextView.class);
    target.tvSupply = Utils.findRequiredViewAsType(source, R.id.tv_add_supply_name_SupplyName, "field 'tvSupply'", AutoCompleteTextView.class);
    target.tvSupplyName = Utils.findRequiredViewAsType(source, R.id.tv_add_supply_name_Supply, "field 'tvSupplyName'", EditText.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_add_supply_name_color, "field 'rvColor'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231078 = view;
    // Both clickable views share one handler in the activity, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131231859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSupplyNameActivity target = this.target;
    // A second unbind fails here rather than running again, because the fields and stored views
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSystemName = null;
    target.tvSupply = null;
    target.tvSupplyName = null;
    target.rvColor = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231859.setOnClickListener(null);
    view2131231859 = null;
  }
}
