/*
 * Finds EditMemberInfoActivity's views by id and assigns them to its fields. Fourteen views get
 * listeners that call onViewClicked(View): back, save, the department, company, start time and end
 * time rows, the add button, and the seven weekday labels. unbind nulls every field and detaches
 * each of those listeners, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.buxiaosheng.R;

/**
 * Binds EditMemberInfoActivity's views and routes its clickable ones to onViewClicked.
 */
public class EditMemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null only while bindings are live; unbind uses this to reject a second call.
     */
    private EditMemberInfoActivity target;

    /**
     * Each of these holds a clickable view only so unbind can remove its listener. The activity's
     * own field for the same view is nulled separately.
     */
    private View view_iv_back;
    private View view_tv_save;
    private View view_ll_select_department;
    private View view_iv_add_root;
    private View view_tv_monday;
    private View view_tv_tuesday;
    private View view_tv_wednesday;
    private View view_tv_thurday;
    private View view_tv_friday;
    private View view_tv_saturday;
    private View view_tv_sunday;
    private View view_ll_select_start_time;
    private View view_ll_select_end_time;
    private View view_ll_select_company;

    /**
     * Only the two-argument form exists here, so the caller must pass the root view to search.
     */
    @UiThread
    public EditMemberInfoActivity_ViewBinding(final EditMemberInfoActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws with both the field and the method named
        // in the message, so a layout mismatch fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the view found is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view_iv_back = view;
        // Every listener in this constructor calls the same handler with the clicked view, so the
        // activity branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The department row is bound as a LinearLayout; castView fails if the layout uses another
        // view type for this id.
        view = Utils.findRequiredView(source, R.id.ll_select_department, "field 'llSelectDepartment' and method 'onViewClicked'");
        target.llSelectDepartment = Utils.castView(view, R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
        view_ll_select_department = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The start time and end time rows are clickable rows. The times themselves are shown in
        // tvStartTime and tvEndTime, which are bound further down without listeners.
        view = Utils.findRequiredView(source, R.id.ll_select_start_time, "field 'llSelectStartTime' and method 'onViewClicked'");
        target.llSelectStartTime = Utils.castView(view, R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
        view_ll_select_start_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_end_time, "field 'llSelectEndTime' and method 'onViewClicked'");
        target.llSelectEndTime = Utils.castView(view, R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
        view_ll_select_end_time = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivAddRoot is both stored in a field and clickable, so it needs a cast and a listener.
        view = Utils.findRequiredView(source, R.id.iv_add_root, "field 'ivAddRoot' and method 'onViewClicked'");
        target.ivAddRoot = Utils.castView(view, R.id.iv_add_root, "field 'ivAddRoot'", ImageView.class);
        view_iv_add_root = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Save follows the same lookup, cast and listener pattern as back.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view_tv_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text inputs and the department label only need field assignment, so each one uses
        // findRequiredViewAsType with no listener.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        // Each weekday label gets its own listener, but all seven go to one handler, which tells
        // the days apart by id.
        view = Utils.findRequiredView(source, R.id.tv_monday, "field 'tvMonday' and method 'onViewClicked'");
        target.tvMonday = Utils.castView(view, R.id.tv_monday, "field 'tvMonday'", TextView.class);
        view_tv_monday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday' and method 'onViewClicked'");
        target.tvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'tvTuesday'", TextView.class);
        view_tv_tuesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday' and method 'onViewClicked'");
        target.tvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'tvWednesday'", TextView.class);
        view_tv_wednesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The spelling tv_thurday appears in the id, the field name and the message; the id and
        // field must stay matched, or the lookup or the assignment fails.
        view = Utils.findRequiredView(source, R.id.tv_thurday, "field 'tvThurday' and method 'onViewClicked'");
        target.tvThurday = Utils.castView(view, R.id.tv_thurday, "field 'tvThurday'", TextView.class);
        view_tv_thurday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friday, "field 'tvFriday' and method 'onViewClicked'");
        target.tvFriday = Utils.castView(view, R.id.tv_friday, "field 'tvFriday'", TextView.class);
        view_tv_friday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday' and method 'onViewClicked'");
        target.tvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
        view_tv_saturday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday' and method 'onViewClicked'");
        target.tvSunday = Utils.castView(view, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
        view_tv_sunday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType throws if the id is missing or the view has the wrong class.
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
        // llTimeControl is bound as a plain View, so any view type with this id passes.
        target.llTimeControl = Utils.findRequiredViewAsType(source, R.id.ll_time_control, "field 'llTimeControl'", View.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // llSelectCompany is cast only to View, so only the presence of the id is checked.
        view = Utils.findRequiredView(source, R.id.ll_select_company, "field 'llSelectCompany' and method 'onViewClicked'");
        target.llSelectCompany = Utils.castView(view, R.id.ll_select_company, "field 'llSelectCompany'", View.class);
        view_ll_select_company = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llCompany is bound as a plain View without a listener.
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMemberInfoActivity target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, so the activity keeps no reference to
        // its views after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.llSelectDepartment = null;
        target.llSelectStartTime = null;
        target.llSelectEndTime = null;
        target.ivAddRoot = null;
        target.tvSave = null;
        target.etName = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvDepartment = null;
        target.tvMonday = null;
        target.tvTuesday = null;
        target.tvWednesday = null;
        target.tvThurday = null;
        target.tvFriday = null;
        target.tvSaturday = null;
        target.tvSunday = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.rvRoot = null;
        target.llTimeControl = null;
        target.tvCompany = null;
        target.llSelectCompany = null;
        target.llCompany = null;

        // Each of the fourteen listeners is removed before its reference is dropped, so no view
        // can call into the activity afterwards.
        view_iv_back.setOnClickListener(null);
        view_iv_back = null;

        view_tv_save.setOnClickListener(null);
        view_tv_save = null;

        view_ll_select_department.setOnClickListener(null);
        view_ll_select_department = null;

        view_iv_add_root.setOnClickListener(null);
        view_iv_add_root = null;

        view_tv_monday.setOnClickListener(null);
        view_tv_monday = null;

        view_tv_tuesday.setOnClickListener(null);
        view_tv_tuesday = null;

        view_tv_wednesday.setOnClickListener(null);
        view_tv_wednesday = null;

        view_tv_thurday.setOnClickListener(null);
        view_tv_thurday = null;

        view_tv_friday.setOnClickListener(null);
        view_tv_friday = null;

        view_tv_saturday.setOnClickListener(null);
        view_tv_saturday = null;

        view_tv_sunday.setOnClickListener(null);
        view_tv_sunday = null;

        view_ll_select_start_time.setOnClickListener(null);
        view_ll_select_start_time = null;

        view_ll_select_end_time.setOnClickListener(null);
        view_ll_select_end_time = null;

        view_ll_select_company.setOnClickListener(null);
        view_ll_select_company = null;
    }
}
