/*
 * Connects AddClientActivity's view fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up each required view by id and casts it into the matching
 * target field. For each of the nine clickable ids it installs a DebouncingOnClickListener that
 * forwards the click to onViewClicked. The clickable views are kept in fields so that unbind can
 * detach their listeners; unbind also nulls every target view field, and a second call throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddClientActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private AddClientActivity target;

    /**
     * These references exist only so unbind can remove the listeners. Four of them (back, save,
     * add contact and expand) have no field in the activity and are held only here.
     */
    private View tvGroupView;
    private View tvStatusView;
    private View tvPrincipalView;
    private View tvRemindView;
    private View tvAppletsView;
    private View backView;
    private View saveView;
    private View addContactView;
    private View expandView;

    /**
     * Each description string names the field or method the id is bound to; ButterKnife puts it in
     * the exception thrown when a required view is missing from source.
     */
    @UiThread
    public AddClientActivity_ViewBinding(AddClientActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        // Views that are both a field and a click target are looked up once and then cast, so the
        // field and the listener refer to the same view instance.
        view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
        target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
        tvGroupView = view;
        // A debouncing listener drops a click that arrives while a previous click is still
        // pending, which stops a fast double tap from triggering the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal' and method 'onViewClicked'");
        target.tvPrincipal = Utils.castView(view, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
        tvPrincipalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
        target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        tvRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // mRootView, mLlRemind and llViewExpend are declared as plain View, so they are bound
        // without a cast.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.mLlRemind = Utils.findRequiredView(source, R.id.ll_remind, "field 'mLlRemind'");
        target.etArrear = Utils.findRequiredViewAsType(source, R.id.et_arrear, "field 'etArrear'", EditText.class);
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.llViewExpend = Utils.findRequiredView(source, R.id.ll_view_expend, "field 'llViewExpend'");
        target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
        target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_applets, "field 'tvApplets' and method 'onViewClicked'");
        target.tvApplets = Utils.castView(view, R.id.tv_applets, "field 'tvApplets'", TextView.class);
        tvAppletsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the listener is bound for these four ids, because the activity declares no field
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_contact, "method 'onViewClicked'");
        addContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.expand_button, "method 'onViewClicked'");
        expandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddClientActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from holding on to the view hierarchy after
        // unbinding.
        target.tvTitle = null;
        target.etName = null;
        target.tvGroup = null;
        target.tvStatus = null;
        target.etNickname = null;
        target.tvPrincipal = null;
        target.tvQuota = null;
        target.tvRemind = null;
        target.etRemark = null;
        target.mRootView = null;
        target.etPhone = null;
        target.etAddress = null;
        target.mLlRemind = null;
        target.etArrear = null;
        target.rvContact = null;
        target.llViewExpend = null;
        target.tvExpend = null;
        target.ivExpend = null;
        target.tvApplets = null;

        // Each listener is an anonymous class that refers to the activity, so it is removed before
        // the reference is dropped.
        tvGroupView.setOnClickListener(null);
        tvGroupView = null;
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvPrincipalView.setOnClickListener(null);
        tvPrincipalView = null;
        tvRemindView.setOnClickListener(null);
        tvRemindView = null;
        tvAppletsView.setOnClickListener(null);
        tvAppletsView = null;
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        addContactView.setOnClickListener(null);
        addContactView = null;
        expandView.setOnClickListener(null);
        expandView = null;
    }
}
