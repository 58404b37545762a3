/*
 * Looks up every view that FactoryChargeBackActivity needs from the source view by id and stores
 * each in the activity's field after a type check. It also attaches debounced click listeners to
 * five of those views, and all five forward to the activity's single onViewClicked. The
 * constructor must run before the activity touches any bound field. unbind then nulls those fields
 * and removes the listeners, and it may run only once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds FactoryChargeBackActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class FactoryChargeBackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is what marks the
   * binding as already cleared.
   */
  private FactoryChargeBackActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because unbind nulls those fields
   * before it detaches the listeners through these references.
   */
  private View viewIvBack;
  private View viewIvSearch;
  private View viewTvBank;
  private View viewIvAdd;
  private View viewTvComfirm;

  /**
   * Must be called on the main thread with a source that holds every listed id. A missing id, or a
   * view of the wrong class, makes Butter Knife's Utils throw IllegalStateException naming the
   * field, so a layout change that drops or retypes one of these views fails here rather than
   * later.
   */
  @UiThread
  public FactoryChargeBackActivity_ViewBinding(final FactoryChargeBackActivity target, View source) {
    this.target = target;

    View view;
    target.etCopewithprice = Utils.findRequiredViewAsType(source, R.id.et_copewithprice, "field 'etCopewithprice'", EditText.class);
    target.etTrim = Utils.findRequiredViewAsType(source, R.id.et_trim, "field 'etTrim'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // A view that is both a field and a click target is found once and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced: a second click that arrives before the listener's reset runs on the main thread
    // is dropped, so a quick double tap does not run the handler twice. Every listener here calls
    // the same onViewClicked, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as AutoCompleteTextView, so the layout's tv_factory must be that class or a subclass,
    // or the cast check throws.
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", AutoCompleteTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    viewTvBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so a view of any type with the root_view id is accepted.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other step, so a second unbind call
    // finds null and throws instead of touching the views again.
    FactoryChargeBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCopewithprice = null;
    target.etTrim = null;
    target.etRemark = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvFactory = null;
    target.tvPhone = null;
    target.tvTotal = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.tvArrear = null;
    target.tvBank = null;
    target.ivAdd = null;
    target.rvList = null;
    target.tvComfirm = null;
    target.mRootView = null;

    // Each of these five references was set in the constructor, so none is null here. Detaching
    // the listeners drops their hold on the captured activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvBank.setOnClickListener(null);
    viewTvBank = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
  }
}
