/*
 * Wires up the rework receipt screen. Six views are both stored in fields and given click
 * listeners: back, house, add product, pay type, confirm and factory. A single lookup serves both
 * uses for each of them, and each listener sends the clicked view to the activity's onViewClicked.
 * The two lists and the remaining text, edit and root views are field-only lookups with no
 * listener. unbind reverses all of this once: it nulls the eighteen fields and then detaches the
 * six listeners through the view references kept here.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ReworkReceiptActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ReworkReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor, nulled by unbind; null means the bindings are already cleared.
   */
  private ReworkReceiptActivity target;

  /**
   * Each of these six references exists only so unbind can detach the listener on that view.
   */
  private View viewIvBack;

  private View viewTvHouse;

  private View viewIvAddProduct;

  private View viewTvPayType;

  private View viewTvComfirm;

  private View viewTvFactory;

  @UiThread
  public ReworkReceiptActivity_ViewBinding(ReworkReceiptActivity target) {
    // Searches from the window's decor view, so every id may sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReworkReceiptActivity_ViewBinding(final ReworkReceiptActivity target, View source) {
    this.target = target;

    View view;
    // One findRequiredView serves both the field and the click; the quoted text names both uses in
    // the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws, naming the field, if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views reach the same handler; the view passed in is its only way to
        // tell which one fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house, "field 'tvHouse' and method 'onViewClicked'");
    target.tvHouse = Utils.castView(view, R.id.tv_house, "field 'tvHouse'", TextView.class);
    viewTvHouse = view;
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
    // The product list and the image list are fields only and get no listener.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    viewTvPayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_factory, "field 'tvFactory' and method 'onViewClicked'");
    target.tvFactory = Utils.castView(view, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    viewTvFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups are independent field bindings, and each throws if its id is absent or
    // of the wrong class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
    target.etSettleNum = Utils.findRequiredViewAsType(source, R.id.et_settle_num, "field 'etSettleNum'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvShouldPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_should_pay_price, "field 'tvShouldPayPrice'", TextView.class);
    target.tvSettleName = Utils.findRequiredViewAsType(source, R.id.tv_settle_name, "field 'tvSettleName'", TextView.class);
    target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
    // Looked up as a plain View, so any view type at that id is accepted.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_rework_house, "field 'mRootView'", View.class);
    target.etFactoryNo = Utils.findRequiredViewAsType(source, R.id.et_factory_no, "field 'etFactoryNo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReworkReceiptActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen fields so the activity holds no view references after unbinding.
    target.ivBack = null;
    target.tvHouse = null;
    target.ivAddProduct = null;
    target.rvList = null;
    target.tvPayType = null;
    target.rvImgs = null;
    target.tvComfirm = null;
    target.tvFactory = null;
    target.tvTitle = null;
    target.tvTotalPrice = null;
    target.etTrimPrice = null;
    target.etSettleNum = null;
    target.etRemark = null;
    target.tvShouldPayPrice = null;
    target.tvSettleName = null;
    target.tvArrearPrice = null;
    target.mRootView = null;
    target.etFactoryNo = null;

    // Each listener captured target as a final parameter; removing it drops that reference to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHouse.setOnClickListener(null);
    viewTvHouse = null;
    viewIvAddProduct.setOnClickListener(null);
    viewIvAddProduct = null;
    viewTvPayType.setOnClickListener(null);
    viewTvPayType = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewTvFactory.setOnClickListener(null);
    viewTvFactory = null;
  }
}
