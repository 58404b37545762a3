/*
 * Connects ReconciliationSaleDetailActivity to its inflated layout. The constructor looks up each
 * view by resource id inside the given source view and stores it in the activity's fields. It also
 * wires the back, search and more icons to the activity's onViewClicked. unbind reverses this: it
 * nulls every field and detaches the three click listeners. The constructor runs on the UI thread
 * once the layout exists, and unbind may be called only once per binding.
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

public class ReconciliationSaleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ReconciliationSaleDetailActivity target;

    /**
     * The three click-bound views are kept in their own fields so unbind can still remove their
     * listeners after the activity's fields have been cleared.
     */
    private View ivBackView;

    private View ivSearchView;

    private View ivMoreView;

    @UiThread
    public ReconciliationSaleDetailActivity_ViewBinding(ReconciliationSaleDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are used in two steps because the untyped view is needed
        // for the activity field, the held field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The back, search and more icons all call the same onViewClicked, which has to tell them
        // apart by view id. The debouncing listener ignores further clicks until a runnable it
        // posts to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvRealReceipt = Utils.findRequiredViewAsType(source, R.id.tv_real_receipt, "field 'tvRealReceipt'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvTrim = Utils.findRequiredViewAsType(source, R.id.tv_trim, "field 'tvTrim'", TextView.class);
        target.tvArrear = Utils.findRequiredViewAsType(source, R.id.tv_arrear, "field 'tvArrear'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvLabelNum = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tvLabelNum'", TextView.class);
        target.tvSettleNum = Utils.findRequiredViewAsType(source, R.id.tv_settle_num, "field 'tvSettleNum'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.llImgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImgs'", LinearLayout.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // This field is bound as a plain View with no cast, so any view type under this id is
        // accepted.
        target.llReceiptType = Utils.findRequiredView(source, R.id.ll_receipt_type, "field 'llReceiptType'");
        target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tvDrawerName'", TextView.class);
        target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReconciliationSaleDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails at the null check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvOrderNum = null;
        target.tvRealReceipt = null;
        target.tvDeposit = null;
        target.tvTrim = null;
        target.tvArrear = null;
        target.tvPayType = null;
        target.tvRemark = null;
        target.tvTotal = null;
        target.tvTotalNum = null;
        target.tvPrice = null;
        target.tvLabelNum = null;
        target.tvSettleNum = null;
        target.rvList = null;
        target.ivSearch = null;
        target.rvImgs = null;
        target.llImgs = null;
        target.tvContact = null;
        target.tvType = null;
        target.llReceiptType = null;
        target.tvDrawerName = null;
        target.tvApprovalRemark = null;
        target.ivMore = null;
        target.tvTallyTime = null;

        // Each anonymous listener holds the activity, so the listeners are removed from the held
        // views; nulling the activity fields alone would leave those references in place.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
    }
}
