/*
 * Binds asset-management approval entities into rows whose title combines an action picked by
 * secondType with a kind picked by type. In mode 0, a refuse button reports to the refuse
 * listener. The second button either confirms directly or opens the approval, depending on
 * secondType. In any other mode, a status image replaces both buttons. The three listeners are
 * separate optional fields, set by their setters and read at tap time.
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
import com.project.buxiaosheng.Entity.AssetManagementApprovalEntity;
import com.project.buxiaosheng.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 资产管理-审批列表中
 * </pre>
 */
public class AssentManagementApprovalAdapter extends BaseQuickAdapter<AssetManagementApprovalEntity, BaseViewHolder> {
    /**
     * The constructor overwrites this; 0 selects the button layout and any other value the
     * status-image layout.
     */
    private int mode = 0;
    private OnConfirmClickListener confirmListener;
    private OnIntoClickListener intoListener;
    private OnRefuseClickListener refuseListener;


    public AssentManagementApprovalAdapter(int layoutResId, @Nullable List<AssetManagementApprovalEntity> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetManagementApprovalEntity item) {
        View viewTop = helper.getView(R.id.view_top);
        String useType;
        // Type 0 gets a colour resource and the word 固定 in the title; every other type gets a
        // literal colour and the word 其他.
        if (item.getType() == 0) {
            viewTop.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_bottom_tv));
            useType = "固定";
        } else {
            viewTop.setBackgroundColor(Color.parseColor("#FFCC00"));
            useType = "其他";
        }
        // Each secondType from 0 to 7 produces its own title, for example 购买固定资产 for type 0 with
        // secondType 0; other values leave tv_initiator_name unchanged.
        switch (item.getSecondType()) {
            case 0:
                helper.setText(R.id.tv_initiator_name, String.format("购买%s资产", useType));
                break;
            case 1:
                helper.setText(R.id.tv_initiator_name, String.format("撤销%s资产", useType));
                break;
            case 2:
                helper.setText(R.id.tv_initiator_name, String.format("报损%s资产", useType));
                break;
            case 3:
                helper.setText(R.id.tv_initiator_name, String.format("出售%s资产", useType));
                break;
            case 4:
                helper.setText(R.id.tv_initiator_name, String.format("添加期初%s资产", useType));
                break;
            case 5:
                helper.setText(R.id.tv_initiator_name, String.format("撤销期初%s资产", useType));
                break;
            case 6:
                helper.setText(R.id.tv_initiator_name, String.format("报损期初%s资产", useType));
                break;
            case 7:
                helper.setText(R.id.tv_initiator_name, String.format("出售期初%s资产", useType));
                break;
        }
        helper.setText(R.id.tv_refuse_type, item.getOrderNo())
                .setText(R.id.tv_charge_name, item.getName())
                .setText(R.id.tv_money, item.getAmount())
                .setText(R.id.tv_initiator_code, item.getMakingName())
                .setText(R.id.tv_create_time, item.getAccountsDate());

        if (mode == 0) {
            TextView refuseTv = helper.getView(R.id.tv_refuse);
            TextView agreeTv = helper.getView(R.id.tv_into_approval);

            // secondType 1, 6 and 9 get the 同意 label and a direct confirm, and all others get
            // 进入审批; the tap handler repeats the same test, so the label and the action stay in
            // step.
            if (item.getSecondType() == 1 || item.getSecondType() == 6 || item.getSecondType() == 9) {
                agreeTv.setText("同意");
            } else {
                agreeTv.setText("进入审批");
            }


            // The position is read when the button is tapped, so it reflects inserts or removals
            // made after binding.
            refuseTv.setOnClickListener(v -> {
                if (refuseListener != null) {
                    refuseListener.onRefuse(item.getApprovalId(), helper.getLayoutPosition());
                }
            });

            agreeTv.setOnClickListener(v -> {
                // Note the argument order: onConfirm takes the approval id then the position,
                // while onIntoApproval takes the position then the asset id.
                if (item.getSecondType() == 1 || item.getSecondType() == 6 || item.getSecondType() == 9) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm(item.getApprovalId(), helper.getLayoutPosition());
                    }
                } else {
                    if (intoListener != null) {
                        intoListener.onIntoApproval(helper.getLayoutPosition(), item.getAssetId());
                    }
                }
            });
        } else {
            ImageView stateImg = helper.getView(R.id.iv_approval_status);

            // Status 1 shows ic_pass, status 2 shows ic_refuse, and any other status hides the
            // image, so a recycled row never keeps an old icon.
            switch (item.getApprovalStatus()) {
                case 1:
                    stateImg.setImageResource(R.mipmap.ic_pass);
                    stateImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    stateImg.setImageResource(R.mipmap.ic_refuse);
                    stateImg.setVisibility(View.VISIBLE);
                    break;
                default:
                    stateImg.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public void setOnComfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
    }

    public void setOnIntoBtnClickListener(OnIntoClickListener listener) {
        intoListener = listener;
    }

    public void setOnRefuseClickListener(OnRefuseClickListener listener) {
        refuseListener = listener;
    }

    /**
     * Each listener is optional; when one is null, its tap does nothing.
     */
    public interface OnConfirmClickListener {
        void onConfirm(int approvalId, int position);
    }

    public interface OnIntoClickListener {
        void onIntoApproval(int position, int assetId);
    }

    public interface OnRefuseClickListener {
        void onRefuse(int approvalId, int position);
    }
}
