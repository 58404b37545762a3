/*
 * Binds financing approval records into list rows. convert builds a title from the record's type
 * and second type, labels the amount field and fills in the order details. It then either wires
 * refuse and enter buttons (mode 0) or shows a status stamp (any other mode). Button taps go out
 * through two listener interfaces that the host registers with the setters at the bottom. Each
 * listener is null-checked at tap time, so registering one after the list is shown still works.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Entity.FinancingApprovalEntity;

import java.util.List;

public class FinancingManagementApprovalAdapter extends BaseQuickAdapter<FinancingApprovalEntity, BaseViewHolder> {
    /**
     * Set once in the constructor. 0 makes each row act on a pending approval with buttons; any
     * other value shows a result stamp instead.
     */
    private int mode = 0;

    public FinancingManagementApprovalAdapter(int layoutResId, @Nullable List<FinancingApprovalEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FinancingApprovalEntity item) {
        View view = helper.getView(R.id.top_view);
        StringBuilder title = new StringBuilder();
        // Type 0 is the investment branch and leaves sum_money for the switch below to label. Any
        // other type first sets a loan-amount label, which cases 0 to 6 then overwrite and cases 7
        // to 9 keep.
        if (item.getType() == 0) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange));
            title.append("吸收投资—");
            helper.setText(R.id.approve_name, "投资人");
        } else {
            view.setBackgroundColor(Color.parseColor("#FFCC00"));
            title.append("取得借款—");
            helper.setText(R.id.approve_name, "借贷方");
            helper.setText(R.id.sum_money, "借贷金额");
        }
        // The title is the type prefix plus this suffix, e.g. type 1 with second type 7 gives
        // 取得借款—还款单. Second types outside 0 to 9 append nothing, so the title is just the prefix.
        switch (item.getSecondType()){
            case 0 : //增资
                title.append("新增投资");
                helper.setText(R.id.sum_money, "投资金额");
                break;
            case 1 : //减资
                title.append("减少投资");
                helper.setText(R.id.sum_money, "减资金额");
                break;
            case 2 : //分配利润
                title.append("利润分配");
                helper.setText(R.id.sum_money, "支付利润");
                break;
            case 3 : //损益调整
                title.append("资本损益");
                helper.setText(R.id.sum_money, "损益金额");
                break;
            case 4 : //结转
                title.append("结转投资");
                helper.setText(R.id.sum_money, "结转金额");
                break;
            case 5 : //新建吸收投资
                title.append("新建吸收投资");
                helper.setText(R.id.sum_money, "投资金额");
                break;
            case 6 : //撤销
                title.append("撤销新建吸收投资");
                helper.setText(R.id.sum_money, "投资金额");
                break;
            case 7 :
                title.append("还款单");
                break;
            case 8 :
                title.append("新建借款单");
                break;
            case 9 :
                title.append("撤销新建借款单");
                break;
        }
        // These calls chain because each BaseViewHolder setter returns the holder.
        helper
                .setText(R.id.text, title.toString())
                .setText(R.id.sales_order_num, item.getOrderNo())
                .setText(R.id.factory, item.getFactoryName())
                .setText(R.id.money, item.getAmount())
                .setText(R.id.customer_name, item.getMakingName())
                .setText(R.id.time, item.getAccountsDate());
        if (mode == 0){
            //拒绝
            TextView refuse = helper.getView(R.id.refuse);
            //进入
            TextView into = helper.getView(R.id.into);

            // Listeners are set again on every bind, so each lambda captures the item now shown in
            // this row rather than one from a recycled binding.
            refuse.setOnClickListener(v -> {
                if (refuseListener != null){
                    refuseListener.onRefuseClick(item.getApprovalId(), item.getOperatorId(), item.getFinancingId());
                }
            });

            // The layout position is read when the button is tapped, not when the row is bound, so
            // it reflects any moves since binding.
            into.setOnClickListener(v -> {
                if (intoListener != null){
                    intoListener.onIntoClick(helper.getLayoutPosition(), item.getFinancingId());
                }
            });
        }else {
            ImageView approveImg = helper.getView(R.id.approve_img);
            // Status 1 shows the passed stamp and 2 the approved stamp. Any other status hides the
            // image, so a recycled row does not keep an old stamp.
            switch (item.getStatus()){
                case 1:
                    approveImg.setImageResource(R.mipmap.passed);
                    approveImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    approveImg.setImageResource(R.mipmap.having_approved);
                    approveImg.setVisibility(View.VISIBLE);
                    break;
                default: approveImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the row position and financing id when the enter button is tapped in mode 0.
     */
    private IntoClickListener intoListener;

    public void setOnIntoBtnClickListener(IntoClickListener intoListener){
        this.intoListener = intoListener;
    }

    public interface IntoClickListener{
        void onIntoClick(int position, int financingId);
    }

    /**
     * Receives the approval, operator and financing ids when the refuse button is tapped in mode
     * 0.
     */
    private RefuseClickListener refuseListener;

    public void setOnRefuseClickListener(RefuseClickListener refuseListener){
        this.refuseListener = refuseListener;
    }

    public interface RefuseClickListener{
        void onRefuseClick(int approvalId, int operatorId, int financingId);
    }
}
