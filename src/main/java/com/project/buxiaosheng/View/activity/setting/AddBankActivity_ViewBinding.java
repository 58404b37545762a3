/*
 * Connects AddBankActivity's title, card number, bank name, status and amount fields to their
 * views. Clicks on the cancel, save and status views go to onViewClicked, which tells them apart
 * by id. The constructor must complete before unbind, which clears the activity's fields, detaches
 * the three listeners and can run only once.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddBankActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    private AddBankActivity target;

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or its view has another type;
        // the quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'etBankNum'", EditText.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);

        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // released, so a double tap reaches onViewClicked once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Despite its name this holds the tv_save view, and its click triggers the save branch.
        confirmView = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        statusView = Utils.findRequiredView(source, R.id.status, "method 'onViewClicked'");
        statusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankActivity target = this.target;
        // A second call fails here because the first one cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etBankNum = null;
        target.etBankName = null;
        target.tvStatus = null;
        target.etMoney = null;

        // The listeners hold the activity through the captured target, so they are removed to stop
        // the views from keeping it alive.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        statusView.setOnClickListener(null);
        statusView = null;


    }


    /**
     * Kept only for unbind, because the activity has no fields for these click views.
     */
    private View cancelView, confirmView, statusView;
}
