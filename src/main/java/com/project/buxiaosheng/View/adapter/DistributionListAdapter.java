/*
 * Renders the distribution order list, where two constructor settings decide how each row looks.
 * With displayMode 1 a row shows a more button that opens an edit/revoke/share popup; any other
 * mode shows an order-status badge instead. showActionButton toggles a separate call button. Rows
 * with an order number get one bar color and an order-type label, while rows without one get
 * another color and a no-linked-number label. Every action goes through one ButtonClickListener as
 * position, id, order number and a type code. Each row also binds a DistributionListChildAdapter
 * for its product lines.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.util.DateUtil;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.OptionListPopup;

import java.util.List;

/**
 * 配货单列表
 */
public class DistributionListAdapter extends BaseQuickAdapter<DistributionEntity, BaseViewHolder> {
    private ButtonClickListener buttonClickListener;
    /**
     * Fixed at construction. Only the value 1 is treated specially; every other value takes the
     * status-badge branch.
     */
    private int displayMode;
    /**
     * Fixed at construction and applied to the call button's visibility on every bind.
     */
    private boolean showActionButton;
    public DistributionListAdapter(int layoutResId, @Nullable List<DistributionEntity> data, int displayMode, boolean showActionButton) {
        super(layoutResId, data);
        this.displayMode = displayMode;
        this.showActionButton = showActionButton;
    }

    @Override
    protected void convert(BaseViewHolder helper, DistributionEntity itemBean) {
        ImageView iv = helper.getView(R.id.more_btn);
        TextView userStatus = helper.getView(R.id.user_states_tv);
        View bar = helper.getView(R.id.flag_bar);
        TextView order_type = helper.getView(R.id.order_type_tv);
        RecyclerView recyclerView = helper.getView(R.id.distribution_product_recycler_list);
        if(displayMode==1){
            iv.setVisibility(View.VISIBLE);
            userStatus.setVisibility(View.GONE);
        }else{
            iv.setVisibility(View.GONE);
            userStatus.setVisibility(View.VISIBLE);
            // Only statuses -1 and 1 set the badge. For any other status, the badge's text, color
            // and background stay as the recycled view last had them, while the badge itself
            // remains visible.
            if(itemBean.getOrderStatus()==-1){
                userStatus.setText("已撤销");
                userStatus.setTextColor(ContextCompat.getColor(mContext,R.color.color_F5222D));
                userStatus.setBackgroundResource(R.drawable.shape_line_f5222d_2);
            }else if(itemBean.getOrderStatus()==1){
                userStatus.setText("已完成");
                userStatus.setTextColor(ContextCompat.getColor(mContext,R.color.text_finished));
                userStatus.setBackgroundResource(R.drawable.shape_line_17a43b);
            }
        }
        // The branch depends only on whether an order number is present. A null or empty number
        // takes the second branch, whatever the order type is.
        if(!TextUtils.isEmpty(itemBean.getOrderNo())){
            bar.setBackgroundColor(Color.parseColor("#FF2D82FF"));
            // Order types 0 and 1 have their own labels. Every other value, for example 2, falls
            // through to the third label.
            order_type.setText(itemBean.getOrderType()==0?"订单开单":itemBean.getOrderType()==1?"预先开单":"直接开单");
        }else{
            bar.setBackgroundColor(Color.parseColor("#FFFA5151"));
            order_type.setText("无关联单号");
        }
        helper.setText(R.id.order_no_tv,itemBean.getOrderNo())//单号
                .setText(R.id.code_tv, itemBean.getCustomerName())//客户名称
                .setText(R.id.kind_num_tv, String.valueOf(itemBean.getHouseNum()))//仓库数量
                .setText(R.id.product_num_tv, String.valueOf(itemBean.getProductNum()))//货品数量
                .setText(R.id.sum_tv, String.valueOf(itemBean.getTotal()))//总件数
                .setText(R.id.unit_tv, itemBean.getNumber())
                .setText(R.id.create_tv, itemBean.getDrawerName())//开单人员
                .setText(R.id.receiver_tv, itemBean.getAssignName())
                .setText(R.id.date_tv, DateUtil.getInstance().formatTimestamp(itemBean.getCreatedDate(), "yyyy-MM-dd HH:mm:ss")//时间
                );
        // A new child adapter is bound on every bind, so the product lines always match this row's
        // getProductAssignDetailList.
        DistributionListChildAdapter childAdapter = new DistributionListChildAdapter(R.layout.item_distribution_product_list,itemBean.getProductAssignDetailList());
        childAdapter.bindToRecyclerView(recyclerView);
        iv.setOnClickListener(v -> {
            // The popup is built anew on each tap. The chosen label string selects the type code
            // that is passed on, so the case strings below must match these three labels exactly.
            OptionListPopup popup = new OptionListPopup(mContext, helper.getView(R.id.more_btn),"编辑","撤销本项","分享");
            popup.setOnItemSelectListener(text -> {
                switch (text){
                    case "撤销本项":
                        // Revoke and edit pass an empty order number. Only share and the call
                        // button pass getOrderNo.
                        if(buttonClickListener!=null)buttonClickListener.onButtonAction(helper.getLayoutPosition(),itemBean.getId(),"",2);
                        break;
                    case "分享":
                        if(buttonClickListener!=null)buttonClickListener.onButtonAction(helper.getLayoutPosition(),itemBean.getId(),itemBean.getOrderNo(),3);
                        break;
                    case "编辑":
                        if(buttonClickListener!=null)buttonClickListener.onButtonAction(helper.getLayoutPosition(),itemBean.getId(),"",1);
                        break;
                }
            });
            popup.showAtAnchor();
        });
        // Visibility is set again on every bind, so recycled rows follow the adapter setting. The
        // click listener below is attached even while the button is hidden.
        helper.getView(R.id.call_btn).setVisibility(showActionButton?View.VISIBLE:View.GONE);
        helper.getView(R.id.call_btn).setOnClickListener(v -> {
            if(buttonClickListener!=null)
                buttonClickListener.onButtonAction(helper.getLayoutPosition(),itemBean.getId(),itemBean.getOrderNo(),4);
        });
    }

    public void setOnButtonClickListener(ButtonClickListener mOnButtonClickListener) {
        buttonClickListener = mOnButtonClickListener;
    }

    /**
     * Every type gives the caller the row position and the entity id. orderNo is empty for types 1
     * and 2.
     */
    public interface ButtonClickListener {
        //        1编辑 2撤销本项 3分享 4操作按钮
        void onButtonAction(int position, long id,String orderNo, int type);
    }
}
