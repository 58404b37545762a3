/*
 * Connects OrderTrackActivity to its layout: each bound field is looked up by id in the source
 * view and assigned, and clicks on the back, search and time views are routed to the activity's
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once per binding.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.project.buxiaosheng.R;

public class OrderTrackActivity_ViewBinding implements Unbinder {
    private OrderTrackActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View ivBackView;
    private View ivSearchView;
    private View tvTimeView;

    @UiThread
    public OrderTrackActivity_ViewBinding(final OrderTrackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open
        // two screens or two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'orderTab'", CommonTabLayout.class);
        // Bound as a plain View with no cast, since it serves only as the popup anchor.
        target.filterView = Utils.findRequiredView(source, R.id.filter_view, "field 'filterView'");
        target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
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
        OrderTrackActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.orderTab = null;
        target.filterView = null;
        target.vpOrder = null;
        target.tvTime = null;

        // Detaching the listeners removes the views' references to the anonymous classes that hold
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
    }
}
