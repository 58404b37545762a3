/*
 * Finds the detail activity's eleven views by id and assigns them to its fields, and attaches a
 * click handler to the back arrow that calls onViewClicked. unbind clears every field and the
 * listener, and can be called only once.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ProductionScheduleListDetailActivity_ViewBinding implements Unbinder {
  private ProductionScheduleListDetailActivity target;

  /**
   * The back-arrow view is kept so that unbind can remove its listener later.
   */
  private View clickView;

  @UiThread
  public ProductionScheduleListDetailActivity_ViewBinding(final ProductionScheduleListDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tvCreateName'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvToPeople = Utils.findRequiredViewAsType(source, R.id.tv_to_people, "field 'tvToPeople'", TextView.class);
    target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    // llRemark is looked up without a type check because the field is declared as a plain View.
    target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    // The description string names the bound method, so the error raised for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    clickView = view;
    // A debouncing listener ignores a repeated click that comes in while the first one is still
    // being handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionScheduleListDetailActivity target = this.target;
    // Calling unbind a second time fails loudly because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCreateName = null;
    target.tvOrderName = null;
    target.tvFactoryName = null;
    target.tvToPeople = null;
    target.tvMatter = null;
    target.rvList = null;
    target.tvRemark = null;
    target.rvImgs = null;
    target.llRemark = null;

    // The anonymous listener holds the activity through its captured target, so removing it
    // releases the activity along with the view fields.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
