/*
 * Binds VisitingDetailActivity's views through ButterKnife. The constructor assigns each required
 * view to its activity field and sends clicks on the back and photo views to onViewClicked. unbind
 * nulls the fields and removes both listeners.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class VisitingDetailActivity_ViewBinding implements Unbinder {
    private VisitingDetailActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View photoView;

    @UiThread
    public VisitingDetailActivity_ViewBinding(final VisitingDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the failure if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCoustomer = Utils.findRequiredViewAsType(source, R.id.tv_coustomer, "field 'tvCoustomer'", TextView.class);
        target.tvVisitType = Utils.findRequiredViewAsType(source, R.id.tv_visit_type, "field 'tvVisitType'", TextView.class);
        target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
        target.tvVisitResult = Utils.findRequiredViewAsType(source, R.id.tv_visit_result, "field 'tvVisitResult'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // llPhoto is a plain View field, so no type cast is needed.
        target.llPhoto = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitingDetailActivity target = this.target;
        // A second call to unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvCoustomer = null;
        target.tvVisitType = null;
        target.tvIssue = null;
        target.tvVisitResult = null;
        target.tvRemark = null;
        target.ivPhoto = null;
        target.llPhoto = null;

        backView.setOnClickListener(null);
        backView = null;
        photoView.setOnClickListener(null);
        photoView = null;
    }
}
