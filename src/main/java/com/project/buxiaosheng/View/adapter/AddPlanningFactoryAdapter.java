/*
 * Binds one row per factory entry of a pricing plan. Each row shows a numbered vendor label, the
 * chosen vendor and an editable wastage rate. Edits go straight back into the entry at the row's
 * layout position: typing updates the wastage rate and posts an event tagged
 * update_production_wastagerate, and the vendor popup writes the vendor id and name. Rows are
 * swipe layouts whose delete action removes the entry unless it is the last one. selectedPosition
 * is shared by all rows, so opening or tapping one row closes the row that was opened before.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class AddPlanningFactoryAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX, BaseViewHolder> {

    /**
     * Layout position of the row whose swipe menu was last opened or tapped, or -1 when none is
     * tracked. Every row's slide listener reads and writes it, and the delete action clears it.
     */
    private int selectedPosition = -1;

    public AddPlanningFactoryAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX> data) {
        super(R.layout.item_factory, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX item) {
        // The label counts from 1, so the row at layout position 0 reads 厂商1 and the row at
        // position 2 reads 厂商3.
        holder.setText(R.id.number, String.format(Locale.getDefault(), "厂商%d", holder.getLayoutPosition() + 1));
        EditText editText = holder.getView(R.id.et_price);
        holder.setText(R.id.tv_vendor, item.getFactoryName());
        // On a recycled row this setText runs the watcher that is already attached, which writes
        // the value back to the entry at the holder's position and posts the update event.
        editText.setText(item.getWastageRate());
        // attach the watcher only once per recycled EditText
        if (!(editText.getTag() instanceof DecimalInputWatcher)) {
            DecimalInputWatcher decimalInputWatcher = (new DecimalInputWatcher(2) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // The entry is looked up by the holder's current position rather than by the
                    // item captured at creation. The watcher outlives its first binding and serves
                    // whichever entry the recycled row now shows.
                    mData.get(holder.getLayoutPosition()).setWastageRate(s.toString());
                    EventBus.getDefault().post("", "update_production_wastagerate");
                }
            });
            editText.addTextChangedListener(decimalInputWatcher);
            editText.setTag(decimalInputWatcher);
        }
        holder.getView(R.id.ll_vendors).setOnClickListener(v -> {
            VendorSelectPopup vendorSelectPopup = new VendorSelectPopup(mContext);
            vendorSelectPopup.setOnVendorSelectListener(vendorListBean -> {
                holder.setText(R.id.tv_vendor, vendorListBean.getName());
                mData.get(holder.getLayoutPosition()).setFactoryId(vendorListBean.getId());
                mData.get(holder.getLayoutPosition()).setFactoryName(vendorListBean.getName());
            });
            vendorSelectPopup.showAtGravity(holder.itemView, Gravity.END);
        });
        holder.getView(R.id.ll_delete).setOnClickListener(v -> {
            // At least one factory must remain. With a single entry the delete is refused, a toast
            // explains why and the swipe menu is closed again.
            if(mData.size() <= 1){
                Toasts.showShortToast(mContext,"至少保留一个厂商");
                SwipeEditeLayout itemView = (SwipeEditeLayout)holder.itemView;
                itemView.close();
            }else{
                mData.remove(holder.getLayoutPosition());
                // A full refresh is used so that the 厂商N labels of the rows below the removed one
                // are renumbered.
                notifyDataSetChanged();
            }
            // This is reset in both branches because the tracked row has either been closed or
            // removed.
            selectedPosition = -1;
        });

        ((SwipeEditeLayout)holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                // Only openings are handled here; a row closing leaves selectedPosition unchanged.
                if (isOpen) {
                    if(selectedPosition != -1){
                        // The row view is looked up by its position. findViewByPosition returns
                        // null when that row is not currently laid out, which the null check
                        // covers.
                        SwipeEditeLayout itemView = (SwipeEditeLayout)getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if(itemView != null){
                            itemView.close();
                        }
                    }
                    selectedPosition = holder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap closes whichever row is open, in the same way as opening another row does,
                // and then marks this row as the tracked one.
                if(selectedPosition != -1){
                    SwipeEditeLayout itemView = (SwipeEditeLayout)getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if(itemView != null){
                        itemView.close();
                    }
                }
                selectedPosition = holder.getLayoutPosition();
            }
        });
    }
}
