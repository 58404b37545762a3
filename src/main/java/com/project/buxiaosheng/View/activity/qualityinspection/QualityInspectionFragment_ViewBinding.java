/*
 * Connects QualityInspectionFragment's list and refresh layout fields to views in its layout. The
 * constructor looks up both by id and casts them, and fails on a missing or wrongly typed view.
 * unbind clears the target and both fields once, and a second call throws. The null refreshLayout
 * left by unbind is what the fragment's null checks guard against.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QualityInspectionFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private QualityInspectionFragment target;

    @UiThread
    public QualityInspectionFragment_ViewBinding(QualityInspectionFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QualityInspectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
    }
}
