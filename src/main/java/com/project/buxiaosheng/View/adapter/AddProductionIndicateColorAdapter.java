/*
 * Binds the color rows nested under one product. The factory and customer sections are hidden,
 * leaving a color label, a planned-quantity field and a color remark field. Text edits are written
 * to the entry at the row's layout position through watchers installed with RowWatchers.replace.
 * Picking colors does not change the list here: the chosen colors are handed to the listener set
 * by the parent adapter, which merges them into the list and refreshes this adapter.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSelectPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class AddProductionIndicateColorAdapter extends BaseQuickAdapter<TrackPlanEntity.ColorJsonBean, BaseViewHolder> {

    private View anchorView;
    /**
     * Receives the colors picked in the popup. While it is null, a choice made in the popup is
     * dropped.
     */
    private OnColorsSelectedListener buttomClickListener;

    public AddProductionIndicateColorAdapter(int layoutResId, @Nullable List<TrackPlanEntity.ColorJsonBean> data, View view) {
        super(layoutResId, data);
        this.anchorView = view;
    }

    public void setOnButtomClickListener(OnColorsSelectedListener buttomClickListener) {
        this.buttomClickListener = buttomClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackPlanEntity.ColorJsonBean colorJsonBean) {
        holder.getView(R.id.llCJ).setVisibility(View.GONE);
        holder.getView(R.id.llKH).setVisibility(View.GONE);
        holder.setText(R.id.tv_color, colorJsonBean.getProductColorName());
        EditText plannedQuantity = holder.getView(R.id.et_jh);
        plannedQuantity.setText(colorJsonBean.getPlanned());
        // Watchers are built fresh on each bind and look the entry up by the holder's position, so
        // they write to whichever entry the recycled row currently shows.
        RowWatchers.replace(plannedQuantity, new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setPlanned(s.toString());
            }
        });
        EditText colorMark = holder.getView(R.id.et_kh);
        colorMark.setText(colorJsonBean.getColorRemark());
        RowWatchers.replace(colorMark, new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setColorRemark(s.toString());
            }
        });
        holder.getView(R.id.ll_delete).setOnClickListener(v -> {
            // At least one color row must remain under a product.
            if(mData.size() == 1){
                Toasts.showShortToast(mContext,"至少保留一项");
            }else{
                mData.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.tv_color).setOnClickListener(v -> {
            // The color popup is loaded for the entry's product id, so an entry created before a
            // product was chosen can't open it.
            if(colorJsonBean.getProductId() == 0){
                Toasts.showShortToast(mContext,"请先选择品名");
                return;
            }
            ColorSelectPopup colorSelectPopup = new ColorSelectPopup(mContext,colorJsonBean.getProductId());
            colorSelectPopup.setOnColorSelectListener(textDataBeans -> {
                if(null != buttomClickListener){
                    buttomClickListener.onColorsSelected(textDataBeans);
                }
            });
            colorSelectPopup.showAtLocation(anchorView, Gravity.END,0,0);
        });
    }


    /**
     * Callback through which the parent adapter receives the list of colors picked for a row.
     */
    public interface OnColorsSelectedListener{
        void onColorsSelected(List<FunColorListEntity> list);
    }
}
