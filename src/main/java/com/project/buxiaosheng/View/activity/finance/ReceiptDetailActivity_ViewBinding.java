/*
 * Connects the receipt detail layout's views to the activity's fields and wires their clicks. The
 * constructor looks up each id in source, casts the view to the field's type and assigns it. The
 * back, revoke and printer views are also kept in their own fields, and each gets a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind works once: it drops the
 * target, nulls every bound field and detaches the three listeners, and a second call throws
 * IllegalStateException.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ReceiptDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards is how a repeated unbind is detected.
     */
    private ReceiptDetailActivity target;

    /**
     * Kept apart from the target's fields so that unbind can still detach the listeners after
     * those fields are nulled.
     */
    private View viewIvBack;
    private View viewTvReturn;
    private View viewIvSearch;

    @UiThread
    public ReceiptDetailActivity_ViewBinding(final ReceiptDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from source; the text
        // names both the field and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener filters rapid repeated clicks before forwarding them to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
        viewTvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
        target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
        target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
        // llTrimMoney is bound without a cast because its field is declared as a plain View.
        target.llTrimMoney = Utils.findRequiredView(source, R.id.ll_trim_money, "field 'llTrimMoney'");
        target.tvTrimMoney = Utils.findRequiredViewAsType(source, R.id.tv_trim_money, "field 'tvTrimMoney'", TextView.class);
        target.tvReceiptName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_name, "field 'tvReceiptName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReceiptDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.tvNameType = null;
        target.tvMoney = null;
        target.tvBank = null;
        target.tvRemark = null;
        target.rvImgs = null;
        target.llImgs = null;
        target.tvReturn = null;
        target.llPay = null;
        target.tvCircleName = null;
        target.tvOtherName = null;
        target.tvTallyTime = null;
        target.ivSearch = null;
        target.tvApprovalRemark = null;
        target.llTrimMoney = null;
        target.tvTrimMoney = null;
        target.tvReceiptName = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // forwarding click handlers.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvReturn.setOnClickListener(null);
        viewTvReturn = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
