/*
 * Binds SalesDemandActivity's form views into its fields: the name, phone, prepayment, total, note
 * and precautions inputs, two lists and several labels. Clicks on eight views (back, search, next,
 * add item, select type, contact, add product and more) all go to the activity's one
 * onViewClicked(View) handler. Each of those eight views is also stored in a field of its own, so
 * unbind() can remove its listener after the target's fields are gone. Construction fails if any
 * required id is missing from the layout. unbind() may run only once: it nulls all twenty-two
 * target fields, then detaches and drops the eight listeners, and a second call throws
 * IllegalStateException.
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

public class SalesDemandActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); its null state is what marks the bindings as cleared.
   */
  private SalesDemandActivity target;

  /**
   * Each view* field mirrors a clickable target field, so unbind() can still reach the view after
   * the target's own field is nulled.
   */
  private View viewIvBack;

  private View viewIvSearch;

  private View viewTvNext;

  private View viewIvAddItem;

  private View viewLlSelectType;

  private View viewTvContact;

  private View viewIvAddProduct;

  private View viewIvMore;

  @UiThread
  public SalesDemandActivity_ViewBinding(final SalesDemandActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing view reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed so the shared handler can pick its action by id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
    target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
    viewIvAddItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etName is bound as an AutoCompleteTextView, so the activity can attach suggestions to it.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
    // tvPhone is bound as an EditText, so it accepts input despite its prefix.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.etPrepayment = Utils.findRequiredViewAsType(source, R.id.et_prepayment, "field 'etPrepayment'", EditText.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    // A whole LinearLayout is clickable here, not just a single label.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.etPrecautions = Utils.findRequiredViewAsType(source, R.id.et_precautions, "field 'etPrecautions'", EditText.class);
    target.rvSales = Utils.findRequiredViewAsType(source, R.id.rv_sales, "field 'rvSales'", RecyclerView.class);
    // mRootView and llContact are bound as plain Views, with no cast checked.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'tvCountTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_product, "field 'ivAddProduct' and method 'onViewClicked'");
    target.ivAddProduct = Utils.castView(view, R.id.iv_add_product, "field 'ivAddProduct'", ImageView.class);
    viewIvAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llContact gets no listener; clicks in that area reach the activity only through tvContact.
    target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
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
    SalesDemandActivity target = this.target;
    // This guard makes a second unbind() fail loudly rather than hit already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvNext = null;
    target.ivAddItem = null;
    target.etName = null;
    target.tvPhone = null;
    target.tvReceivable = null;
    target.etPrepayment = null;
    target.tvPayType = null;
    target.llSelectType = null;
    target.etNote = null;
    target.etPrecautions = null;
    target.rvSales = null;
    target.mRootView = null;
    target.rvImgs = null;
    target.etTotal = null;
    target.tvCountTotal = null;
    target.tvContact = null;
    target.ivAddProduct = null;
    target.llContact = null;
    target.ivMore = null;

    // Listeners are detached last through the saved views, since the target fields are already
    // null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvAddItem.setOnClickListener(null);
    viewIvAddItem = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
