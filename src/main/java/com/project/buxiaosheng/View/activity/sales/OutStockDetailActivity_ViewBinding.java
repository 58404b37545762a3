/*
 * Connects OutStockDetailActivity to its layout by finding each view by id and assigning it to the
 * matching field. Only the back button gets a click handler, which calls the activity's
 * no-argument onViewClicked. unbind nulls all fields, detaches that handler and throws if called a
 * second time.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class OutStockDetailActivity_ViewBinding implements Unbinder {
    private OutStockDetailActivity target;

    /**
     * Kept so unbind can remove the back button's listener.
     */
    private View ivBackView;

    @UiThread
    public OutStockDetailActivity_ViewBinding(final OutStockDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if iv_back is absent from the layout; the text names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument handler, unlike the track screen's binding, which passes
                // the clicked view.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        // The customer panel is bound as a plain View, since the activity only toggles its
        // visibility.
        target.mCustomerInfo = Utils.findRequiredView(source, R.id.mCustomerInfo, "field 'mCustomerInfo'");
        // Each required lookup throws if its id is missing, so the layout must contain every one
        // of these views.
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutStockDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvOrderNum = null;
        target.tvMatter = null;
        target.tvRemark = null;
        target.rvList = null;
        target.tvTotalNum = null;
        target.tvTotal = null;
        target.mCustomerInfo = null;
        target.tvContact = null;

        // Detaching the listener removes the back button's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
