/*
 * Connects the view fields of DirectBillingActivity to the views inside a layout, and sends clicks
 * on ten of those views to the activity's onViewClicked, following ButterKnife's Unbinder
 * contract. The constructor finds each view by resource id and casts it to the type of its field.
 * For each clickable view it also keeps its own reference and attaches a
 * DebouncingOnClickListener. unbind is meant to be called once after binding: it nulls every
 * activity field, then removes the listener from each stored clickable view and drops that
 * reference.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class DirectBillingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared first in
   * unbind, and a null value here marks the binding as already released.
   */
  private DirectBillingActivity target;

  /**
   * Each clickable view is also held in a field of this class, apart from the activity field, so
   * that unbind can still remove its listener after the activity fields have been nulled.
   */
  private View ivBackView;

  private View ivSearchView;

  private View tvNextView;

  private View llSelectPayTypeView;

  private View ivAddItemView;

  private View tvBillTypeView;

  private View tvContactView;

  private View ivAddProductView;

  private View llSeleTallyTimeView;

  private View ivMoreView;

  @UiThread
  public DirectBillingActivity_ViewBinding(DirectBillingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View. For clickable views, the same reference is cast into
    // the typed activity field and also kept here so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All ten clickable views forward to the same onViewClicked, which has to branch on the id of
    // the clicked view. The debouncing listener ignores further clicks until the current one has
    // been handled, so a quick double tap calls it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call, and no reference to them
    // is kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", AutoCompleteTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.etNetreceiptsPrice = Utils.findRequiredViewAsType(source, R.id.et_netreceipts_price, "field 'etNetreceiptsPrice'", EditText.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_pay_type, "field 'llSelectPayType' and method 'onViewClicked'");
    target.llSelectPayType = Utils.castView(view, R.id.ll_select_pay_type, "field 'llSelectPayType'", LinearLayout.class);
    llSelectPayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // mRootView, llContact, llTallyTime and mToolBar are bound as plain View with no cast, so the
    // layout can use any view type for these ids.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    ivAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onViewClicked'");
    target.tvBillType = Utils.castView(view, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    tvBillTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    ivAddProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    view = Utils.findRequiredView(source, R.id.ll_sele_tally_time, "field 'llSeleTallyTime' and method 'onViewClicked'");
    // llSeleTallyTime gets the found view directly, without castView, so its field is also a plain
    // View even though it takes clicks.
    target.llSeleTallyTime = view;
    llSeleTallyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    target.llTallyTime = Utils.findRequiredView(source, R.id.ll_tally_time, "field 'llTallyTime'");
    // mToolBar is bound to the header root id rl_header_root.
    target.mToolBar = Utils.findRequiredView(source, R.id.rl_header_root, "field 'mToolBar'");
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DirectBillingActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so the binding counts as released even if a
    // later step throws.
    this.target = null;

    // After this point, any use of these activity fields fails with a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvNext = null;
    target.rvList = null;
    target.tvCustomer = null;
    target.tvPhone = null;
    target.etNetreceiptsPrice = null;
    target.etTrimPrice = null;
    target.tvArrearPrice = null;
    target.tvPayType = null;
    target.llSelectPayType = null;
    target.etRemark = null;
    target.mRootView = null;
    target.ivAddItem = null;
    target.tvBillType = null;
    target.rvImgs = null;
    target.tvContact = null;
    target.ivAddProduct = null;
    target.llContact = null;
    target.llSeleTallyTime = null;
    target.tvTallyTime = null;
    target.llTallyTime = null;
    target.mToolBar = null;
    target.ivMore = null;

    // Listeners are removed through the views stored in this class, because the activity fields
    // are already null at this point. Once this is done, clicks on the views no longer call into
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llSelectPayTypeView.setOnClickListener(null);
    llSelectPayTypeView = null;
    ivAddItemView.setOnClickListener(null);
    ivAddItemView = null;
    tvBillTypeView.setOnClickListener(null);
    tvBillTypeView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    ivAddProductView.setOnClickListener(null);
    ivAddProductView = null;
    llSeleTallyTimeView.setOnClickListener(null);
    llSeleTallyTimeView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
