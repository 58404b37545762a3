/*
 * Connects QualityInspectionDetailActivity's annotated fields to views in its layout and routes
 * two clicks back to it. The constructor looks up each view by id in the source view, casts it to
 * the field's type and stores it on the target, and fails if a view is missing or has the wrong
 * type. unbind undoes this once: it clears the target reference, every view field and both click
 * listeners. A second call throws.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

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

public class QualityInspectionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
     * already run.
     */
    private QualityInspectionDetailActivity target;

    /**
     * Keeps the back button and product detail views so that unbind can still detach their
     * listeners after the target's fields are cleared.
     */
    private View view2131231078;
    private View view2131232073;

    @UiThread
    public QualityInspectionDetailActivity_ViewBinding(final QualityInspectionDetailActivity target, View source) {
        this.target = target;

        View view;
        // The back button is first looked up as a plain view, so that one reference serves the
        // field, the stored holder and the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231078 = view;
        // The click reaches onViewClicked through DebouncingOnClickListener, which filters
        // repeated clicks that arrive before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_product_detail, "field 'tvProductDetail' and method 'onViewClicked'");
        target.tvProductDetail = Utils.castView(view, R.id.tv_product_detail, "field 'tvProductDetail'", TextView.class);
        view2131232073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQualityTime = Utils.findRequiredViewAsType(source, R.id.tv_quality_time, "field 'tvQualityTime'", TextView.class);
        target.tvQualityHouse = Utils.findRequiredViewAsType(source, R.id.tv_quality_house, "field 'tvQualityHouse'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
        target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tvRequirement'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        // The two row containers are bound as plain View because the activity only changes their
        // visibility.
        target.llRemark = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
        target.llRequirements = Utils.findRequiredView(source, R.id.ll_requirements, "field 'llRequirements'");
    }

    @CallSuper
    @Override
    public void unbind() {
        QualityInspectionDetailActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvProductDetail = null;
        target.tvQualityTime = null;
        target.tvQualityHouse = null;
        target.tvProductName = null;
        target.rvDetail = null;
        target.tvRequirement = null;
        target.tvRemark = null;
        target.rvImgs = null;
        target.llRemark = null;
        target.llRequirements = null;

        // Listeners are removed through the stored references, because the target's own fields
        // were already set to null above.
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
        view2131232073.setOnClickListener(null);
        view2131232073 = null;
    }
}
