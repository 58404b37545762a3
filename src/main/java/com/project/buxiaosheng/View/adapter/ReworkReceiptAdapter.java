/*
 * Lists the products of an editable rework receipt. Each row has product and color pickers, a
 * delete button, an add-batch button and a nested ReworkReceiptBatchAdapter over the product's
 * detail list. Clicks from the nested batch rows are forwarded to the four listeners set on this
 * adapter, with this row's position put in front of the batch position. Picking a new product or
 * color clears that product's batches. notifyBatchItemChanged lets the screen redraw one batch row
 * after it has edited that batch's data.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ReworkReceiptEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

public class ReworkReceiptAdapter extends BaseQuickAdapter<ReworkReceiptEntity, BaseViewHolder> {
    public ReworkReceiptAdapter(int layoutResId, @Nullable List<ReworkReceiptEntity> data) {
        super(layoutResId, data);
    }

    /**
     * These are set by the screen and may stay null, in which case a forwarded click is dropped.
     */
    private CodeClickListener codeClickListener;
    private BatchClickListener batchClickListener;
    private CostClickListener costClickListener;
    private ValueClickListener valueClickListener;

    public void setOnCodeClickListener(CodeClickListener listener) {
        this.codeClickListener = listener;
    }

    public void setOnBatchClickListener(BatchClickListener batchClickListener) {
        this.batchClickListener = batchClickListener;
    }

    public void setOnCostClickListener(CostClickListener costClickListener) {
        this.costClickListener = costClickListener;
    }

    public void setOnValueClickListener(ValueClickListener valueClickListener) {
        this.valueClickListener = valueClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReworkReceiptEntity entity) {
        TextView productName = holder.getView(R.id.product);
        productName.setText(entity.getProductName());

        TextView color = holder.getView(R.id.color);
        color.setText(entity.getProductColorName());

        RecyclerView batchRecycler = holder.getView(R.id.batchRecycler);
        batchRecycler.setNestedScrollingEnabled(false);

        ImageView delete = holder.getView(R.id.delete);
        ImageView addBatch = holder.getView(R.id.addBatch);

        ReworkReceiptBatchAdapter batchAdapter;
        // The nested adapter and its four forwarding listeners are set up only the first time a
        // row view is bound. Later binds reuse the attached adapter and only swap in this entity's
        // detail list.
        if (batchRecycler.getAdapter() == null) {
            // A null detail list is replaced with an empty one before binding, so the nested
            // adapter and the add-batch button always work on a real list.
            if (mData.get(holder.getLayoutPosition()).getDetailList() == null)
                mData.get(holder.getLayoutPosition()).setDetailList(new ArrayList<>());
            batchAdapter = new ReworkReceiptBatchAdapter(R.layout.batch_rework_receipt_child,
                    mData.get(holder.getLayoutPosition()).getDetailList());
            batchAdapter.bindToRecyclerView(batchRecycler);

            // Forward the batch row clicks together with this product's position
            batchAdapter.setOnValueClickListener(position -> {
                if (valueClickListener != null) {
                    // The product position is read when the click happens, not when the listener
                    // is set up, so it follows the row after products above it are removed.
                    valueClickListener.onClick(holder.getLayoutPosition(), position);
                }
            });

            batchAdapter.setOnBatchClickListener(position -> {
                if (batchClickListener != null) {
                    batchClickListener.onClick(holder.getLayoutPosition(), position);
                }
            });

            batchAdapter.setOnCodeClickListener(position -> {
                if (codeClickListener != null) {
                    codeClickListener.onClick(holder.getLayoutPosition(), position);
                }
            });

            batchAdapter.setOnCostClickListener(position -> {
                if (costClickListener != null) {
                    costClickListener.onClick(holder.getLayoutPosition(), position);
                }
            });
        } else {
            batchAdapter = (ReworkReceiptBatchAdapter) batchRecycler.getAdapter();
            if (entity.getDetailList() == null)
                entity.setDetailList(new ArrayList<>());
            batchAdapter.setNewData(entity.getDetailList());
        }

        // The lambdas below need an effectively final variable, so the adapter is copied into one.
        ReworkReceiptBatchAdapter finalBatchAdapter = batchAdapter;
        addBatch.setOnClickListener(view -> {

            // An empty batch is appended at the end: with 2 batches, positionStart is 2, the list
            // grows to 3, so one insert is notified at 2 and 1 row from 2 is refreshed.
            int positionStart = mData.get(holder.getLayoutPosition()).getDetailList().size();
            mData.get(holder.getLayoutPosition()).getDetailList().add(new ReworkReceiptEntity.DetailListBean());

            int itemCount = mData.get(holder.getLayoutPosition()).getDetailList().size();
            finalBatchAdapter.notifyItemInserted(positionStart);
            finalBatchAdapter.notifyItemRangeChanged(positionStart, itemCount - positionStart);
        });

        delete.setOnClickListener(view -> {
            // At least one product must stay in the list, so the last remaining row is not deleted
            // and a toast is shown instead.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少保留一个产品");
                return;
            }
            mData.remove(holder.getLayoutPosition());
            notifyItemRemoved(holder.getLayoutPosition());
            // Rows from the removed position onward are refreshed so their positions match;
            // removing position 1 of 4 leaves 3 items and refreshes 2 rows from 1.
            notifyItemRangeChanged(holder.getLayoutPosition(), mData.size() - holder.getLayoutPosition());
        });

        productName.setOnClickListener(view -> {

            ProductSelectPopup2 productSelectPopup2 = new ProductSelectPopup2(mContext);
            productSelectPopup2.showAtLocation(productName, Gravity.END, 0, 0);
            // A new product resets the color and the batches
            productSelectPopup2.setOnProductSelectListener(funItemsBean -> {
                productName.setText(funItemsBean.getName());

                entity.setProductName(funItemsBean.getName());
                entity.setProductId(funItemsBean.getId());
                // The color id goes back to 0 and its name to empty, because the old color
                // belonged to the previous product.
                entity.setProductColorId(0L);
                entity.setProductColorName("");
                entity.setUnitName(funItemsBean.getUnitName());

                color.setText("");
                // The list is cleared in place, so the nested adapter stays bound to the same list
                // object and notifyDataSetChanged is enough to redraw it.
                entity.getDetailList().clear();
                finalBatchAdapter.notifyDataSetChanged();
            });
        });

        color.setOnClickListener(view -> {

            // The popup gets the product id currently stored on the entity.
            ColorSearchPopup colorSearchPopup = new ColorSearchPopup(mContext, entity.getProductId());
            colorSearchPopup.showAtLocation(color, Gravity.END, 0, 0);
            colorSearchPopup.setOnColorPickedListener(colorBeanItems -> {
                color.setText(colorBeanItems.getName());
                this.mData.get(holder.getLayoutPosition()).setProductColorId(colorBeanItems.getId());
                this.mData.get(holder.getLayoutPosition()).setProductColorName(colorBeanItems.getName());

                // As with a new product, a new color clears the batches in place and redraws the
                // nested list.
                entity.getDetailList().clear();
                finalBatchAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Finds the nested batch RecyclerView of product row position and tells its adapter that batch
     * layoutPosition changed. Nothing happens when getViewByPosition returns null for that row or
     * the list has no adapter yet.
     */
    public void notifyBatchItemChanged(int position, int layoutPosition) {

        RecyclerView batchRecycler = (RecyclerView) getViewByPosition(position, R.id.batchRecycler);
        if (batchRecycler != null && batchRecycler.getAdapter() != null) {
            batchRecycler.getAdapter().notifyItemChanged(layoutPosition);
        }
    }

    /**
     * Each of the four click interfaces receives the product row position first and the batch
     * position within that product second.
     */
    public interface CodeClickListener {
        void onClick(int position, int layoutPosition);
    }

    public interface BatchClickListener {
        void onClick(int position, int layoutPosition);
    }

    public interface CostClickListener {
        void onClick(int position, int layoutPosition);
    }

    public interface ValueClickListener {
        void onClick(int position, int layoutPosition);
    }
}
