/*
 * Binds the factories of one process step, each row titled with its position from one. Each row
 * has a vendor chosen through a popup and an editable wastage rate, and both are written to the
 * factory at the holder's current position. Rows are SwipeEditeLayout views, and swipedPosition
 * remembers the last row opened or tapped so it can be closed when another row opens or is tapped.
 * Deleting a row keeps at least one factory and clears that tracking before the whole list is
 * refreshed.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionProcessFactoryAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean, BaseViewHolder> {
    /**
     * The layout position of the last row opened or tapped, or -1 when no row is tracked.
     */
    private int swipedPosition = -1;

    public ProductionProcessFactoryAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean item) {
        holder.setText(R.id.id_7f08046b, "厂商" + (holder.getLayoutPosition() + 1));
        TextView txt_vendor_name = holder.getView(R.id.txt_vendor_name);
        EditText edit_sunhao = holder.getView(R.id.edit_sunhao);
        // A tap on the vendor area first closes this row's swipe menu and then opens the popup.
        holder.getView(R.id.ll_vendor_name).setOnClickListener(view -> {
            ((SwipeEditeLayout) holder.itemView).close();
            VendorSelectPopup vendorSelectPopup = new VendorSelectPopup(mContext);
            vendorSelectPopup.setOnVendorSelectListener(entity -> {
                txt_vendor_name.setText(entity.getName());
                mData.get(holder.getLayoutPosition()).setFactoryId(entity.getId());
                mData.get(holder.getLayoutPosition()).setFactoryName(entity.getName());
            });
            vendorSelectPopup.showAtGravity(holder.itemView, Gravity.END);
        });
        // On a recycled view, the watcher added in an earlier bind is still attached, so this
        // setText runs it: it writes the value back to the factory at that holder's position and
        // posts both events.
        edit_sunhao.setText(item.getWastageRate());
        // the watcher is kept in the tag so a recycled view gets it only once
        if (!(edit_sunhao.getTag() instanceof DecimalInputWatcher)) {
            // When the wastage rate is edited, the watcher closes the swipe menu, stores the text
            // as the rate and posts update_production_wastagerate and delete_material_detail with
            // an empty payload.
            DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    ((SwipeEditeLayout) holder.itemView).close();
                    mData.get(holder.getLayoutPosition()).setWastageRate(s.toString());
                    EventBus.getDefault().post("", "update_production_wastagerate");
                    EventBus.getDefault().post("", "delete_material_detail");
                }
            };
            edit_sunhao.addTextChangedListener(decimalInputWatcher);
            edit_sunhao.setTag(decimalInputWatcher);
        }

        // close the previously swiped item before remembering this one
        ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            // Only an opening is handled; when a row closes, swipedPosition stays as it was.
            @Override
            public void onSlideChanged(boolean opened) {
                if (opened) {
                    if (swipedPosition != -1) {
                        // Null when no view is laid out for that position, and then nothing is closed.
                        SwipeEditeLayout itemLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(swipedPosition);
                        if (itemLayout != null) {
                            itemLayout.close();
                        }
                    }
                    swipedPosition = holder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                if (swipedPosition != -1) {
                    SwipeEditeLayout itemLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(swipedPosition);
                    if (itemLayout != null) {
                        itemLayout.close();
                    }
                }
                swipedPosition = holder.getLayoutPosition();
            }
        });

        holder.getView(R.id.tv_reverse_material_delete).setOnClickListener(view -> {
            // Removing the only factory is refused with a toast, so every step keeps at least one
            // factory.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少需保留一个厂商");
                return;
            }
            // Tracking is cleared before the removal because later rows shift down. For example,
            // after row 1 is removed, a row tracked at 3 would sit at 2.
            swipedPosition = -1;
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });

        // The vendor name is set last from the item, so a recycled row shows this factory's
        // vendor.
        txt_vendor_name.setText(item.getFactoryName());
    }
}
