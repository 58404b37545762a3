/*
 * Looks up PlanningDetailActivity's back button, title, five plan text views and procedure list in
 * the given root view and stores them in the activity's fields. The back button's click goes to
 * onViewClicked. unbind clears those fields and the listener and may be called only once.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

/**
 * Binds PlanningDetailActivity's views; back goes to onViewClicked.
 */
public class PlanningDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, and the check in unbind relies on this.
     */
    private PlanningDetailActivity target;

    private View view_iv_back;

    @UiThread
    public PlanningDetailActivity_ViewBinding(final PlanningDetailActivity target, View source) {
        this.target = target;

        View view;
        // The back button is both a bound field and a click target. It is found once, then cast to
        // ImageView for the field and kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        // Debouncing drops a second click that follows the first too closely, so finish is not
        // requested twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of these lookups throws if the id is missing from the layout or the view is not of
        // the given type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
        target.tvPlanProduct = Utils.findRequiredViewAsType(source, R.id.tv_plan_product, "field 'tvPlanProduct'", TextView.class);
        target.tvPlanColor = Utils.findRequiredViewAsType(source, R.id.tv_plan_color, "field 'tvPlanColor'", TextView.class);
        target.tvPlanDemand = Utils.findRequiredViewAsType(source, R.id.tv_plan_demand, "field 'tvPlanDemand'", TextView.class);
        target.tvPlanOutput = Utils.findRequiredViewAsType(source, R.id.tv_plan_output, "field 'tvPlanOutput'", TextView.class);
        target.rvProcedure = Utils.findRequiredViewAsType(source, R.id.rv_procedure, "field 'rvProcedure'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanningDetailActivity target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind throw rather than run
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvPlanName = null;
        target.tvPlanProduct = null;
        target.tvPlanColor = null;
        target.tvPlanDemand = null;
        target.tvPlanOutput = null;
        target.rvProcedure = null;

        view_iv_back.setOnClickListener(null);
        view_iv_back = null;
    }
}
