/*
 * Butter Knife binder for the detail activity. The constructor finds every bound view in source,
 * casts it and stores it in the activity's field. It also routes back-icon clicks to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling each field and detaching that
 * listener, and it may run only once.
 */
package com.project.buxiaosheng.View.activity.sales;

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

public class ColorCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound is held here until unbind clears it; a null value marks the
     * bindings as already cleared.
     */
    private ColorCardDetailActivity target;

    /**
     * The clickable view is kept so that unbind can remove its listener after the activity field
     * is nulled.
     */
    private View backView;

    @UiThread
    public ColorCardDetailActivity_ViewBinding(final ColorCardDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout has no iv_back, so the
        // layout and the annotations must stay in sync.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops repeat clicks fired in quick succession, so a double tap
        // triggers exitWithConfirm only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorCardDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvClient = null;
        target.tvPhone = null;
        target.rvProduct = null;
        target.tvRemark = null;
        target.rvImgs = null;

        // The listener is detached so the view no longer calls back into the released activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
