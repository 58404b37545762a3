/*
 * Connects each view field of SimpleProcessSettingActivity to its view in the given root. Clicks
 * on the factory, product, sales-type, back, confirm and add-materials views all go to the
 * activity's single onViewClicked, which tells them apart by view id. A view that is both a field
 * and a click target is looked up once, cast to its type, and also kept in a private field so
 * unbind can detach its listener. unbind reverses all of it and may run only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SimpleProcessSettingActivity_ViewBinding implements Unbinder {
  private SimpleProcessSettingActivity target;

  /**
   * One field per clickable view. These hold references only so that unbind can remove their
   * listeners.
   */
  private View factoryView;

  private View confirmView;

  private View salesTypeView;

  private View productView;

  private View backView;

  private View addMaterialsView;

  /**
   * source is the root that is searched. A required lookup throws, naming the field or method from
   * its description string, when the id is missing or the view has the wrong type. A layout that
   * drops one of these ids therefore fails at bind time rather than on first use.
   */
  @UiThread
  public SimpleProcessSettingActivity_ViewBinding(final SimpleProcessSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // The description names both the field and the method because this one view serves both roles;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tvFactory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tvFactory, "field 'tvFactory'", TextView.class);
    factoryView = view;
    // The listener is a debouncing one, so a quick second tap is ignored until the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAttrition = Utils.findRequiredViewAsType(source, R.id.etAttrition, "field 'etAttrition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvProduct, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.etUnitPrice, "field 'etUnitPrice'", EditText.class);
    target.etOtherPrice = Utils.findRequiredViewAsType(source, R.id.etOtherPrice, "field 'etOtherPrice'", EditText.class);
    target.tvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tvOtherPrice, "field 'tvOtherPrice'", TextView.class);
    target.tvSalesUnit = Utils.findRequiredViewAsType(source, R.id.tvSalesUnit, "field 'tvSalesUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSalesType, "field 'tvSalesType' and method 'onViewClicked'");
    target.tvSalesType = Utils.castView(view, R.id.tvSalesType, "field 'tvSalesType'", TextView.class);
    salesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, confirm and add-materials are click targets only, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddMaterials, "method 'onViewClicked'");
    addMaterialsView = view;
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
    SimpleProcessSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call stops at the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.tvTitle = null;
    target.ivTag = null;
    target.tvIndex = null;
    target.tvType = null;
    target.tvFactory = null;
    target.etAttrition = null;
    target.tvProduct = null;
    target.tvUnit = null;
    target.etUnitPrice = null;
    target.etOtherPrice = null;
    target.tvOtherPrice = null;
    target.tvSalesUnit = null;
    target.tvSalesType = null;

    // Listeners are set to null so the views no longer reach the activity through the anonymous
    // listener classes.
    factoryView.setOnClickListener(null);
    factoryView = null;
    productView.setOnClickListener(null);
    productView = null;
    salesTypeView.setOnClickListener(null);
    salesTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    addMaterialsView.setOnClickListener(null);
    addMaterialsView = null;
  }
}
