/*
 * Wires the detail screen's views by id into its fields and hooks the back icon to onViewClicked.
 * The constructor fills every field on the target from the source view; unbind clears the same
 * fields and removes the click listener. Each lookup uses the "required" helpers, so a layout that
 * lacks any of these ids fails during binding, with the description string naming the field in the
 * error.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class StoreOperationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; setting it to null there is what lets a second unbind be detected.
     */
    private StoreOperationDetailActivity target;

    /**
     * Held only so unbind can remove the click listener it installs.
     */
    private View viewIvBack;

    @UiThread
    public StoreOperationDetailActivity_ViewBinding(final StoreOperationDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this single view serves as a
        // field binding and as a click target.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before the assignment.
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Each typed lookup both requires the view and checks its class, failing with the quoted
        // field name if either check fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvHousename = Utils.findRequiredViewAsType(source, R.id.tvHousename, "field 'tvHousename'", TextView.class);
        target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tvProductname, "field 'tvProductname'", TextView.class);
        target.tvProductcolor = Utils.findRequiredViewAsType(source, R.id.tvProductcolor, "field 'tvProductcolor'", TextView.class);
        target.tvUnitname = Utils.findRequiredViewAsType(source, R.id.tvUnitname, "field 'tvUnitname'", TextView.class);
        target.tvOriginalnumber = Utils.findRequiredViewAsType(source, R.id.tvOriginalnumber, "field 'tvOriginalnumber'", TextView.class);
        target.tvDataOneName = Utils.findRequiredViewAsType(source, R.id.tvDataOneName, "field 'tvDataOneName'", TextView.class);
        target.tvDataOne = Utils.findRequiredViewAsType(source, R.id.tvDataOne, "field 'tvDataOne'", TextView.class);
        target.tvDataTwoName = Utils.findRequiredViewAsType(source, R.id.tvDataTwoName, "field 'tvDataTwoName'", TextView.class);
        target.tvDataTwo = Utils.findRequiredViewAsType(source, R.id.tvDataTwo, "field 'tvDataTwo'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        // The ll rows are bound as plain View because the activity declares those fields as View;
        // only visibility is changed on them.
        target.llRemark = Utils.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
        target.llOriginalTotal = Utils.findRequiredView(source, R.id.llOriginalTotal, "field 'llOriginalTotal'");
        target.tvOriginalTotal = Utils.findRequiredViewAsType(source, R.id.tvOriginalTotal, "field 'tvOriginalTotal'", TextView.class);
        target.llNowTotal = Utils.findRequiredView(source, R.id.llNowTotal, "field 'llNowTotal'");
        target.tvNowTotal = Utils.findRequiredViewAsType(source, R.id.tvNowTotal, "field 'tvNowTotal'", TextView.class);
        target.llOperator = Utils.findRequiredView(source, R.id.llOperator, "field 'llOperator'");
        target.tvOperatorTotal = Utils.findRequiredViewAsType(source, R.id.tvOperatorTotal, "field 'tvOperatorTotal'", TextView.class);
        target.tvOperatorData = Utils.findRequiredViewAsType(source, R.id.tvOperatorData, "field 'tvOperatorData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreOperationDetailActivity target = this.target;
        // A second unbind throws instead of running again silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later call sees the null and stops at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvHousename = null;
        target.tvProductname = null;
        target.tvProductcolor = null;
        target.tvUnitname = null;
        target.tvOriginalnumber = null;
        target.tvDataOneName = null;
        target.tvDataOne = null;
        target.tvDataTwoName = null;
        target.tvDataTwo = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.llOriginalTotal = null;
        target.tvOriginalTotal = null;
        target.llNowTotal = null;
        target.tvNowTotal = null;
        target.llOperator = null;
        target.tvOperatorTotal = null;
        target.tvOperatorData = null;

        // Removing the listener drops the anonymous class, which captures target, from the view.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
