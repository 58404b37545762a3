/*
 * Wires ProcessingReceiptActivity's many view fields from the source view by id, checking each
 * against its declared class. It attaches debounced click listeners to five views (confirm, back,
 * expand, storage and type selection), all routed into the activity's one onViewClicked. The
 * constructor must finish before the activity uses any bound field. unbind may be called only
 * once; it nulls every field set here and then detaches the five listeners through the private
 * references held in this class.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * Binds ProcessingReceiptActivity's views by id and routes its clicks, in the form Butter Knife generates.
 */
public class ProcessingReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value here to refuse a second
   * call.
   */
  private ProcessingReceiptActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because unbind nulls those fields
   * before it removes the listeners.
   */
  private View viewIvBack;
  private View viewTvComfirm;
  private View viewLlSelectType;
  private View viewLlStorage;
  private View viewLlExpend;

  /**
   * Runs on the main thread. Any id missing from source, or any view that does not match its
   * declared class, makes Utils throw IllegalStateException with the field description, so a
   * layout edit that removes or retypes one of these views fails at bind time. Lookups run in the
   * order written, so the first missing id is the one reported.
   */
  @UiThread
  public ProcessingReceiptActivity_ViewBinding(final ProcessingReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Confirm is looked up once, and the same view both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    viewTvComfirm = view;
    // Debounced: a repeat tap that arrives before the listener's reset runs on the main thread is
    // dropped, so a fast double tap on confirm does not call onViewClicked twice. The handler
    // receives the clicked view and must tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // etPay is typed as TextView, so any TextView under et_pay, an EditText included, passes the
    // check.
    target.etPay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'etPay'", TextView.class);
    target.tvArears = Utils.findRequiredViewAsType(source, R.id.tv_arears, "field 'tvArears'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    // llExpend is cast to a plain View, so ll_expend may be any view type. It is the click target,
    // while tvExpend and ivExpend are bound for display only.
    view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
    target.llExpend = Utils.castView(view, R.id.ll_expend, "field 'llExpend'", View.class);
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWareHouse = Utils.findRequiredViewAsType(source, R.id.tv_ware_house, "field 'tvWareHouse'", TextView.class);
    // llStorage must be a LinearLayout or a subclass for the cast check to pass.
    view = Utils.findRequiredView(source, R.id.ll_storage, "field 'llStorage' and method 'onViewClicked'");
    target.llStorage = Utils.castView(view, R.id.ll_storage, "field 'llStorage'", LinearLayout.class);
    viewLlStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etProcessNum = Utils.findRequiredViewAsType(source, R.id.et_process_num, "field 'etProcessNum'", EditText.class);
    target.tvProcessName = Utils.findRequiredViewAsType(source, R.id.tv_process_name, "field 'tvProcessName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvImgsTop = Utils.findRequiredViewAsType(source, R.id.rv_imgs_top, "field 'rvImgsTop'", RecyclerView.class);
    // mRootView is looked up by ll_img_view, so it refers to whatever view carries that id.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_img_view, "field 'mRootView'", View.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", View.class);
    target.llViewExpend = Utils.findRequiredViewAsType(source, R.id.ll_view_expend, "field 'llViewExpend'", View.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // Type selection is the last of the five click targets bound here.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
    target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    viewLlSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three fields get no listener; they are bound only so the activity can read or set
    // them.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.etPayReal = Utils.findRequiredViewAsType(source, R.id.et_pay_real, "field 'etPayReal'", EditText.class);
    target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and cleared before anything else, so a second unbind throws rather than
    // touching the views again.
    ProcessingReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvComfirm = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etPay = null;
    target.tvArears = null;
    target.tvReceiptType = null;
    target.etRemark = null;
    target.tvTotalNum = null;
    target.tvCountNum = null;
    target.tvExpend = null;
    target.ivExpend = null;
    target.llExpend = null;
    target.tvWareHouse = null;
    target.llStorage = null;
    target.etProcessNum = null;
    target.tvProcessName = null;
    target.tvContact = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvImgsTop = null;
    target.mRootView = null;
    target.rvImgs = null;
    target.llImgs = null;
    target.llViewExpend = null;
    target.llAttention = null;
    target.tvAttention = null;
    target.llSelectType = null;
    target.llBottom = null;
    target.etPayReal = null;
    target.etTrimPrice = null;

    // Each of these five references was set in the constructor, so each is non-null here. Removing
    // the listeners drops their hold on the captured activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewLlSelectType.setOnClickListener(null);
    viewLlSelectType = null;
    viewLlStorage.setOnClickListener(null);
    viewLlStorage = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
  }
}
