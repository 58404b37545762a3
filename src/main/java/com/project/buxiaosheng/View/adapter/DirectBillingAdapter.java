/*
 * Renders a direct-billing order as a list of order groups, each holding a nested
 * DirectBillingChilderAdapter of product lines inside its own RecyclerView. The group at position
 * 0 opens a price lookup on long press and has an editable label count; the group at position 1
 * has a removal header and an editable settlement count. Adding, deleting or adjusting lines,
 * changing prices and confirming popups all lead to refreshSummary, which re-totals a group's
 * items, writes the totals back onto the entity, posts EventBus updates and can redraw the whole
 * list. Restoring saved values is handed to whichever billing activity hosts the adapter.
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
import com.project.buxiaosheng.View.pop.PricePop;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @function 直接开单
 */
public class DirectBillingAdapter extends BaseQuickAdapter<DirectBillingOrderEntity, BaseViewHolder> {
    private OnRemoveListener removeListener;
    private OnItemRemovedListener itemRemovedListener;
    /**
     * The popups are kept in fields so their confirm and reset callbacks can dismiss them after
     * re-totalling.
     */
    private DirectBillingNumPopup itemListPopup;
    private BatchAdjustPop numberPopup;
    /**
     * Every popup is shown relative to this view, which is passed to the constructor.
     */
    private View anchorView;

