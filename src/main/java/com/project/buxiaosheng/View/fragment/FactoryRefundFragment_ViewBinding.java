/*
 * Binds views from a fragment's inflated layout into the fragment's fields and routes clicks from
 * four views to its single onViewClicked handler. Each lookup goes through ButterKnife's Utils,
 * which throws if a required id is absent or the view has the wrong type. The constructor must run
 * on the UI thread once the layout exists. unbind clears every field and listener the constructor
 * set, and it may run only once.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class FactoryRefundFragment_ViewBinding implements Unbinder {
    private FactoryRefundFragment target;
    /**
     * These references exist only so unbind can detach the listeners later, because the fragment's
     * own fields are nulled before that happens.
     */
    private View tvMakeTimeView;
    private View clickView1;
    private View clickView2;
    private View clickView3;

    @UiThread
    public FactoryRefundFragment_ViewBinding(final FactoryRefundFragment target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AutoCompleteTextView.class);
        target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tv_arrears, "field 'tvArrears'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
        target.etReceiptMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'etReceiptMoney'", EditText.class);
        target.tvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'tvReceiptAccount'", TextView.class);
        View view;
        // tv_make_time is both a bound field and a click source, so it is looked up once as a
        // View, then cast for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_make_time, "field 'tvMakeTime' and method 'onViewClicked'");
        target.tvMakeTime = Utils.castView(view, R.id.tv_make_time, "field 'tvMakeTime'", TextView.class);
        tvMakeTimeView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before handing the click on to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // llImg is bound as a plain View with no cast, so any view type with this id satisfies the
        // lookup.
        target.llImg = Utils.findRequiredView(source, R.id.ll_img, "field 'llImg'");
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        // The refund-type row, the receipt-account row and the submit view are only click sources.
        // No fragment field receives them.
        view = Utils.findRequiredView(source, R.id.ll_refund_type, "method 'onViewClicked'");
        clickView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_receipt_account, "method 'onViewClicked'");
        clickView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        clickView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so this.target can be nulled first, and a second unbind
        // then sees null and throws instead of touching stale fields.
        FactoryRefundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.tvArrears = null;
        target.tvChange = null;
        target.tvRefundType = null;
        target.etReceiptMoney = null;
        target.tvReceiptAccount = null;
        target.tvMakeTime = null;
        target.etRemark = null;
        target.llImg = null;
        target.rvImg = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment after unbinding.
        tvMakeTimeView.setOnClickListener(null);
        tvMakeTimeView = null;
        clickView1.setOnClickListener(null);
        clickView1 = null;
        clickView2.setOnClickListener(null);
        clickView2 = null;
        clickView3.setOnClickListener(null);
        clickView3 = null;
    }
}
