/*
 * Binds editable demand rows, each with a product name, a color picked through ColorSearchPopup, a
 * quantity field and a nested list of cloth entries shown by ProcessAdapter. Edits are written
 * straight back into the entity at the holder's layout position, and quantity changes post an
 * "update_total" event. Delete clicks and cloth color or product clicks are not handled here: they
 * are forwarded as positions to the PositionClickListener and ClothCountListener set by the
 * screen, and each is skipped while its listener is null. mView is the anchor the color popup is
 * shown against.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class StockDemandProcessAdapter extends BaseQuickAdapter<StockDemandPurchasEntity, BaseViewHolder> {
    /**
     * Replaced by a new popup on each color click.
     */
    private ColorSearchPopup popup;
    private View mView;
    private PositionClickListener listener;
    private ClothCountListener clothListener;

    public StockDemandProcessAdapter(int layoutResId, @Nullable List<StockDemandPurchasEntity> data, View view) {
        super(layoutResId, data);
        this.mView = view;
    }

    public void setClothListener(ClothCountListener clothListener) {
        this.clothListener = clothListener;
    }

    public void setListener(PositionClickListener listener) {
        this.listener = listener;
    }

    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * Both callbacks receive the parent row index first and the cloth index inside that row's
     * nested list second.
     */
    public interface ClothCountListener {
        void onClothColorClick(int pIndex, int cIndex);

        void onClothProductClick(int pIndex, int cIndex);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockDemandPurchasEntity item) {
        View itemContainerDelete = holder.getView(R.id.delete_btn);
        TextView mProcurementName = holder.getView(R.id.name_text);
        View colorChooseLayout = holder.getView(R.id.color_select_layout);
        TextView mProcurementColorName = holder.getView(R.id.color_text);
        EditText mProcurementNumEdit = holder.getView(R.id.number_edit);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        View add_btn = holder.getView(R.id.cloth_layout);
        mProcurementName.setText(item.getProductName());
        mProcurementColorName.setText(item.getColorName());
        // Views are recycled, so the watcher added on an earlier bind is removed before the text
        // is reset. Otherwise setText would fire it, and every bind would stack another watcher
        // that writes and posts on each keystroke.
        if (mProcurementNumEdit.getTag(R.id.number_edit) instanceof TextWatcher) {
            mProcurementNumEdit.removeTextChangedListener((TextWatcher) mProcurementNumEdit.getTag(R.id.number_edit));
        }
        mProcurementNumEdit.setText(item.getNumber());
        itemContainerDelete.setOnClickListener(v -> {
            if (null != listener) {
                listener.onPositionClick(holder.getLayoutPosition());
            }
        });

        DecimalInputWatcher numberWatcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Looks the entity up by the current layout position rather than using the
                // captured item, so the write lands on whichever row the holder shows now.
                mData.get(holder.getLayoutPosition()).setNumber(s.toString());
                EventBus.getDefault().post("", "update_total");
            }
        };
        mProcurementNumEdit.addTextChangedListener(numberWatcher);
        mProcurementNumEdit.setTag(R.id.number_edit, numberWatcher);

        colorChooseLayout.setOnClickListener(v -> {
            // The color list depends on the product, so a toast is shown instead while the name
            // field is empty.
            if (!TextUtils.isEmpty(mProcurementName.getText().toString())) {
                popup = new ColorSearchPopup(mContext, item.getProductId());
                popup.showAtLocation(mView, Gravity.END, 0, 0);

                popup.setOnColorPickedListener(color -> {
                    // A null pick leaves the row's color unchanged.
                    if (null != color) {
                        mProcurementColorName.setText(color.getName());
                        mData.get(holder.getLayoutPosition()).setProductColorId(color.getId());
                        mData.get(holder.getLayoutPosition()).setColorName(color.getName());
                    }

                });
            } else {
                Toasts.showShortToast(mContext, "请先输入品名");
            }
        });
        // Ensures the nested adapter gets a real list; the same list object is then shared by the
        // entity and the adapter, so additions below appear in both.
        if (null == mData.get(holder.getLayoutPosition()).getCloths()) {
            mData.get(holder.getLayoutPosition()).setCloths(new ArrayList<>());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // A new cloth adapter is created on every bind and replaces whatever the recycled inner
        // RecyclerView held.
        ProcessAdapter clothAdapter = new ProcessAdapter(R.layout.item_product_cloth, mData.get(holder.getLayoutPosition()).getCloths(), mView);
        clothAdapter.bindToRecyclerView(recyclerView);
        clothAdapter.setListener(new ProcessAdapter.OnItemActionListener() {
            @Override
            public void onColorClick(int position) {
                if (null != clothListener) {
                    clothListener.onClothColorClick(holder.getLayoutPosition(), position);
                }
            }

            @Override
            public void onProductClick(int position) {
                if (null != clothListener) {
                    clothListener.onClothProductClick(holder.getLayoutPosition(), position);
                }
            }
        });
        add_btn.setOnClickListener(v -> {
            // Appends an empty cloth entry to the entity's list and refreshes only the nested
            // list.
            mData.get(holder.getLayoutPosition()).getCloths().add(new ProcessDibuEntity());
            clothAdapter.notifyDataSetChanged();
        });
    }
}
