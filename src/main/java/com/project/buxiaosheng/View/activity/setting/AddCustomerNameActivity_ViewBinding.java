/*
 * Binds AddCustomerNameActivity's views: it finds the title, product-name, customer, name-field
 * and color-list views in the given root and assigns them to the activity. Clicks on back and
 * ensure are routed to onViewClicked, without those two views being stored in activity fields.
 * unbind clears the fields and listeners, and it throws if called twice.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddCustomerNameActivity_ViewBinding implements Unbinder {
    private AddCustomerNameActivity target;

    /**
     * These views are held only so unbind can detach their click listeners.
     */
    private View backView;
    private View confirmView;

    @UiThread
    public AddCustomerNameActivity_ViewBinding(final AddCustomerNameActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSystemName = Utils.findRequiredViewAsType(source, R.id.tv_system_name, "field 'tvSystemName'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", AutoCompleteTextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", EditText.class);
        target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
        // This view is required: binding throws with this description if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The listener is debounced, so a repeated tap is dropped until the first click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCustomerNameActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSystemName = null;
        target.tvCustomer = null;
        target.tvCustomerName = null;
        target.rvColor = null;

        // Listeners are removed so the views stop referencing the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
