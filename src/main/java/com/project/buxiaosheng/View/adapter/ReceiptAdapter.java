package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.BuyListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptActivity;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

/**
 * Binds BuyListEntity rows to the receipt approval list. Listeners are read when a row is clicked,
 * not when it is bound, so setting one after binding still takes effect.
 */
public class ReceiptAdapter extends BaseQuickAdapter<BuyListEntity, BaseViewHolder> {
    private int mode;

    /**
     * mode 0 is the only value for which convert wires the action buttons. For any other mode the
     * buttons keep the text and listeners the row layout gives them.
     */
    public ReceiptAdapter(int layoutResId, @Nullable List<BuyListEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    /**
     * Fills one row. The label depends on collectType, and in mode 0 so do the actions. For
     * collectType 0 the label also depends on type.
     */
    @Override
    protected void convert(BaseViewHolder helper, BuyListEntity entity) {
        TextView tvName, tvApply, tvType, tvProductName, tvStockNum, tvMoney, tvTime, tvAction;
        ImageView ivFinish;
        tvName = helper.getView(R.id.tv_name);
        tvApply = helper.getView(R.id.tv_apply);
        tvType = helper.getView(R.id.tv_type);
        tvProductName = helper.getView(R.id.tv_product_name);
        tvStockNum = helper.getView(R.id.tv_stock_num);
        tvMoney = helper.getView(R.id.tv_money);
        tvTime = helper.getView(R.id.tv_time);
        tvAction = helper.getView(R.id.tv_action);
        ivFinish = helper.getView(R.id.iv_status);
        // Only the last row in the list gets the extra margin; other rows get back the layout's 0.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            Toasts.setMargin(mContext, helper.itemView, 10, 2);
        } else {
            Toasts.setMargin(mContext, helper.itemView, 0, 2);
        }
        String applyName = entity.getInitiatorName();
        if (applyName != null) {
            // Only the first three characters of the name go in the short name view, so "ABCDE"
            // shows as "ABC". The full name is used for the approval title. Both views are left as
            // they are when the name is null.
            if (applyName.length() > 3) {
                tvName.setText(applyName.substring(0, 3));
            } else {
                tvName.setText(applyName);
            }
            tvApply.setText(String.format("%s的审批", applyName));
        }
        // collectType values outside 0..7 leave the type label as it is.
        if (entity.getCollectType() == 0) {
            if (entity.getType() == 0) {
                tvType.setText("采购入库");
            }
            else {
                tvType.setText("加工入库");
            }
        }
        else if (entity.getCollectType() == 1) {
            tvType.setText("织染生产收货");
        }
        else if (entity.getCollectType() == 2) {
            tvType.setText("织染物料采购");
        }
        else if (entity.getCollectType() == 3) {
            tvType.setText("返修收货");
        }
        else if (entity.getCollectType() == 4) {
            tvType.setText("扫码直接入库");
        }
        else if (entity.getCollectType() == 5) {
            tvType.setText("采购后结算入库");
        }
        else if (entity.getCollectType() == 6) {
            tvType.setText("审批入库");
        }
        else if (entity.getCollectType() == 7) {
            tvType.setText("审批结算入库");
        }
        tvTime.setText(DateUtil.getInstance().formatCompactDateTime(entity.getCreateTime()));
        tvProductName.setText(String.format("品名：%s", entity.getProductName()));
        tvStockNum.setText(String.format("入库量：%s", NumberUtils.format(entity.getHouseNum())));
        tvMoney.setText(String.format("￥%s", NumberUtils.format(entity.getReceivableAmount())));
        if (mode == 0) {
            // Collect types 0, 4, 5, 6 and 7 with purchaseStatus 1 get agree or refuse revocation
            // buttons in place of the normal approval actions.
            if ((entity.getCollectType() == 0 || entity.getCollectType() == 4
                || entity.getCollectType() == 5 || entity.getCollectType() == 6
                 || entity.getCollectType() == 7) && entity.getPurchaseStatus() == 1) {
                tvAction.setText("同意撤销");
                helper.setText(R.id.tv_action_2, "拒绝撤销");
                tvAction.setOnClickListener(v -> {
                    if (agreeClickListener != null) {
                        // 1 means agree and 0 means refuse. Both calls pass the order id and the
                        // storage type.
                        agreeClickListener.onRevoke(entity.getOrderId(), 1, entity.getStorageType());
                    }
                });
                helper.getView(R.id.tv_action_2).setOnClickListener(v -> {
                    if (agreeClickListener != null) {
                        agreeClickListener.onRevoke(entity.getOrderId(), 0, entity.getStorageType());
                    }
                });
            } else {
                helper.setText(R.id.tv_action_2, "拒绝");
                // Types 6 and 7 are confirmed or refused directly through onStockConfirm. They
                // never open a detail screen.
                if (entity.getCollectType() == 6 || entity.getCollectType() == 7) {
                    tvAction.setText("同意入库");
                    tvAction.setOnClickListener(v -> {
                        if (btnClickListener != null) {
                            btnClickListener.onStockConfirm(entity.getOrderId(), 1);
                        }
                    });
                } else {
                    tvAction.setText("进入审批");
                    tvAction.setOnClickListener(v -> {
                        Intent intent;
                        // Types 0 and 2 pick the screen by type: 0 opens the purchase receipt
                        // screen, any other value opens the processing receipt screen. Only the
                        // purchase screen gets collectType.
                        if (entity.getCollectType() == 0 || entity.getCollectType() == 2) {
                            if (entity.getType() == 0) {
                                intent = new Intent(mContext, PurchaseReceiptActivity.class);
                                intent.putExtra("id", entity.getBuyId());
                                intent.putExtra("isApproval", true);
                                intent.putExtra("approvalId", entity.getId());
                                intent.putExtra("collectType", entity.getCollectType());
                            } else {
                                intent = new Intent(mContext, ProcessingReceiptActivity.class);
                                intent.putExtra("id", entity.getBuyId());
                                intent.putExtra("isApproval", true);
                                intent.putExtra("approvalId", entity.getId());
                            }
                        } else if (entity.getCollectType() == 3) {
                            // Rework receipts get only the approval id, with no "id" or
                            // "isApproval" extra.
                            intent = new Intent(mContext, ReworkReceiptActivity.class);
                            intent.putExtra("approvalId", entity.getId());
                        } else {
                            // Every other type that reaches here, namely 1, 4 and 5, opens the
                            // production receipt screen.
                            intent = new Intent(mContext, ProductionReceiptActivity.class);
                            intent.putExtra("id", entity.getBuyId());
                            intent.putExtra("isApproval", true);
                            intent.putExtra("approvalId", entity.getId());
                        }
                        mContext.startActivity(intent);
                    });
                }

                // Refuse works in both branches of the type check. Types 6 and 7 send 0 to
                // onStockConfirm. Other types go through onRefuse.
                helper.getView(R.id.tv_action_2).setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        if (entity.getCollectType() == 6 || entity.getCollectType() == 7) {
                            btnClickListener.onStockConfirm(entity.getOrderId(), 0);
                        } else {
                            if (entity.getCollectType() != 3) {
                                // The order id replaces a buyId of 0. For example, buyId 0 with
                                // orderId 42 sends 42. Type 3 always sends the order id.
                                btnClickListener.onRefuse(entity.getId(), entity.getBuyId() == 0 ? entity.getOrderId() : entity.getBuyId(),
                                        helper.getLayoutPosition());
                            } else {
                                btnClickListener.onRefuse(entity.getId(), entity.getOrderId(), helper.getLayoutPosition());
                            }
                        }

                    }
                });
            }
        }

        // handleStatus 1 and 2 each set their own finish icon. Any other value leaves the image as
        // it is.
        if (entity.getHandleStatus() == 1) {
            ivFinish.setImageResource(R.mipmap.ic_finish_2);
        } else if (entity.getHandleStatus() == 2) {
            ivFinish.setImageResource(R.mipmap.ic_finish_3);
        }
    }

    private ButtonClickListener btnClickListener;
    private AgreeClickListener agreeClickListener;

    /**
     * 点击同意和拒绝按钮的回调接口
     */
    public interface ButtonClickListener {
        /**
         * @param id        审批id
         * @param bId       入库单id
         * @param position  当前条目
         */
        void onRefuse(long id, long bId, int position);

        /**
         * i is 1 when the stock is confirmed and 0 when it is refused, matching the two buttons
         * above.
         */
        void onStockConfirm(long id, int i);
    }

    public void setOnBtnClickListener(ButtonClickListener listener) {
        btnClickListener = listener;
    }

    /**
     * Callback for the revocation buttons shown when purchaseStatus is 1.
     */
    public interface AgreeClickListener {
        /**
         * @param i 1：同意，0：拒绝
         */
        void onRevoke(long id, int i, int storageType);
    }

    public void setOnAgreeClickListener(AgreeClickListener listener) {
        agreeClickListener = listener;
    }
}
