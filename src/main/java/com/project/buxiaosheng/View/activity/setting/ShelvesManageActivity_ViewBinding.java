/*
 * Connects ShelvesManageActivity's layout views to its fields and click handler. The constructor
 * looks up each required view in source and assigns it to the matching field. For the back,
 * add-partition and save views it also installs a listener that calls target.onViewClicked. unbind
 * undoes all of this and may run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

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
 * Binds ShelvesManageActivity's views; back, add partition and save go to onViewClicked.
 */
public class ShelvesManageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private ShelvesManageActivity target;

    /**
     * References kept only so that unbind can detach the click listeners.
     */
    private View view_iv_back;
    private View view_ll_add_partition;
    private View view_tv_save;

    @UiThread
    public ShelvesManageActivity_ViewBinding(final ShelvesManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, so a layout change that
        // drops this view fails at bind time, with the quoted description in the error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only as fields get no listener and need no stored reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.rvPartition = Utils.findRequiredViewAsType(source, R.id.rv_partition, "field 'rvPartition'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_partition, "field 'llAddPartition' and method 'onViewClicked'");
        target.llAddPartition = Utils.castView(view, R.id.ll_add_partition, "field 'llAddPartition'", View.class);
        view_ll_add_partition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view_tv_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShelvesManageActivity target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvHouseName = null;
        target.rvPartition = null;
        target.llAddPartition = null;
        target.tvSave = null;

        // Removing the listener releases the anonymous class, which holds a reference to the
        // activity.
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;

        view_ll_add_partition.setOnClickListener(null);
        view_ll_add_partition = null;

        view_tv_save.setOnClickListener(null);
        view_tv_save = null;
    }
}
