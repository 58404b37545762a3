/*
 * Binds ProductionInstructionOrderActivity's views by id: the search icon, image and product
 * lists, order header texts, designator, remark box, title and root view. Clicks on the search
 * icon, designator, return arrow and save button all go to one onViewClicked(View), which tells
 * them apart by id. All lookups run in the constructor, so a missing id or a view of the wrong
 * class fails as soon as the screen opens. unbind() clears the eleven fields, detaches the four
 * listeners, and may be called only once.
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
 * Binds ProductionInstructionOrderActivity's views by id and sends the clicks to its handlers, as the ButterKnife
 * processor would have written it.
 */
public class ProductionInstructionOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is caught.
   */
  private ProductionInstructionOrderActivity target;

  /**
   * The four viewXxx fields hold the click views for unbind(); iv_return and tv_save are held
   * nowhere else.
   */
  private View viewIvReturn;

  private View viewIvSearch;

  private View viewTvDesignator;

  private View viewTvSave;

  @UiThread
  public ProductionInstructionOrderActivity_ViewBinding(ProductionInstructionOrderActivity target) {
    // Searches the decor view, so any id in the window can be reached once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionInstructionOrderActivity_ViewBinding(final ProductionInstructionOrderActivity target, View source) {
    this.target = target;

    View view;
    // ivSearch is found once and used for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvProcedure = Utils.findRequiredViewAsType(source, R.id.tv_procedure, "field 'tvProcedure'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    // tvDesignator, like ivSearch, is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_designator, "field 'tvDesignator' and method 'onViewClicked'");
    target.tvDesignator = Utils.castView(view, R.id.tv_designator, "field 'tvDesignator'", TextView.class);
    viewTvDesignator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etRemark must be an EditText, or the cast fails at binding time.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // mRootView accepts a view of any type, since it is declared as View.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Save goes through the same debounced listener, so a quick double tap reaches onViewClicked
    // once.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    ProductionInstructionOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.rvImgs = null;
    target.rvProduct = null;
    target.tvOrderNo = null;
    target.tvOrderDate = null;
    target.tvProcedure = null;
    target.tvFactory = null;
    target.tvDesignator = null;
    target.etRemark = null;
    target.tvTitle = null;
    target.mRootView = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing at the
    // anonymous listeners that capture target.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvDesignator.setOnClickListener(null);
    viewTvDesignator = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
