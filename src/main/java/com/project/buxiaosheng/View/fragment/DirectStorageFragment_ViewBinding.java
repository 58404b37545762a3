/*
 * Connects a DirectStorageFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the matching fragment field, and gives seven views a debouncing click
 * listener that forwards to onViewClicked. Those seven views are also kept in this object's fields
 * so unbind can detach their listeners. unbind must run once; after it, the fragment's view fields
 * are null and a second call throws.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds DirectStorageFragment's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class DirectStorageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings have already been released.
   */
  private DirectStorageFragment target;

  /**
   * Each field holds a clickable view only so unbind can remove its listener. For ivProductAdd the
   * fragment has no field, so this is the only reference.
   */
  private View viewTvcomfirm;
  private View viewIvadditem;
  private View viewLlselectpaytype;
  private View viewLlselecthouse;
  private View viewLlselectprocess;
  private View viewLlexpend;
  private View viewIvproductadd;

  @UiThread
  public DirectStorageFragment_ViewBinding(final DirectStorageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a layout mismatch surfaces at bind time instead of at first use.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw view can be kept
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.llSelectHouse, "field 'llSelectHouse' and method 'onViewClicked'");
    target.llSelectHouse = Utils.castView(view, R.id.llSelectHouse, "field 'llSelectHouse'", LinearLayout.class);
    viewLlselecthouse = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's posted
    // reset, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share onViewClicked, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tvHouse, "field 'tvHouse'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", View.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.etTrimPrice, "field 'etTrimPrice'", EditText.class);
    target.tvArrearsprice = Utils.findRequiredViewAsType(source, R.id.tvArrearsprice, "field 'tvArrearsprice'", TextView.class);
    target.tvCopewithprice = Utils.findRequiredViewAsType(source, R.id.tvCopewithprice, "field 'tvCopewithprice'", TextView.class);
    // etFactoryName is cast to AutoCompleteTextView, so the layout element at this id must be one.
    target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.etFactoryName, "field 'etFactoryName'", AutoCompleteTextView.class);
    target.etFactoryNo = Utils.findRequiredViewAsType(source, R.id.etFactoryNo, "field 'etFactoryNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSelectPayType, "field 'llSelectPayType' and method 'onViewClicked'");
    target.llSelectPayType = Utils.castView(view, R.id.llSelectPayType, "field 'llSelectPayType'", LinearLayout.class);
    viewLlselectpaytype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRealpayprice = Utils.findRequiredViewAsType(source, R.id.etRealpayprice, "field 'etRealpayprice'", EditText.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddItem, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.ivAddItem, "field 'ivAddItem'", ImageView.class);
    viewIvadditem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llViewExpend is only bound, as a plain View with no listener; the clickable one is llExpend
    // below.
    target.llViewExpend = Utils.findRequiredViewAsType(source, R.id.llViewExpend, "field 'llViewExpend'", View.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.ivExpend, "field 'ivExpend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llExpend, "field 'llExpend' and method 'onViewClicked'");
    // llExpend is cast to plain View, so any view type at this id is accepted.
    target.llExpend = Utils.castView(view, R.id.llExpend, "field 'llExpend'", View.class);
    viewLlexpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMachiningType = Utils.findRequiredViewAsType(source, R.id.llMachiningType, "field 'llMachiningType'", LinearLayout.class);
    target.tvProcessType = Utils.findRequiredViewAsType(source, R.id.tvProcessType, "field 'tvProcessType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectProcess, "field 'llSelectProcess' and method 'onViewClicked'");
    target.llSelectProcess = Utils.castView(view, R.id.llSelectProcess, "field 'llSelectProcess'", LinearLayout.class);
    viewLlselectprocess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvComfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tvComfirm, "field 'tvComfirm'", TextView.class);
    viewTvcomfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTypeFactoryName = Utils.findRequiredViewAsType(source, R.id.tvTypeFactoryName, "field 'tvTypeFactoryName'", TextView.class);
    target.tvTypeNumberName = Utils.findRequiredViewAsType(source, R.id.tvTypeNumberName, "field 'tvTypeNumberName'", TextView.class);
    // Only a listener is bound here; the description names no field because the fragment declares
    // none for this view.
    view = Utils.findRequiredView(source, R.id.ivProductAdd, "method 'onViewClicked'");
    viewIvproductadd = view;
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
    // Copying target into a local lets this binding mark itself cleared before the fields are
    // nulled.
    DirectStorageFragment target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views of a torn-down layout; the
    // fragment must not touch them afterwards.
    target.rvProduct = null;
    target.llSelectHouse = null;
    target.tvHouse = null;
    target.mRootView = null;
    target.tvTotal = null;
    target.tvTotalNum = null;
    target.etTrimPrice = null;
    target.tvArrearsprice = null;
    target.tvCopewithprice = null;
    target.etFactoryName = null;
    target.etFactoryNo = null;
    target.llSelectPayType = null;
    target.etRealpayprice = null;
    target.tvBank = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvContact = null;
    target.ivAddItem = null;
    target.llViewExpend = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.llExpend = null;
    target.llMachiningType = null;
    target.tvProcessType = null;
    target.llSelectProcess = null;
    target.etRemark = null;
    target.rvImgs = null;
    target.tvComfirm = null;
    target.tvTypeFactoryName = null;
    target.tvTypeNumberName = null;

    // Listeners are removed through the saved views, since the fragment fields are already null by
    // now and one view never had a field.
    viewTvcomfirm.setOnClickListener(null);
    viewTvcomfirm = null;
    viewIvadditem.setOnClickListener(null);
    viewIvadditem = null;
    viewLlselectpaytype.setOnClickListener(null);
    viewLlselectpaytype = null;
    viewLlselecthouse.setOnClickListener(null);
    viewLlselecthouse = null;
    viewLlselectprocess.setOnClickListener(null);
    viewLlselectprocess = null;
    viewLlexpend.setOnClickListener(null);
    viewLlexpend = null;
    viewIvproductadd.setOnClickListener(null);
    viewIvproductadd = null;
  }
}
