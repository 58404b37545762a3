/*
 * Grid-cell adapter for one batch's code entries in edit mode. Each cell shows the stock-out
 * number, formatted to one decimal with trailing zeros trimmed, and the pin number, styled by the
 * entry's select flag. Tapping a cell flips that flag, redraws the grid and then tells the
 * ItemClickListener. EditScanCodeAdapter uses that callback to recompute the batch checkbox.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

/**
 * 配货单 批次件数条码列表
 */
public class EditScanCodeChiledAdapter extends BaseQuickAdapter<DistributionDetailEntity.BatchJsonBean.NumberJsonBean, BaseViewHolder> {

    public EditScanCodeChiledAdapter(int layoutResId, @Nullable List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> data) {
        super(layoutResId, data);
    }
    /**
     * Set by the owning batch adapter. If it is null, a tap only toggles and redraws the cell.
     */
    private ItemClickListener itemClickListener;
    @Override
    protected void convert(BaseViewHolder helper, DistributionDetailEntity.BatchJsonBean.NumberJsonBean itemBean) {
        TextView numTv = helper.getView(R.id.num_tv);
        TextView btnTv = helper.getView(R.id.btn);
        numTv.setText(NumberUtils.trimZeros(NumberUtils.formatScale(1,itemBean.getStockOutNum())));
        btnTv.setText(itemBean.getPinNumber());
        // Both branches set the background and text colors of both views, so a recycled cell never
        // keeps the other state's styling.
        if(itemBean.isSelect()){
            numTv.setBackgroundResource(R.drawable.shape_chioce_f5222d);
            numTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            btnTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            btnTv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.pin_selected_bg));
        }else{
            numTv.setBackgroundResource(R.drawable.shape_chioce_pink);
            numTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_E9556E));
            btnTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_E9556E));
            btnTv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white_243));
        }
        helper.getView(R.id.select_layout).setOnClickListener(v -> {
            // The flag is flipped on the entity before the listener runs, so a listener that reads
            // isSelect sees the new value. The position is taken from getLayoutPosition at tap
            // time.
            itemBean.setSelect(!itemBean.isSelect());
            notifyDataSetChanged();
            if(itemClickListener!=null)itemClickListener.onItemClick(helper.getLayoutPosition());
        });
    }

    public void setOnButtonClickListener(ItemClickListener mOnButtonClickListener) {
        itemClickListener = mOnButtonClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
