/*
 * Binds one editable block per ProcessDibuEntity, each holding product and color labels, a nested
 * list of chosen stock entries and two summed figures. Tapping the add control first checks that
 * the block has a product and a color. It then opens a HouseStockSelectPopup for them and merges
 * the confirmed selections into the block's item list without repeating a stock ID. Product and
 * color taps go out through OnItemActionListener, while the nested ProcessClothAdapter writes
 * edits back into the same entries. Changes that affect totals post "update_total" on the default
 * EventBus and rebind the whole list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.HouseStockSelectPopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ProcessAdapter extends BaseQuickAdapter<ProcessDibuEntity, BaseViewHolder> {

    /**
     * Receives product and color taps with the row's layout position; taps are ignored while it is
     * null.
     */
    private OnItemActionListener listener;
    /**
     * Holds the most recent stock popup; each tap of the add control replaces it with a new one.
     */
    private HouseStockSelectPopup popup;
    /**
     * View the stock popup is shown against, at END gravity.
     */
    private View anchorView;

    public interface OnItemActionListener {
        void onProductClick(int position);
        void onColorClick(int position);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public ProcessAdapter(int layoutResId, @Nullable List<ProcessDibuEntity> data,View anchorView) {
        super(layoutResId, data);
        this.anchorView = anchorView;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessDibuEntity item) {
        ImageView addPart = helper.getView(R.id.addPart);
        View deletePart = helper.getView(R.id.deletePart);

        // The block heading is numbered from 1, so the row at position 0 shows 1.
        helper.setText(R.id.bottomNum,"添加底布" + (helper.getLayoutPosition() + 1));

        RecyclerView clothRecycler = helper.getView(R.id.clothRecycler);
        TextView productName = helper.getView(R.id.productName);
        TextView colorName = helper.getView(R.id.colorName);
        TextView total = helper.getView(R.id.total);
        TextView free = helper.getView(R.id.free);

        // The nested adapter gets a copy of the item list, so an entity whose list is null still
        // binds an empty one.
        List<OutStorageSelectEntity> list = new ArrayList<>();
        if (item.getItemList() != null) {
            list.addAll(item.getItemList());
        }
        // Nested scrolling is off so the inner list moves with the outer one instead of scrolling
        // on its own.
        clothRecycler.setNestedScrollingEnabled(false);

        // Passing the total view lets the nested adapter rewrite this block's summed quantity as
        // its rows are edited, and storageType decides there whether piece counts can be edited.
        ProcessClothAdapter clothAdapter = new ProcessClothAdapter(R.layout.item_add_instorage_cloth, list, item.getStorageType(), total);
        clothAdapter.bindToRecyclerView(clothRecycler);
        // Removing a nested row deletes it from the entity's own list, then rebinds every block
        // and posts "update_total" so the sums are recomputed.
        clothAdapter.setListener(position -> {
            item.getItemList().remove(position);
            notifyDataSetChanged();
            EventBus.getDefault().post("", "update_total");
        });

        // 添加底布
        addPart.setOnClickListener(v -> {
            // The entity is looked up again by layout position at tap time; a product or color ID
            // of 0 counts as not chosen and stops here with a toast.
            if (mData.get(helper.getLayoutPosition()).getProductId() == 0) {
                Toasts.showShortToast(mContext, "请先选择产品");
                return;
            }
            if (mData.get(helper.getLayoutPosition()).getProductColorId() == 0) {
                Toasts.showShortToast(mContext, "请选择颜色");
                return;
            }
            // Stock IDs already in the block are joined with commas and the trailing comma is
            // dropped; entries with stock IDs 5 and 7 give "5,7", and a null or empty list gives
            // an empty string.
            StringBuilder sb = new StringBuilder("");
            String stockIds = "";
            if (item.getItemList() != null && item.getItemList().size() > 0) {
                for (int i = 0; i < item.getItemList().size(); i++) {
                    sb.append(item.getItemList().get(i).getStockId() + ",");
                }
                stockIds = sb.length() > 0 ? sb.deleteCharAt(sb.length() -1).toString() : "";
            }

            // The popup gets the block's product ID, color ID and the joined stock IDs; the screen
            // is dimmed to 0.7 while it shows, and the dismiss listener sets it back to 1.0.
            popup = new HouseStockSelectPopup(mContext,mData.get(helper.getLayoutPosition()).getProductId(),mData.get(helper.getLayoutPosition()).getProductColorId(),stockIds,0L);
            popup.setOnDismissListener(() -> ((BaseActivity)mContext).setBackgroundDim(1.0f));
            popup.showAtGravity(anchorView,Gravity.END);
            ((BaseActivity)mContext).setBackgroundDim(0.7f);

            // 选中布匹后
            popup.setOnComfirmListener(selectEntities -> {
                // A null selection changes nothing; otherwise the merge starts from a copy of the
                // block's current entries.
                if (selectEntities != null){
                    List<OutStorageSelectEntity> entityList = new ArrayList<>();
                    if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                        entityList.clear();
                        entityList.addAll(mData.get(helper.getLayoutPosition()).getItemList());
                    }
                    for (int i = 0; i < selectEntities.size(); i++) {
                        // With no entries yet, every selection is added directly; otherwise each
                        // one is checked against the list as it grows.
                        if (entityList.size() > 0 ){
                            boolean canInsert = true;
                            // A selection is appended only when the scan reaches the last entry
                            // without finding its stock ID. Appending grows the list, so the next
                            // pass compares the new entry with itself and clears canInsert, which
                            // ends that selection. With entries 5 and 7 and selections 7 and 9, 7
                            // is skipped and 9 is appended, giving 5, 7, 9.
                            for (int j = 0; j < entityList.size(); j++) {
                                if (selectEntities.get(i).getStockId() == entityList.get(j).getStockId()) {
                                    canInsert = false;
                                    continue;
                                }else if (j == entityList.size() - 1 && canInsert){
                                    OutStorageSelectEntity entity = new OutStorageSelectEntity();
                                    entity.setStockId(selectEntities.get(i).getStockId());
                                    entity.setTotal(selectEntities.get(i).getTotal());
                                    entity.setStock(selectEntities.get(i).getValue());
                                    entity.setHouseId(selectEntities.get(i).getHouseId());
                                    // Product and color IDs come from the block and the rest from
                                    // the selection; the quantity starts as the selection's full
                                    // value, which is also stored as its stock.
                                    entity.setProductColorId(mData.get(helper.getLayoutPosition()).getProductColorId());
                                    entity.setProductId(mData.get(helper.getLayoutPosition()).getProductId());
                                    entity.setHouseName(selectEntities.get(i).getHouseName());
                                    entity.setBatchNumber(selectEntities.get(i).getBatchNum());

                                    entity.setNumber(String.valueOf(selectEntities.get(i).getValue()));
                                    entityList.add(entity);

                                }
                            }
                        }else{
                            OutStorageSelectEntity entity = new OutStorageSelectEntity();
                            entity.setStockId(selectEntities.get(i).getStockId());
                            entity.setTotal(selectEntities.get(i).getTotal());
                            entity.setStock(selectEntities.get(i).getValue());
                            entity.setHouseId(selectEntities.get(i).getHouseId());
                            entity.setProductColorId(mData.get(helper.getLayoutPosition()).getProductColorId());
                            entity.setProductId(mData.get(helper.getLayoutPosition()).getProductId());
                            entity.setHouseName(selectEntities.get(i).getHouseName());
                            entity.setBatchNumber(selectEntities.get(i).getBatchNum());

                            entity.setNumber(String.valueOf(selectEntities.get(i).getValue()));
                            entityList.add(entity);

                        }
                    }
                    // The merged list replaces the entity's list before the nested adapter and
                    // this adapter are refreshed and totals are posted again.
                    mData.get(helper.getLayoutPosition()).setItemList(entityList);
                    clothAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post("", "update_total");
                    notifyDataSetChanged();
                }
            });

        });
        clothRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        // Deleting a block removes it from the backing list and rebinds all rows, so the headings
        // below it are renumbered.
        deletePart.setOnClickListener(v -> {
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

        productName.setText(item.getProductName());
        // Listeners get the layout position at tap time, not at bind time, so taps still point at
        // the right block after rows above it are removed.
        productName.setOnClickListener(v -> {
            if (listener != null) {
                listener.onProductClick(helper.getLayoutPosition());
            }
        });

        colorName.setText(item.getProductColor());
        colorName.setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorClick(helper.getLayoutPosition());
            }
        });

        // 计算数量
        String allStock = "0";
        // Both sums are built as strings through NumberUtils.add, adding each entry's stock and
        // number in turn; with no item list both stay at "0".
        String allNum = "0";
        if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
                allStock = NumberUtils.add(allStock,mData.get(helper.getLayoutPosition()).getItemList().get(i).getStock());
                allNum = NumberUtils.add(allNum,mData.get(helper.getLayoutPosition()).getItemList().get(i).getNumber());
            }
        }

        // The stock sum goes into the free view after a label, and the quantity sum into the total
        // view, the same view the nested adapter rewrites on edits.
        free.setText(String.valueOf("总库存数:" + allStock));
        total.setText(allNum);
    }
}
