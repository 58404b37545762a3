/*
 * Finds EditDepartmentActivity's back button, title, save button and name box by id and assigns
 * them to its fields. Back and save get listeners that call onViewClicked(View). unbind nulls all
 * four fields, detaches both listeners, and throws if it runs twice.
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

/**
 * Binds EditDepartmentActivity's views; back and save go to onViewClicked.
 */
public class EditDepartmentActivity_ViewBinding implements Unbinder {
    private EditDepartmentActivity target;

    /**
     * These hold the clicked views so unbind can detach their listeners.
     */
    private View view_iv_back;
    private View view_tv_save;

    /**
     * Only the two-argument form exists here, so the caller must supply the root view to search.
     */
    @UiThread
    public EditDepartmentActivity_ViewBinding(final EditDepartmentActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws with both the field and the method named
        // in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        // The listener skips rapid repeat clicks, so a double tap on save sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view_tv_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditDepartmentActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.etName = null;

        // Each listener is removed before its reference is dropped.
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;

        view_tv_save.setOnClickListener(null);
        view_tv_save = null;
    }
}
