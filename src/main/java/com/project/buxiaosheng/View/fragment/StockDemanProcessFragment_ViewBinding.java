/*
 * Connects a StockDemanProcessFragment to its layout. Required views are found by snake_case ids
 * and cast into the fragment's camelCase fields. Four clickable views get debouncing listeners
 * that all call onViewClicked, and those views are also held here so unbind can remove their
 * listeners after clearing the fragment's fields. unbind may run only once.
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
 * Binds StockDemanProcessFragment's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class StockDemanProcessFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here means the bindings are already gone.
   */
  private StockDemanProcessFragment target;

  /**
   * Kept only so unbind can detach the listeners of these four views.
   */
  private View viewTvComfirm;
  private View viewLlSelectprocess;
  private View viewLlSelectdesignated;
  private View viewIvAddProduct;

  @UiThread
  public StockDemanProcessFragment_ViewBinding(final StockDemanProcessFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type fails right here, and the message names the field rather than
    // the id.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // ivAddProduct is stored in the fragment and also kept here for unbind. Its description names
    // both the field and the method, so a failed lookup says which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    viewIvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProcessType = Utils.findRequiredViewAsType(source, R.id.tv_processType, "field 'tvProcessType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectProcess, "field 'llSelectProcess' and method 'onViewClicked'");
    target.llSelectProcess = Utils.castView(view, R.id.ll_selectProcess, "field 'llSelectProcess'", LinearLayout.class);
    viewLlSelectprocess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesignated = Utils.findRequiredViewAsType(source, R.id.tv_designated, "field 'tvDesignated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectDesignated, "field 'llSelectDesignated' and method 'onViewClicked'");
    target.llSelectDesignated = Utils.castView(view, R.id.ll_selectDesignated, "field 'llSelectDesignated'", LinearLayout.class);
    viewLlSelectdesignated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etAddress and etPhone are cast to TextView, so the layout may put an EditText or any other
    // TextView subclass at those ids.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    // etProcess must be an AutoCompleteTextView in the layout, or the cast fails.
    target.etProcess = Utils.findRequiredViewAsType(source, R.id.et_process, "field 'etProcess'", AutoCompleteTextView.class);
    // The field mRootView maps to the view_root id, so the two names differ.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'mRootView'", View.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tvTotalNum'", TextView.class);
    target.tvTotalDemand = Utils.findRequiredViewAsType(source, R.id.tv_totalDemand, "field 'tvTotalDemand'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    // The confirm button is debounced like the other three, so a double tap runs onViewClicked
    // only once.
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
    StockDemanProcessFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; listener removal then goes through this object's saved views, so it
    // doesn't depend on these fields.
    target.llBottom = null;
    target.rvList = null;
    target.ivAddProduct = null;
    target.tvProcessType = null;
    target.llSelectProcess = null;
    target.tvDesignated = null;
    target.llSelectDesignated = null;
    target.etAddress = null;
    target.tvContact = null;
    target.etPhone = null;
    target.etProcess = null;
    target.mRootView = null;
    target.tvTotalNum = null;
    target.tvTotalDemand = null;
    target.etRemark = null;
    target.tvComfirm = null;

    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewLlSelectprocess.setOnClickListener(null);
    viewLlSelectprocess = null;
    viewLlSelectdesignated.setOnClickListener(null);
    viewLlSelectdesignated = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
  }
}
