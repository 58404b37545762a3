/*
 * Renders one collapsible card per day of sales. The header holds the day, receivable, net
 * received, arrears, total, number and expenditure; the body holds a two-column grid of
 * per-account receipts bound through SaleDailyReceiptAdapter. The expanded flag lives on each
 * DailyListBean, so a card's open or closed state survives recycling and rebinding. Tapping the
 * header flips that flag, updates the arrow and body at once, has the adapter rebind the row and
 * scrolls to it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleDailyEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class SaleDailyAdapter extends BaseQuickAdapter<SaleDailyEntity.DailyListBean, BaseViewHolder> {
    public SaleDailyAdapter(int layoutResId, @Nullable List<SaleDailyEntity.DailyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDailyEntity.DailyListBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvReceivableAmount = helper.getView(R.id.tv_receivable_amount);
        TextView tvRealReceivableAmount = helper.getView(R.id.tv_real_receivable_amount);
        TextView tvBadDebt = helper.getView(R.id.tv_bad_debt);
        TextView tvAmount = helper.getView(R.id.tv_expend_amount);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView tvNumber = helper.getView(R.id.tv_number);
        ImageView ivImg = helper.getView(R.id.iv_img);
        RecyclerView rvReceiptList = helper.getView(R.id.rv_receipt_list);
        LinearLayout llContent = helper.getView(R.id.ll_content);

        // The row is read through mData at the layout position instead of the item parameter;
        // during a normal bind both refer to the same entry. Expanded rows show the down arrow and
        // the body, while collapsed rows show the right arrow with the body gone.
        if (mData.get(helper.getLayoutPosition()).isExpend()) {
            ivImg.setImageResource(R.drawable.icon_order_big_down);
            llContent.setVisibility(View.VISIBLE);
        } else {
            ivImg.setImageResource(R.drawable.icon_order_big_right);
            llContent.setVisibility(View.GONE);
        }

        // The day of month that DateUtil returns for the creation time is shown with 号 appended.
        tvDate.setText(DateUtil.getInstance().getDayOfMonth(mData.get(helper.getLayoutPosition()).getCreateTime()) + "号");
        tvReceivableAmount.setText(NumberUtils.formatDecimal(mData.get(helper.getLayoutPosition()).getReceivablePrice()));
        tvRealReceivableAmount.setText(NumberUtils.formatDecimal(mData.get(helper.getLayoutPosition()).getNetreceiptsPrice()));
        tvBadDebt.setText(NumberUtils.formatDecimal(mData.get(helper.getLayoutPosition()).getArrearsPrice()));
        tvTotal.setText(String.valueOf(mData.get(helper.getLayoutPosition()).getTotal()));
        tvNumber.setText(NumberUtils.formatDecimal(mData.get(helper.getLayoutPosition()).getLabelNumber()));
        // A missing expenditure object shows 0 instead of dereferencing null.
        if (mData.get(helper.getLayoutPosition()).getExpenditure() == null) {
            tvAmount.setText("0");
        } else {
            tvAmount.setText(mData.get(helper.getLayoutPosition()).getExpenditure().getTotalExpendAmount());
        }

        // The listener is replaced on every bind and reads the position only when tapped, so it
        // acts on whichever day the row shows at that moment.
        helper.getView(R.id.ll_model).setOnClickListener(v -> {
            if (mData.get(helper.getLayoutPosition()).isExpend()) {
                mData.get(helper.getLayoutPosition()).setExpend(false);
                ivImg.setImageResource(R.drawable.icon_order_big_right);
                llContent.setVisibility(View.GONE);
            } else {
                mData.get(helper.getLayoutPosition()).setExpend(true);
                ivImg.setImageResource(R.drawable.icon_order_big_down);
                llContent.setVisibility(View.VISIBLE);
            }
            // The views are already updated above. notifyItemChanged then rebinds the row so the
            // RecyclerView measures it again for its new state, and the scroll brings the toggled
            // card into view.
            notifyItemChanged(helper.getLayoutPosition());
            getRecyclerView().smoothScrollToPosition(helper.getLayoutPosition());
        });
        // A fresh two-column GridLayoutManager is set on every bind, so receipt entries always lay
        // out in pairs.
        rvReceiptList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The receipt grid is shown only when the count list exists and has at least one entry.
        // Otherwise it is hidden, so no grid left over from a recycled row stays visible.
        if (mData.get(helper.getLayoutPosition()).getCountList() != null && mData.get(helper.getLayoutPosition()).getCountList().size() > 0) {
            rvReceiptList.setVisibility(View.VISIBLE);
            SaleDailyReceiptAdapter countAdapter = new SaleDailyReceiptAdapter(R.layout.item_sale_daily_receipt, mData.get(helper.getLayoutPosition()).getCountList());
            countAdapter.bindToRecyclerView(rvReceiptList);
        } else {
            rvReceiptList.setVisibility(View.GONE);
        }
    }
}