    public DirectBillingAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity> data, View view) {
        super(layoutResId, data);
        anchorView = view;
    }

    public void setItemRemovedListener(OnItemRemovedListener removedListener) {
        this.itemRemovedListener = removedListener;
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        TextView tvTotal = helper.getView(R.id.tv_total);
        TextView totalNum = helper.getView(R.id.total_number_tv);
        TextView labelNum = helper.getView(R.id.label_num_tv);
        TextView settleNum = helper.getView(R.id.settle_num_tv);
        TextView receivableNum = helper.getView(R.id.receivable_num_tv);
        // A new layout manager and a new child adapter are made on every bind, so each
        // notifyDataSetChanged rebuilds the nested lists from the entity's current product list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayout rvHead = helper.getView(R.id.head);
        // The first group has no header. Later groups show it, and its remove button deletes the
        // group at index 1, redraws the list, posts update_direct_billing_btn and calls the remove
        // listener.
        if (helper.getLayoutPosition() == 0) {
            rvHead.setVisibility(View.GONE);
        } else {
            rvHead.setVisibility(View.VISIBLE);
            helper.getView(R.id.remove_tv).setOnClickListener(view -> {
                mData.remove(1);
                notifyDataSetChanged();
                EventBus.getDefault().post("", "update_direct_billing_btn");
                if (removeListener != null) {
                    removeListener.onRemoveClicked();
                }
            });
        }
        View footView = helper.getView(R.id.rl_foot);
        // The add-line footer is hidden for the group at position 1.
        if (helper.getLayoutPosition() == 1){
            footView.setVisibility(View.GONE);
        }else {
            footView.setVisibility(View.VISIBLE);
        }
        // A null product list is replaced with an empty one, so the child adapter, the color check
        // and the footer can use the list directly.
        if (mData.get(helper.getLayoutPosition()).getProductList() == null) {
            mData.get(helper.getLayoutPosition()).setProductList(new ArrayList<>());
        }
        DirectBillingChilderAdapter childerAdapter = new DirectBillingChilderAdapter(R.layout.item_direct_childer,
                mData.get(helper.getLayoutPosition()).getProductList(), mData.get(helper.getLayoutPosition()).getType(), anchorView);

        childerAdapter.setLongClickListener(position -> {
            // Only first-group lines open the price popup, and only after a product is chosen
            // (product id not 0). The popup reads the customer id through a cast, so the host
            // context must be a DirectBillingActivity.
            if (helper.getLayoutPosition()==0){
                if (item.getProductList().get(position).getProductId()==0){
                    Toasts.showShortToast(mContext, "请选择产品");
                    return;
                }
                PricePop pricePop = new PricePop(mContext,
                        item.getProductList().get(position).getProductName(),
                        item.getProductList().get(position).getProductId(),
                        item.getProductList().get(position).getProductColorId(),
                        ((DirectBillingActivity)mContext).getCustomerId(), item.getSingleType());
                pricePop.setOnPriceClickListener(price -> {
                    item.getProductList().get(position).setPrice(price);
                    // A picked price is stored on the line, then the group is re-totalled and
                    // redrawn while the shipped quantity is left as it is.
                    refreshSummary(item.getType(), item, receivableNum, true, false);
                    pricePop.dismiss();
                });
                pricePop.showAtGravity(anchorView, Gravity.BOTTOM);
            }
        });

        // Stock events from child lines go to ChildItemListener, which is given this adapter, the
        // holder, the child adapter, the group and the receivable view.
        childerAdapter.setStockListener(new ChildItemListener(this, helper, childerAdapter, item, receivableNum));
        // Rejects a color id that another line of the same group already uses; the line at
        // positionIndex is skipped, so keeping its own color passes. For example, with lines
        // colored 7 and 9, picking 7 for index 1 matches index 0 and returns false.
        childerAdapter.setColorValidator((colorId, positionIndex) -> {
            for (int index = 0; index < mData.get(helper.getLayoutPosition()).getProductList().size(); index++) {
                if (mData.get(helper.getLayoutPosition()).getProductList().get(index).getProductColorId() == colorId) {
                    if (index != positionIndex) {
                        Toasts.showShortToast(mContext, "该品名颜色已存在，请检查");
                        return false;
                    }
                }
            }
            return true;
        });
        // Deleting a line re-totals the group, including the shipped quantity, and redraws it.
        childerAdapter.setDeleteListener(deleted -> {
            refreshSummary(item.getType(), item, receivableNum, true, true);
        });
        childerAdapter.bindToRecyclerView(recyclerView);
        // Price changes re-total without redrawing the list, so only the receivable view is
        // updated, and update_unit_price is posted.
        childerAdapter.setPriceChangeListener(type -> {
            refreshSummary(type, mData.get(helper.getLayoutPosition()), receivableNum, false, false);
            EventBus.getDefault().post("", "update_unit_price");
        });
        footView.setOnClickListener(view -> {
            // An empty group gets a blank line; otherwise the new line copies the last line's
            // product, storage type, rate, price and unit fields, but not its item values.
            if(mData.get(helper.getLayoutPosition()).getProductList().size() ==0 ){
                mData.get(helper.getLayoutPosition()).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            }else {
                DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                DirectBillingOrderEntity.ProductListBean lastProductBean = mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
                productListBean.setStroageType(lastProductBean.getStroageType());
                productListBean.setProductId(lastProductBean.getProductId());
                productListBean.setProductName(lastProductBean.getProductName());
                productListBean.setRateType(lastProductBean.getRateType());
                productListBean.setRateValue(lastProductBean.getRateValue());
                productListBean.setPrice(lastProductBean.getPrice());
                productListBean.setUnitName(lastProductBean.getUnitName());
                productListBean.setUnitBefore(lastProductBean.getUnitBefore());
                mData.get(helper.getLayoutPosition()).getProductList().add(productListBean);
            }
            // Only the child adapter is told about the insert, so the outer list is not rebound.
            childerAdapter.notifyItemInserted(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
        });
        childerAdapter.setTotalClickListener(position -> {
            // Opens the per-roll item list of the tapped line. Number changes re-total the group
            // without touching the shipped quantity; confirm calls the host activity's restore
            // method with the group and line positions, then redraws, re-totals including the
            // shipped quantity, and dismisses.
            itemListPopup = new DirectBillingNumPopup(mContext, item.getProductList().get(position).getItemList());
            itemListPopup.showAtGravity(anchorView, Gravity.END);
            itemListPopup.setOnNumberListener(unused -> {
                refreshSummary(item.getType(), mData.get(helper.getLayoutPosition()), receivableNum, true, false);
                notifyDataSetChanged();
            });
            itemListPopup.setOnConfirmListener(() -> {
                if (mContext instanceof DirectBillingActivity){
                    ((DirectBillingActivity)mContext).restoreOrderItem(helper.getLayoutPosition(), position);
                }else if (mContext instanceof CustomerBillingActivity){
                    ((CustomerBillingActivity)mContext).restoreFromBackup(helper.getLayoutPosition(), position);
                }
                notifyDataSetChanged();
                refreshSummary(item.getType(), mData.get(helper.getLayoutPosition()), receivableNum, true, true);
                itemListPopup.dismiss();
            });
        });
        // Quantities and the receivable are shown through formatDecimal with 1 as the first
        // argument, and the sheet total as a plain integer.
        totalNum.setText(NumberUtils.formatDecimal(1, item.getOutNumber()));
        tvTotal.setText(String.valueOf(item.getTotal()));
        labelNum.setText(NumberUtils.formatDecimal(1, item.getLabelNumber()));
        settleNum.setText(NumberUtils.formatDecimal(1, item.getSettleNumber()));
        receivableNum.setText(NumberUtils.formatDecimal(1, item.getReceivablePrice()));
        // The label count can be edited only in the first group, and the settlement count only in
        // the second.
        if (helper.getLayoutPosition() == 0) {

            labelNum.setOnClickListener(view -> {
                numberPopup = new BatchAdjustPop(mContext, "修改标签数量", item.getProductList());
                numberPopup.showAtGravity(anchorView, Gravity.END);
                numberPopup.setOnTotalListener(unused -> {
                    refreshSummary(item.getType(), item, receivableNum, true, false);
                    childerAdapter.notifyDataSetChanged();
                });
                numberPopup.setOnResetListener(() -> {
                    // The batch reset passes -1 as the line position, whereas the item-list popup
                    // passes a real line index.
                    if (mContext instanceof DirectBillingActivity){
                        ((DirectBillingActivity)mContext).restoreOrderItem(helper.getLayoutPosition(), -1);
                    }else if (mContext instanceof CustomerBillingActivity){
                        ((CustomerBillingActivity)mContext).restoreFromBackup(helper.getLayoutPosition(), -1);
                    }
                    notifyDataSetChanged();
                    refreshSummary(item.getType(), mData.get(helper.getLayoutPosition()), receivableNum, true, true);
                    numberPopup.dismiss();
                });
            });
        }
        if (helper.getLayoutPosition() == 1) {
            settleNum.setOnClickListener(view -> {
                numberPopup = new BatchAdjustPop(mContext, "修改结算数量", item.getProductList());
                numberPopup.showAtGravity(anchorView, Gravity.END);
                numberPopup.setOnTotalListener(unused -> {
                    refreshSummary(item.getType(), item, receivableNum, true, false);
                    childerAdapter.notifyDataSetChanged();
                });
                numberPopup.setOnResetListener(() -> {
                    if (mContext instanceof DirectBillingActivity){
                        ((DirectBillingActivity)mContext).restoreOrderItem(helper.getLayoutPosition(), -1);
                    }else if (mContext instanceof CustomerBillingActivity){
                        ((CustomerBillingActivity)mContext).restoreFromBackup(helper.getLayoutPosition(), -1);
                    }
                    notifyDataSetChanged();
                    refreshSummary(item.getType(), mData.get(helper.getLayoutPosition()), receivableNum, true, true);
                    numberPopup.dismiss();
                });
            });
        }
    }

    /**
     * Removes the line at position from the holder's group, redraws both the outer and child
     * adapters and re-totals including the shipped quantity; only a removal in the first group
     * notifies itemRemovedListener.
     */
    public void removeProduct(BaseViewHolder helper, DirectBillingChilderAdapter childerAdapter, DirectBillingOrderEntity item, TextView receivableNum, int position) {
        mData.get(helper.getLayoutPosition()).getProductList().remove(position);
        notifyDataSetChanged();
        childerAdapter.notifyDataSetChanged();
        refreshSummary(item.getType(), item, receivableNum, true, true);
        if (helper.getLayoutPosition() == 0) {
            if (itemRemovedListener!=null) {
                itemRemovedListener.onItemRemoved();
            }
        }
    }

    /**
     * Walks every item of every line. Item values add into the shipped quantity, scaled show
     * numbers add into the settlement quantity, and item totals add into the sheet count. When the
     * line price parses above 0, the scaled number times the price adds into the receivable. For
     * example, a line priced 0 still counts toward the quantities but adds nothing to the
     * receivable.
     */
    public void refreshSummary(int type, DirectBillingOrderEntity orderEntity, TextView tvReceivable, boolean isRefresh, boolean isRefreshOutNum) {
        if (orderEntity != null) {
            String outNumber = "0";
            String settleNumber = "0";
            String receivable = "0";
            int sheetTotal = 0;
            for (int i = 0; i < orderEntity.getProductList().size(); i++) {
                String outValue, number;
                // Lines without an item list contribute nothing to any total.
                if (orderEntity.getProductList().get(i).getItemList() != null) {
                    for (int j = 0; j < orderEntity.getProductList().get(i).getItemList().size(); j++) {
                        //出货数量
                        outValue = orderEntity.getProductList().get(i).getItemList().get(j).getValue();
                        //结算数量
                        number = orderEntity.getProductList().get(i).getItemList().get(j).getShowNumber();
                        outNumber = NumberUtils.addValues(outNumber, outValue);//总计数量
                        settleNumber = NumberUtils.addValues(settleNumber, NumberUtils.scaleValue(1, number));
                        //合计页
                        sheetTotal += orderEntity.getProductList().get(i).getItemList().get(j).getTotal();
                        //如果单价大于0才计算
                        if (NumberUtils.parseValue(orderEntity.getProductList().get(i).getPrice()) > 0) {
                            receivable = NumberUtils.addValues(receivable, NumberUtils.multiplyValues(
                                    NumberUtils.scaleValue(1, number),
                                    orderEntity.getProductList().get(i).getPrice()));
                        }
                    }
                }
            }
            //出货数量是否刷新
            if (isRefreshOutNum) {
                // The shipped quantity is overwritten only when isRefreshOutNum is true, while the
                // sheet total, settlement quantity and receivable are written on every call.
                orderEntity.setOutNumber(outNumber);
            }
            orderEntity.setTotal(sheetTotal);
            orderEntity.setSettleNumber(settleNumber);
            orderEntity.setReceivablePrice(NumberUtils.formatDecimal(1, receivable));
            //类型不为1时，标签数量同结算数量
            if (type != 1) orderEntity.setLabelNumber(settleNumber);
            // Posted on every call, even when no figure changed, so anything listening on
            // update_arrear recomputes.
            EventBus.getDefault().post("", "update_arrear");
            tvReceivable.setText(NumberUtils.formatDecimal(1, orderEntity.getReceivablePrice()));
            // When isRefresh is false, only the receivable text view changes and the list is not
            // rebound.
            if (isRefresh) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Called after the header's remove button has already deleted the group and redrawn the list.
     */
    public interface OnRemoveListener {
        void onRemoveClicked();
    }

    /**
     * Called only when a line is removed from the first group through removeProduct.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved();
    }
}
