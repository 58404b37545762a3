/*
 * Binds each billing order group of an order to a row card that holds a nested product list, and
 * keeps the row's totals in step with edits made in that list. For each row, convert creates a
 * CustomerBillingChilderAdapter over the row's product list and wires its callbacks (remove,
 * duplicate-colour check, price and quantity changes) to updateSummary. updateSummary sums the
 * row's item values into its out, settle, label and receivable figures, then posts EventBus events
 * so the hosting screen can refresh. Behaviour depends on layout position: row 0 offers batch
 * label-number editing and no delete button, and row 1 offers batch settle-number editing and no
 * add button.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.pop.BatchAdjustPop;
import com.project.buxiaosheng.View.pop.DirectBillingNumPopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Outer adapter whose rows are DirectBillingOrderEntity groups; the nested product adapters write
 * into the same product lists that these rows hold, so a change on either side is visible to both.
 */
public class CustomerBillingAdapter extends BaseQuickAdapter<DirectBillingOrderEntity,BaseViewHolder> {

    /**
     * 删除行监听器
     */
    private OnRowRemovedListener rowRemovedListener;
    private OnFirstRowRemovedListener firstRowRemovedListener;

    /**
     * View that every popup opened here is shown against, and that is also passed to each nested
     * product adapter.
     */
    private View anchorView;
    /**
     * Holds the most recent batch-adjust popup so that its reset callback can dismiss it.
     */
    private BatchAdjustPop quantityPopup;
    /**
     * Holds the most recent per-product item popup so that its confirm callback can dismiss it.
     */
    private DirectBillingNumPopup itemListPopup;

