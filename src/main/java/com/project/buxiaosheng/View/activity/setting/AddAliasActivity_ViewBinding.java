/*
 * Connects AddAliasActivity's title, alias input and color list fields to their views and sends
 * clicks on the cancel and comfirm views to onViewClicked, which switches on the view id. The two
 * click views are kept here, not on the activity, so unbind can detach their debounced listeners
 * after nulling the activity's fields. A second unbind throws IllegalStateException because target
 * is already null by then.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddAliasActivity_ViewBinding implements Unbinder {
    private AddAliasActivity target;

    @UiThread
    public AddAliasActivity_ViewBinding(AddAliasActivity target, View source) {
        this.target = target;

        // Throws if a view id is missing or the view has another type; the quoted string
        // identifies the field in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAlias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'etAlias'", EditText.class);
        target.rvColors = Utils.findRequiredViewAsType(source, R.id.rv_colors, "field 'rvColors'", RecyclerView.class);

        // Stored only for unbind, because the activity has no field for this view.
        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        confirmView = Utils.findRequiredView(source, R.id.comfirm, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        AddAliasActivity target = this.target;
        // The first unbind nulls target, so any later call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etAlias = null;
        target.rvColors = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;


    }


    /**
     * Both are set by the constructor, so unbind assumes the constructor completed.
     */
    private View cancelView, confirmView;
}
