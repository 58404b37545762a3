/*
 * Looks up the approval list and the refresh layout in the inflated view and stores them in the
 * fragment's fields, throwing if either id is missing or the view has the wrong type. unbind
 * clears both fields and may run only once, because a second call finds target null and throws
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

public class FinancingManagemantFragment_ViewBinding implements Unbinder {
    private FinancingManagemantFragment target;

    @UiThread
    public FinancingManagemantFragment_ViewBinding(FinancingManagemantFragment target, View source) {
        this.target = target;

        // Both views are needed before initViews binds the adapter and the refresh listener.
        target.rvApproval = Utils.findRequiredViewAsType(source, R.id.id_rv_approval, "field 'rvApproval'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinancingManagemantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvApproval = null;
        target.refreshLayout = null;
    }
}
