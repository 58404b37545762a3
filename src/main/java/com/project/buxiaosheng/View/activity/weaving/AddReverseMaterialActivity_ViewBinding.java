/*
 * Connects AddReverseMaterialActivity's annotated fields to the views of its inflated layout. It
 * routes clicks on back, confirm and add to the activity's onViewClicked. The constructor does the
 * binding while the views are live, and unbind clears the fields and detaches the listeners, after
 * which a second unbind throws.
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

public class AddReverseMaterialActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AddReverseMaterialActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners even after the
     * activity's fields are nulled.
     */
    private View viewBack;
    private View viewConfirm;
    private View viewAdd;

    @UiThread
    public AddReverseMaterialActivity_ViewBinding(final AddReverseMaterialActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap on back
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are looked up and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
        target.tvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
        target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvColorName = Utils.findRequiredViewAsType(source, R.id.tv_color_name, "field 'tvColorName'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
        target.tvOutStockNum = Utils.findRequiredViewAsType(source, R.id.tv_out_stock_num, "field 'tvOutStockNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The root view is bound as a plain View, so no cast is needed.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws, because the first call already nulled target.
        AddReverseMaterialActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The view fields are nulled so the activity no longer refers to the released layout.
        t.ivBack = null;
        t.tvTitle = null;
        t.tvComfirm = null;
        t.tvNeedNum = null;
        t.tvAddNum = null;
        t.tvRemainNum = null;
        t.tvProductName = null;
        t.tvColorName = null;
        t.tvUnit = null;
        t.rvList = null;
        t.tvStockNum = null;
        t.tvOutStockNum = null;
        t.ivAdd = null;
        t.mRootView = null;

        // Detaching the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
        this.viewAdd.setOnClickListener(null);
        this.viewAdd = null;
    }
}
