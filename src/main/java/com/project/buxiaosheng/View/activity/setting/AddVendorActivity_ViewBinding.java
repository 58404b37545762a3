/*
 * Connects an AddVendorActivity to its layout. The constructor looks up every bound field by id.
 * For the five clickable views (back, confirm, type row, status row, expand row) it also stores
 * the view and installs a listener that forwards to onViewClicked. unbind clears the fields and
 * removes those five listeners, and it may run only once.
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

public class AddVendorActivity_ViewBinding implements Unbinder {
  private AddVendorActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach that view's listener.
   */
  private View view2131231078;

  private View view2131231750;

  private View view2131231328;

  private View view2131231322;

  private View view2131231217;

  @UiThread
  public AddVendorActivity_ViewBinding(final AddVendorActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once, then cast to the field's type
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_vendor_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_add_vendor_back, "field 'ivBack'", ImageView.class);
    view2131231078 = view;
    // The debouncing listener filters out rapid repeated taps before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are looked up and type-checked in one call, which throws if the id is missing
    // or the type does not match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_vendor_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_vendor_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_add_vendor_comfirm, "field 'tvComfirm'", TextView.class);
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_name, "field 'etName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_add_vendor_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_vendor_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_add_vendor_select_type, "field 'llSelectType'", LinearLayout.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_add_vendor_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_vendor_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
    target.llSelectStatus = Utils.castView(view, R.id.ll_add_vendor_select_status, "field 'llSelectStatus'", LinearLayout.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_nickname, "field 'etNickname'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_contact, "field 'etContact'", EditText.class);
    target.etLandline = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_landline, "field 'etLandline'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_address, "field 'etAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_remark, "field 'etRemark'", EditText.class);
    target.etArrear = Utils.findRequiredViewAsType(source, R.id.et_add_vendor_arrear, "field 'etArrear'", EditText.class);
    // llViewExpend and llExpend are declared as plain View, so no cast is needed.
    target.llViewExpend = Utils.findRequiredView(source, R.id.ll_add_vendor_expend_view, "field 'llViewExpend'");
    view = Utils.findRequiredView(source, R.id.ll_add_vendor_expend, "field 'llExpend' and method 'onViewClicked'");
    // The expand row is assigned directly because its field type is View.
    target.llExpend = view;
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_custom_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_custom_expend, "field 'ivExpend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVendorActivity target = this.target;
    // Throws on a second call, because the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer references views from the released
    // layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComfirm = null;
    target.etName = null;
    target.tvType = null;
    target.llSelectType = null;
    target.tvStatus = null;
    target.llSelectStatus = null;
    target.etNickname = null;
    target.etContact = null;
    target.etLandline = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etRemark = null;
    target.etArrear = null;
    target.llViewExpend = null;
    target.llExpend = null;
    target.tvExpend = null;
    target.ivExpend = null;

    // Each stored view has its listener removed before the reference is dropped, so no view keeps
    // a listener pointing at the activity.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
  }
}
