/*
 * Connects a ProductionQueryActivity to the views of its layout and releases them again. The
 * constructor stores each required view in an activity field. It gives five views debounced click
 * listeners that all forward to the activity's onViewClicked, which branches on view id. unbind
 * clears the fields, removes those listeners, and refuses a second call.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also acts as the marker that the bindings were cleared.
   */
  private ProductionQueryActivity target;

  /**
   * The five click-source views are kept so their listeners can be removed later. Three of them,
   * back, tv_comfirm and ll_expend, exist only here, with no activity field.
   */
  private View viewTvStartDate;

  private View viewTvEndtDate;

  private View viewBack;

  private View viewTvComfirm;

  private View viewLlExpend;

  /**
   * Must run on the UI thread, against a source view whose hierarchy contains every id looked up
   * below.
   */
  @UiThread
  public ProductionQueryActivity_ViewBinding(final ProductionQueryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this throw an IllegalStateException at bind
    // time rather than a failure later on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // The two date labels are both a field and a click target. Each view is looked up once, cast
    // for the field, and kept untyped for its listener.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    viewTvStartDate = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens at most one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endt_date, "field 'tvEndtDate' and method 'onViewClicked'");
    target.tvEndtDate = Utils.castView(view, R.id.tv_endt_date, "field 'tvEndtDate'", TextView.class);
    viewTvEndtDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'onViewClicked'");
    viewTvComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the container is clickable for expanding. The arrow image inside it is bound separately
    // as a plain field.
    view = Utils.findRequiredView(source, R.id.ll_expend, "method 'onViewClicked'");
    viewLlExpend = view;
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
    ProductionQueryActivity target = this.target;
    // Reading the target into a local and nulling the field first means a repeated call fails here
    // and leaves everything else as it was.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the fields this binding set. Other activity state, such as the adapter and the
    // date strings, is left as it is.
    target.tvTitle = null;
    target.rvList = null;
    target.ivExpend = null;
    target.tvFactoryName = null;
    target.tvContactName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.etNum = null;
    target.tvStartDate = null;
    target.tvEndtDate = null;
    target.etRemark = null;

    // Detaching each listener releases the anonymous classes that capture the activity, so the
    // views no longer keep it reachable.
    viewTvStartDate.setOnClickListener(null);
    viewTvStartDate = null;
    viewTvEndtDate.setOnClickListener(null);
    viewTvEndtDate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvComfirm.setOnClickListener(null);
    viewTvComfirm = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
  }
}
