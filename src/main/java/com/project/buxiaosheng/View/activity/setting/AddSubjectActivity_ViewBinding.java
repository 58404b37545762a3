/*
 * Connects AddSubjectActivity's bound fields and click handler to its inflated layout. The
 * constructor looks up eight views by id and stores them in the activity's fields. For four of
 * them (back, save, the group row and the status row) it also keeps the view and attaches a
 * listener that forwards the click to onViewClicked. unbind reverses this: it clears the
 * activity's fields, detaches the four listeners, and may be called only once.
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

public class AddSubjectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AddSubjectActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131231078;
    private View view2131232167;
    private View view2131231306;
    private View view2131231322;

    @UiThread
    public AddSubjectActivity_ViewBinding(final AddSubjectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231078 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks are found and type-checked in a single call, and no reference
        // to them is kept here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131232167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_group, "field 'llSelectGroup' and method 'onViewClicked'");
        target.llSelectGroup = Utils.castView(view, R.id.ll_select_group, "field 'llSelectGroup'", LinearLayout.class);
        view2131231306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
        target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
        view2131231322 = view;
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
        AddSubjectActivity target = this.target;
        // A second unbind fails at once because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.etName = null;
        target.tvGroup = null;
        target.llSelectGroup = null;
        target.tvStatus = null;
        target.llSelectStatus = null;

        // Removing the listeners drops the references the anonymous listener classes hold to the
        // activity.
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
        view2131232167.setOnClickListener(null);
        view2131232167 = null;
        view2131231306.setOnClickListener(null);
        view2131231306 = null;
        view2131231322.setOnClickListener(null);
        view2131231322 = null;
    }
}
