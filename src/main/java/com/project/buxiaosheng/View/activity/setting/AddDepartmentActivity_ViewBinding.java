/*
 * Connects AddDepartmentActivity's annotated fields and click handler to views in the source
 * hierarchy. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. For the back and save views it also attaches debouncing click listeners
 * that forward to onViewClicked. unbind reverses this by clearing the fields and the two
 * listeners, and may be called only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddDepartmentActivity_ViewBinding implements Unbinder {
    private AddDepartmentActivity target;

    /**
     * Kept so unbind can still detach the back view's listener after the target's fields have been
     * cleared.
     */
    private View ivBackView;

    private View tvSaveView;

    @UiThread
    public AddDepartmentActivity_ViewBinding(final AddDepartmentActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the layout lacks this id, so every bound id must
        // exist in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEditName = Utils.findRequiredViewAsType(source, R.id.tv_edit_name, "field 'tvEditName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDepartmentActivity target = this.target;
        // A second call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.tvEditName = null;
        target.etName = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