    public CustomerBillingAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity> data, View anchorView) {
        super(layoutResId, data);
        this.anchorView=anchorView;

    }

    /**
     * With no listener set, deleting a row still updates the data and posts its event, but nobody
     * else is told.
     */
    public void setRowRemovedListener(OnRowRemovedListener listener) {
        this.rowRemovedListener = listener;
    }

    /**
     * Runs each time a row is bound, so every listener and nested adapter below is created again
     * for the row's current position.
     */
    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_item);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView tvOutNumber = helper.getView(R.id.tv_out_number);
        TextView tvLabelNumber = helper.getView(R.id.tv_label_number);
        TextView tvSettleNumber = helper.getView(R.id.tv_settle_number);
        TextView tvReceivalPrice = helper.getView(R.id.tv_receivable_price);

        // The nested list gets a new vertical layout manager on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        LinearLayout llDelete = helper.getView(R.id.ll_delete);
        // 处理第一行的删除按钮，隐藏
        if (helper.getLayoutPosition() == 0) {
            llDelete.setVisibility(View.GONE);  // 隐藏删除按钮
        } else {
            llDelete.setVisibility(View.VISIBLE);
            // 删除按钮点击事件
            helper.getView(R.id.ll_delete_row).setOnClickListener(v -> {
                // 直接移除该行数据
               mData.remove(1);
               notifyDataSetChanged();
               EventBus.getDefault().post("","update_direct_billing_btn");
                if (rowRemovedListener != null) {
                    rowRemovedListener.onRowRemoved();
                }
            });
        }

        View viewAdd = helper.getView(R.id.view_add);
        // 第二行不显示添加按钮
        if(helper.getLayoutPosition() ==1){
            viewAdd.setVisibility(View.GONE);
        }else{
            viewAdd.setVisibility(View.VISIBLE);
        }

        // Creates the product list lazily, so the nested adapter, the add button and updateSummary
        // all share one non-null list instance.
        if(mData.get(helper.getLayoutPosition()).getProductList()==null){
            mData.get(helper.getLayoutPosition()).setProductList(new ArrayList<>());
        }
        CustomerBillingChilderAdapter adapter = new CustomerBillingChilderAdapter(R.layout.item_direct_billing_chlider2,
                mData.get(helper.getLayoutPosition()).getProductList(),
                mData.get(helper.getLayoutPosition()).getType(),
                anchorView);
        // A remove request from the nested adapter deletes that product from this row and
        // recomputes the row's totals.
        adapter.setActionListener(position -> removeChildProduct(helper, adapter, item, tvReceivalPrice, position));

        // Returns false, with a toast, if any product other than the one at position already uses
        // productColorId; otherwise it returns true. The loop stops at the first clash, so the
        // value reset in the else branch cannot override a match.
        adapter.setStockCheckListener((productColorId, position) -> {
            Boolean result = true;
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getProductList().size(); i++) {
                if (mData.get(helper.getLayoutPosition()).getProductList().get(i).getProductColorId() == productColorId && i != position) {
                    result = false;
                    Toasts.showShortToast(mContext,"\u8be5\u54c1\u540d\u989c\u8272\u5df2\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5");
                    break;
                } else {
                    result = true;
                }
            }
            return result;
        });
        adapter.setBillingChangeListener(new CustomerBillingChilderAdapter.BillingChangeListener() {
            @Override
            public void onBillingChanged() {
                // A billing change rebuilds the whole summary, including out number, and refreshes
                // the outer list.
                updateSummary(item.getType(),item,tvReceivalPrice,true,true);
            }
        });
        // Attaches the nested adapter to this row's RecyclerView before the remaining listeners
        // are set.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setPriceChangeListener(new CustomerBillingChilderAdapter.PriceChangeListener() {
            @Override
            public void onPriceChanged(int type) {
                // After a price change the totals are recomputed but out number is kept and no
                // outer refresh happens; then the screen is told the unit price changed.
                updateSummary(type, mData.get(helper.getLayoutPosition()), tvReceivalPrice,false,false);
                EventBus.getDefault().post("","update_unit_price");
            }
        });
        // The first product added is blank. Each later product copies the last product's storage
        // type, product, rate, price and units, but not its item list.
        viewAdd.setOnClickListener(v -> {

            if(mData.get(helper.getLayoutPosition()).getProductList().size()==0){
                mData.get(helper.getLayoutPosition()).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            }else{
                // 新增行沿用上一行的商品信息
                DirectBillingOrderEntity.ProductListBean productListBean1 = new DirectBillingOrderEntity.ProductListBean();
                DirectBillingOrderEntity.ProductListBean productListBean = mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
                productListBean1.setStroageType(productListBean.getStroageType());
                productListBean1.setProductId(productListBean.getProductId());
                productListBean1.setProductName(productListBean.getProductName());
                productListBean1.setRateType(productListBean.getRateType());
                productListBean1.setRateValue(productListBean.getRateValue());
                productListBean1.setPrice(productListBean.getPrice());
                productListBean1.setUnitName(productListBean.getUnitName());
                productListBean1.setUnitBefore(productListBean.getUnitBefore());

                mData.get(helper.getLayoutPosition()).getProductList().add(productListBean1);
            }

            // The new product is always appended, so inserting at size minus one animates only
            // that line.
            adapter.notifyItemInserted(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);

        });
        // Tapping a product's quantity opens a popup over that product's item list, so edits made
        // there change the list in place.
        adapter.setQuantityClickListener((CustomerBillingChilderAdapter.QuantityClickListener) position -> {
            itemListPopup = new DirectBillingNumPopup(mContext, item.getProductList().get(position).getItemList());
            itemListPopup.showAtGravity(anchorView, Gravity.END);
            itemListPopup.setOnNumberListener(total -> {
                // Live quantity edits recompute totals without overwriting out number, then
                // refresh all rows.
                updateSummary(item.getType(),mData.get(helper.getLayoutPosition()),tvReceivalPrice,true,false);
                notifyDataSetChanged();
            });
            // Confirm asks the hosting activity, whichever of the two billing screens it is, to
            // restore the outer and inner positions. The outer list is then refreshed and fully
            // recomputed.
            itemListPopup.setOnConfirmListener(() -> {
                if (mContext instanceof DirectBillingActivity) {
                    ((DirectBillingActivity) mContext).restoreOrderItem( helper.getLayoutPosition() ,position);
                } else if (mContext instanceof CustomerBillingActivity) {
                    ((CustomerBillingActivity) mContext).restoreFromBackup( helper.getLayoutPosition(),  position);
                }
                notifyDataSetChanged();
                updateSummary(item.getType(),mData.get(helper.getLayoutPosition()),tvReceivalPrice,true,true);
                itemListPopup.dismiss();
            });

        });
        // Stored figures are shown through NumberUtils.format with 1 as its first argument; total
        // is an int and is shown as is.
        tvOutNumber.setText(NumberUtils.format(1,item.getOutNumber()));
        tvTotal.setText(item.getTotal()+"");
        tvLabelNumber.setText(NumberUtils.format(1,item.getLabelNumber()));
        tvSettleNumber.setText(NumberUtils.format(1,item.getSettleNumber()));
        tvReceivalPrice.setText(NumberUtils.format(1,item.getReceivablePrice()));

        // Only row 0 lets the user batch-edit label numbers across all its products.
        if(helper.getLayoutPosition() ==0){
            tvLabelNumber.setOnClickListener(view -> {
                quantityPopup = new BatchAdjustPop(mContext, "\u4fee\u6539\u6807\u7b7e\u6570\u91cf", item.getProductList());
                quantityPopup.showAtGravity(anchorView, Gravity.END);
                quantityPopup.setOnTotalListener(number1 -> {
                    updateSummary(item.getType(),item,tvReceivalPrice,true,false);
                    adapter.notifyDataSetChanged();
                });
                quantityPopup.setOnResetListener(() -> {
                    // Passing -1 as the product position asks the activity to restore the whole
                    // row rather than one product.
                    if (mContext instanceof DirectBillingActivity) {
                        ((DirectBillingActivity) mContext).restoreOrderItem( helper.getLayoutPosition() ,-1);
                    } else if (mContext instanceof CustomerBillingActivity) {
                        ((CustomerBillingActivity) mContext).restoreFromBackup( helper.getLayoutPosition(),  -1);
                    }
                    notifyDataSetChanged();
                    updateSummary(item.getType(),mData.get(helper.getLayoutPosition()),tvReceivalPrice,true,true);
                    quantityPopup.dismiss();
                });

            });
        }
        // Only row 1 gets batch editing, here of settle numbers, with the same reset flow as row
        // 0.
        if(helper.getLayoutPosition() ==1){
            tvSettleNumber.setOnClickListener(view -> {
                quantityPopup = new BatchAdjustPop(mContext, "\u4fee\u6539\u7ed3\u7b97\u6570\u91cf", item.getProductList());
                quantityPopup.showAtGravity(anchorView, Gravity.END);
                quantityPopup.setOnTotalListener(number1 -> {
                    updateSummary(item.getType(),item,tvReceivalPrice,true,false);
                    adapter.notifyDataSetChanged();
                });
                quantityPopup.setOnResetListener(() -> {
                    if (mContext instanceof DirectBillingActivity) {
                        ((DirectBillingActivity) mContext).restoreOrderItem( helper.getLayoutPosition() ,-1);
                    } else if (mContext instanceof CustomerBillingActivity) {
                        ((CustomerBillingActivity) mContext).restoreFromBackup( helper.getLayoutPosition(),  -1);
                    }
                    notifyDataSetChanged();
                    updateSummary(item.getType(),mData.get(helper.getLayoutPosition()),tvReceivalPrice,true,true);
                    quantityPopup.dismiss();
                });

            });
        }
    }

    /**
     * Removes by index from the list of the row at the helper's current position, then refreshes
     * both the outer and nested adapters. It recomputes totals, including out number, and notifies
     * the first-row listener only when that row is position 0.
     */
    public void removeChildProduct(BaseViewHolder helper,CustomerBillingChilderAdapter adapter ,DirectBillingOrderEntity item, TextView tvReceivalPrice , int deletePosition) {
        mData.get(helper.getLayoutPosition()).getProductList().remove(deletePosition);
        notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        updateSummary(item.getType(),item,tvReceivalPrice,true,true);
        if(helper.getLayoutPosition() ==0){
            if (firstRowRemovedListener != null) {
                firstRowRemovedListener.onRemoved();
            }
        }
    }

    /**
     * Recomputes a row's figures from every item of every product. Out number sums raw item
     * values, settle number sums each showNumber rounded via NumberUtils.round(1, ...), and total
     * sums item totals. Example: items with showNumber 2.0 and 3.5 under price "10" give settle
     * 5.5 and receivable 20 + 35 = 55; with price "0" settle is still 5.5 but receivable stays
     * "0".
     */
    public void updateSummary(int type , DirectBillingOrderEntity item, TextView tvReceivalPrice, boolean isEdite,boolean isUpdateOutNumber) {
        if(item!=null){
            String outNumber = "0";
            String settleNumber = "0";
            String receivablePrice = "0";
            int total = 0;
            // Each product's item list is read without a null check.
            for (int i = 0; i < item.getProductList().size(); i++) {
                for (int j = 0; j < item.getProductList().get(i).getItemList().size(); j++) {
                    outNumber = NumberUtils.add(outNumber, item.getProductList().get(i).getItemList().get(j).getValue());
                    settleNumber = NumberUtils.add(settleNumber, NumberUtils.round(1,item.getProductList().get(i).getItemList().get(j).getShowNumber()));
                    total = total + item.getProductList().get(i).getItemList().get(j).getTotal();
                    double price = NumberUtils.parseDouble(item.getProductList().get(i).getPrice());
                    // 只有单价大于0时才计入应收金额
                    if (price > 0) {
                        receivablePrice = NumberUtils.add(receivablePrice, NumberUtils.multiply(NumberUtils.round(1,item.getProductList().get(i).getItemList().get(j).getShowNumber()), item.getProductList().get(i).getPrice() ));
                    }
                }
            }
            // Out number is only overwritten when the caller asks for it. Price and live-quantity
            // updates pass false, so the previous out number stays.
            if(isUpdateOutNumber){
                item.setOutNumber(outNumber);
            }
            item.setTotal(total);
            item.setSettleNumber(settleNumber);
            item.setReceivablePrice(NumberUtils.format(1,receivablePrice));
            // For any type other than 1, label number follows settle number; for type 1 it keeps
            // its own value.
            if(type != 1){
                item.setLabelNumber(settleNumber);
            }

            EventBus.getDefault().post("","update_arrear");
            tvReceivalPrice.setText(NumberUtils.format(1,item.getReceivablePrice()));
            // Refreshing the outer list is optional, because some callers already refresh right
            // after this call.
            if(isEdite){
                notifyDataSetChanged();
            }
        }
    }

    // 删除行的监听器
    public interface OnRowRemovedListener {
        /**
         * Called after the delete button removes an outer row and the update_direct_billing_btn
         * event has been posted.
         */
        void onRowRemoved();
    }

    // 第一行删除商品的监听器
    public interface OnFirstRowRemovedListener {
        /**
         * Meant to fire after a product is removed from the row at position 0.
         */
        void onRemoved();
    }

}
