/*
 * Looks up the list and the refresh layout in the inflated view and stores them in the fragment's
 * fields, throwing if either id is missing or the view has the wrong type. unbind clears both
 * fields and may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FactoryReturnFormFragment_ViewBinding implements Unbinder {
    private FactoryReturnFormFragment target;

    @UiThread
    public FactoryReturnFormFragment_ViewBinding(FactoryReturnFormFragment target, View source) {
        this.target = target;

        // Both views must exist before the fragment's initViews uses them.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.id_rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FactoryReturnFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
    }
}
