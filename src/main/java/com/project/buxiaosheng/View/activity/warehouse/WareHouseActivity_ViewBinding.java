/*
 * Binds the title and grid views of the button screen and routes back-icon clicks to
 * onViewClicked; unbind clears the fields and removes that listener. Each lookup uses the
 * "required" helpers, so a layout that lacks an id fails while binding.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class WareHouseActivity_ViewBinding implements Unbinder {
    private WareHouseActivity target;

    /**
     * Held only so unbind can remove the listener installed on it.
     */
    private View viewIvBack;

    @UiThread
    public WareHouseActivity_ViewBinding(final WareHouseActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rvWarehouse = Utils.findRequiredViewAsType(source, R.id.rvWarehouse, "field 'rvWarehouse'", RecyclerView.class);
        // The back icon is not stored in a field; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, because onViewClicked switches on its id.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WareHouseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first lets a repeated unbind hit the IllegalStateException above.
        this.target = null;

        target.tvTitle = null;
        target.rvWarehouse = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
