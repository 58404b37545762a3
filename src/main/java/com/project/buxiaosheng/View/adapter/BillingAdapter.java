/*
 * Shows a billing screen as a list of rows, each holding products with nested batches and items,
 * and keeps each row's totals in step with edits. Every bind gives the row a new
 * BillingChilderAdapter for its products. Price edits in that child list, and batch-quantity or
 * quantity popups opened from it or from this row, all feed into refreshTotals. refreshTotals
 * walks product, batch and item to recompute the settle number, the receivable price and (when
 * type is not 1) the label number, then asks the activity to update arrears. Only the first row
 * edits label numbers and only the second edits settle numbers, while every row after the first
 * can be deleted.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.EventBillingObject;
import com.project.buxiaosheng.Entity.ListOutProcuctInfoEntity;
import com.project.buxiaosheng.Entity.OrderTrackingOutProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.BillingActivity;
import com.project.buxiaosheng.View.pop.ModifyNumPopup;
import com.project.buxiaosheng.View.pop.QuantityEditPop;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BillingAdapter extends BaseQuickAdapter<ListOutProcuctInfoEntity, BaseViewHolder> {
    private OnItemDeleteListener itemDeleteListener;
    /**
     * Hosting activity, used for its out-item lists, for restoring a row through
     * syncItemsFromOutList and for recomputing arrears.
     */
    private BillingActivity activity;
    /**
     * View that every popup opened by this adapter is shown against, aligned to its end edge.
     */
    private View anchorView;
    /**
     * Holds only the most recently opened quantity popup; each click replaces it.
     */
    private QuantityEditPop editPop;
    private ModifyNumPopup batchPop;

    public BillingAdapter(int layoutResId, @Nullable List<ListOutProcuctInfoEntity> data, View anchorView, BillingActivity activity) {
        super(layoutResId, data);
        this.anchorView = anchorView;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListOutProcuctInfoEntity item) {

        helper.getView(R.id.price_ll).setVisibility(View.GONE);
        RecyclerView recyclerView = helper.getView(R.id.id_7f080315);
        TextView totalTv = helper.getView(R.id.id_7f0805fe);
        TextView outNumber = helper.getView(R.id.name_number);
        TextView labelNumber = helper.getView(R.id.id_7f0805e4);
        TextView settleNumber = helper.getView(R.id.settle_number);
        TextView receiveNumber = helper.getView(R.id.receivable_number);
        View deleteIv = helper.getView(R.id.delete_iv);

        // The first row cannot be deleted. Other rows read the layout position at click time, so a
        // row that has shifted after a removal still reports its current index.
        if (helper.getLayoutPosition() == 0) {
            deleteIv.setVisibility(View.GONE);
        } else {
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setOnClickListener(v -> {
                if (itemDeleteListener != null) itemDeleteListener.onItemDelete(helper.getLayoutPosition());
            });
        }

        // A fresh child adapter is built on every bind and stored on the item, so
        // item.getAdapter() always refers to the one bound to this row's inner list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        item.setAdapter(new BillingChilderAdapter(R.layout.item_billing, mData.get(helper.getLayoutPosition()).getProductList(), item.getType()));
        item.getAdapter().bindToRecyclerView(recyclerView);
        // Price edits pass isUpdate false. This skips notifyDataSetChanged, which would rebind
        // this row and rebuild the child list while its price field is being typed into.
        item.getAdapter().setOnPriceChangeListener(type -> refreshTotals(type, mData.get(helper.getLayoutPosition()), receiveNumber, false));
        // Tapping a product's label number opens a batch popup for that product. Confirm stores
        // the new number, recomputes and redraws, then posts update_billing_data with both parent
        // and child positions. Reset restores the row from the activity's out list before
        // recomputing.
        item.getAdapter().setOnBatchClickListener(position -> {
            List<OrderTrackingOutProductEntity.OutProductResultListBean.BatchNumberListBean> listBeans = item.getProductList().get(position).getBatchNumberList();
            batchPop = new ModifyNumPopup(mContext, listBeans);
            batchPop.showAtGravity(anchorView, Gravity.END);
            batchPop.setOnConfirmListener(number -> {
                item.getProductList().get(position).setNumber(number);
                refreshTotals(item.getType(), item, receiveNumber, true);
                EventBillingObject eventBillingObject = new EventBillingObject();
                eventBillingObject.setChildPosition(position);
                eventBillingObject.setParentPosition(helper.getLayoutPosition());
                EventBus.getDefault().post(eventBillingObject, "update_billing_data");
            });
            batchPop.setOnResetListener(() -> {
                activity.syncItemsFromOutList(helper.getLayoutPosition());
                refreshTotals(item.getType(), item, receiveNumber, true);
                notifyDataSetChanged();
            });
        });

        outNumber.setText(item.getOutNumber());
        totalTv.setText(item.getTotal()+"");
        // Label and settle numbers are passed through NumberUtils.format(1, ...) for display, but
        // the receivable price is shown as stored, since refreshTotals has already formatted it.
        labelNumber.setText(NumberUtils.format(1, item.getLabelNumber()));
        settleNumber.setText(NumberUtils.format(1, item.getSettleNumber()));
        receiveNumber.setText(item.getReceivablePrice());

        // The quantity popup gets this row's product list and the activity's first out item's
        // product list. Confirm recomputes totals, refreshes row 0's child list and posts
        // update_billing_data with only the parent position.
        if (helper.getLayoutPosition() == 0) {
            labelNumber.setOnClickListener(v -> {
                editPop = new QuantityEditPop(mContext, "修改标签数量", item.getProductList(), activity.getOutItems().get(0).getProductList());
                editPop.showAtGravity(anchorView, Gravity.END);
                editPop.setOnConfirmListener(dataList -> {
                    refreshTotals(item.getType(), item, receiveNumber, true);
                    mData.get(0).getAdapter().notifyDataSetChanged();
                    EventBillingObject eventBillingObject = new EventBillingObject();
                    eventBillingObject.setParentPosition(helper.getLayoutPosition());
                    EventBus.getDefault().post(eventBillingObject, "update_billing_data");
                });
                editPop.setOnResetListener(() -> {
                    activity.syncItemsFromOutList(helper.getLayoutPosition());
                    refreshTotals(item.getType(), item, receiveNumber, true);
                    mData.get(0).getAdapter().notifyDataSetChanged();
                });
            });
        } else {
            // Views are recycled, so rows other than the first must drop any label click left over
            // from a holder that once showed row 0.
            labelNumber.setOnClickListener(null);
        }

        // Works like the row-0 label editor, but for settle numbers on the second row, and its
        // confirm posts no event.
        if (helper.getLayoutPosition() == 1) {
            settleNumber.setOnClickListener(v -> {
                editPop = new QuantityEditPop(mContext, "修改结算数量", item.getProductList(), activity.getOutItems().get(1).getProductList());
                editPop.showAtGravity(anchorView, Gravity.END);
                editPop.setOnConfirmListener(dataList -> {
                    refreshTotals(item.getType(), item, receiveNumber, true);
                    mData.get(1).getAdapter().notifyDataSetChanged();
                });
                editPop.setOnResetListener(() -> {
                    activity.syncItemsFromOutList(helper.getLayoutPosition());
                    refreshTotals(item.getType(), item, receiveNumber, true);
                    mData.get(1).getAdapter().notifyDataSetChanged();
                });
            });
        } else {
            // Clearing the listener stops a recycled holder from keeping row 1's settle editor.
            settleNumber.setOnClickListener(null);
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        itemDeleteListener = listener;
    }

    /**
     * Sums every item's label number across all batches of all products; products with an empty
     * price add nothing to the money. Example: a product priced 2.5 with items labelled 10 and 4
     * gives totalLabelNumber 14 and totalMoney 35 before formatting.
     */
    public void refreshTotals(int type, ListOutProcuctInfoEntity item, TextView receiveNumber, boolean isUpdate) {
        String totalLabelNumber = "0";
        String totalMoney = "0";
        for (int i = 0; i < item.getProductList().size(); i++) {
            for (int j = 0; j < item.getProductList().get(i).getBatchNumberList().size(); j++) {
                for (int k = 0; k < item.getProductList().get(i).getBatchNumberList().get(j).getItemList().size(); k++) {
                    totalLabelNumber = NumberUtils.add(totalLabelNumber, item.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());
                    if (!TextUtils.isEmpty(item.getProductList().get(i).getPrice())) {
                        String price = item.getProductList().get(i).getPrice();
                        totalMoney = NumberUtils.add(totalMoney, NumberUtils.multiply(item.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber(), price));
                    }
                    // For type 1, each item's label number is also copied into its value, and the
                    // row's own label number is left as it was.
                    if (type == 1) {
                        item.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).setValue(item.getProductList().get(i).getBatchNumberList().get(j).getItemList().get(k).getLabelNumber());
                    }
                }
            }
        }
        // The settle number always becomes the summed total, while the label number is overwritten
        // only for types other than 1.
        item.setSettleNumber(totalLabelNumber);
        item.setReceivablePrice(NumberUtils.format(1, totalMoney));
        if (type != 1) {
            item.setLabelNumber(totalLabelNumber);
        }
        // Runs after the item's settle, receivable and label fields have been stored.
        activity.updateArrears();
        // Writing the text directly keeps the shown receivable price current even when isUpdate is
        // false and no redraw follows.
        receiveNumber.setText(item.getReceivablePrice());

        if (isUpdate) notifyDataSetChanged();
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
