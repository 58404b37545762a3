/*
 * Binds the views of a TrackPlanActivity layout into the activity's fields, sends clicks on seven
 * views to its single onViewClicked handler, and later undoes both. The constructor looks up each
 * view by id under the given root, casts it and stores it on the target. For clickable views it
 * also keeps the view in a private field so unbind can detach its listener. unbind must run at
 * most once after the constructor has completed; it clears the target's view fields and removes
 * the listeners so the views no longer reference the activity.
 */
package com.project.buxiaosheng.View.activity.schedule;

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

public class TrackPlanActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings; unbind sets it to null, and that null also marks
     * the bindings as already released.
     */
    private TrackPlanActivity target;

    @UiThread
    public TrackPlanActivity_ViewBinding(TrackPlanActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the source hierarchy or the view
        // has the wrong type; the quoted text names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factoryname, "field 'tvFactoryName'", TextView.class);
        target.tvCraft = Utils.findRequiredViewAsType(source, R.id.tv_craft, "field 'tvCraft'", TextView.class);
        target.tvProcedureName = Utils.findRequiredViewAsType(source, R.id.tv_procedurename, "field 'tvProcedureName'", TextView.class);
        target.tvProductColorName = Utils.findRequiredViewAsType(source, R.id.tv_product_color_name, "field 'tvProductColorName'", TextView.class);
        target.tvBatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_batch_number, "field 'tvBatchNumber'", TextView.class);
        // A view that is both a field and a click target is fetched once as a plain View and then
        // cast for the field, so the same instance receives the listener.
        View view = Utils.findRequiredView(source, R.id.tv_production_status, "field 'tvProductionStatus' and method 'onViewClicked'");
        target.tvProductionStatus = Utils.castView(view, R.id.tv_production_status, "field 'tvProductionStatus'", TextView.class);
        productionStatusView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // released, so a quick double tap calls onViewClicked once; the handler tells the sources
        // apart by v's id.
        productionStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        startTimeView = view;
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        endTimeView = view;
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPlanProductionNum = Utils.findRequiredViewAsType(source, R.id.et_plan_production_num, "field 'etPlanProductionNum'", EditText.class);
        target.etProductionNum = Utils.findRequiredViewAsType(source, R.id.et_production_num, "field 'etProductionNum'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_item, "field 'ivAddItem' and method 'onViewClicked'");
        target.ivAddItem = Utils.castView(view, R.id.iv_add_item, "field 'ivAddItem'", ImageView.class);
        addItemView = view;
        addItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Cancel and tv_right have no field on the activity and are bound only for clicks, so only
        // this class holds them.
        firstClickView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        firstClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        secondClickView = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");

        secondClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is cleared before the fields are nulled,
        // so a second unbind call fails at the check instead of repeating the work.
        TrackPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvFactoryName = null;
        target.tvCraft = null;
        target.tvProcedureName = null;
        target.tvProductColorName = null;
        target.tvBatchNumber = null;
        target.tvProductionStatus = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etPlanProductionNum = null;
        target.etProductionNum = null;
        target.rvList = null;
        target.ivAddItem = null;
        target.etRemark = null;
        target.rvImgs = null;
        target.tvComfirm = null;

        // Each anonymous listener captures the activity, so the listeners are removed; otherwise a
        // view that outlives the activity would keep it reachable.
        productionStatusView.setOnClickListener(null);
        productionStatusView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        addItemView.setOnClickListener(null);
        addItemView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;

    }


    /**
     * Held only so unbind can remove each view's listener.
     */
    private View productionStatusView, startTimeView, endTimeView, addItemView, confirmView, firstClickView, secondClickView;
}
