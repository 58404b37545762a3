/*
 * Connects AddMemberActivity's annotated views and click handler. The constructor finds each
 * required view by id in the source hierarchy, casts it to the declared field type and assigns it
 * on the target. For the back, confirm and department-row views it also attaches a debouncing
 * click listener that forwards to onViewClicked. unbind must run at most once: it nulls every
 * field on the target, detaches those three listeners and drops its own references.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private AddMemberActivity target;

    /**
     * This and the next two stored views are the ones that get listeners, kept so unbind can
     * remove those listeners.
     */
    private View ivBackView;

    private View tvComfirmView;

    private View llSelectDepartmentView;

    @UiThread
    public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores clicks that arrive before its shared flag is reset on
        // the main thread, which damps rapid repeat taps across all debounced views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        tvComfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        // The department row is bound as a LinearLayout, so a different view type under this id
        // would make castView fail at bind time.
        view = Utils.findRequiredView(source, R.id.ll_select_department, "field 'llSelectDepartment' and method 'onViewClicked'");
        target.llSelectDepartment = Utils.castView(view, R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
        llSelectDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvComfirm = null;
        target.tvNum = null;
        target.tvDepartment = null;
        target.llSelectDepartment = null;
        target.etName = null;
        target.etPhone = null;
        target.etPassword = null;

        // The stored view references are used here because the target's fields were just set to
        // null.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvComfirmView.setOnClickListener(null);
        tvComfirmView = null;
        llSelectDepartmentView.setOnClickListener(null);
        llSelectDepartmentView = null;
    }
}
