/*
 * Binds billing-order entries in a RecyclerView, where each row hosts a nested
 * ElectronicOrderChilderAdapter for that entry's product list. The rows at positions 0 and 1
 * behave differently. convert connects the child adapter's callbacks (price pick, delete, color
 * check, add, item-count edit) to recalculateTotals. recalculateTotals sums each product's items
 * back into the row entity, posts an "update_arrear" event and refreshes the receipt text. Every
 * popup is anchored to the view given at construction, and the host context is cast to
 * ElectronicOrderActivity for the customer id and product restore.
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
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.pop.BatchAdjustPop;
import com.project.buxiaosheng.View.pop.PricePop;
import com.project.buxiaosheng.View.pop.DirectBillingNumPopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ElectronicOrderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity, BaseViewHolder> {
    /**
     * Shared anchor for every popup shown from these rows; it is also handed to each child
     * adapter.
     */
    private View anchorView;
    /**
     * Holds the latest batch-adjust popup so its reset callback can dismiss it; it is replaced on
     * each label or settle number click.
     */
    private BatchAdjustPop editNumberPop;
    /**
     * Holds the latest item-count popup so its confirm callback can dismiss it; it is replaced on
     * each count click.
     */
    private DirectBillingNumPopup itemListPop;
    /**
     * Optional; removeProduct calls it only when a product is removed from the row at position 0.
     */
    private OnRemoveListener removeListener;
    /**
     * Optional; called after the delete icon removes the entry at index 1.
     */
    private OnBillingChangeListener billingChangeListener;

    public ElectronicOrderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity> data, View anchorView) {
        super(layoutResId, data);
        this.anchorView = anchorView;
    }

    public void setOnRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnBillingChangeListener(OnBillingChangeListener billingChangeListener) {
        this.billingChangeListener = billingChangeListener;
    }

    /**
     * Rebuilds the whole row on every bind, creating and binding a fresh child adapter each time,
     * so per-row state lives in the entity. Some callbacks re-read helper.getLayoutPosition() when
     * fired, while others use the item captured at bind time.
     */
    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity item) {
        RecyclerView rv = helper.getView(R.id.recyclerview);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_out_number = helper.getView(R.id.tv_out_number);
        TextView tv_bq_number = helper.getView(R.id.tv_bq_number);
        TextView tv_js_number = helper.getView(R.id.tv_js_number);
        TextView tv_receipt = helper.getView(R.id.tv_receipt);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayout ll_title = helper.getView(R.id.ll_title);
        // The first row hides its title bar and with it the delete icon. Every other row shows it
        // and wires the delete click.
        if (helper.getLayoutPosition() == 0) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                // The delete icon removes the entry at index 1 of the list, refreshes all rows,
                // posts "update_direct_billing_btn", then informs the billing-change listener if
                // one is set.
                mData.remove(1);
                notifyDataSetChanged();
                EventBus.getDefault().post("", "update_direct_billing_btn");
                if (billingChangeListener != null) {
                    billingChangeListener.onBillingChange();
                }
            });
        }
        View tv_add = helper.getView(R.id.tv_add);
        // The add button is hidden only on the row at position 1.
        if (helper.getLayoutPosition() == 1) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }
        // Gives the entity an empty product list before binding, so the add handler, the validator
        // and recalculateTotals never meet a null list.
        if (mData.get(helper.getLayoutPosition()).getProductList() == null) {
            mData.get(helper.getLayoutPosition()).setProductList(new ArrayList<>());
        }
        ElectronicOrderChilderAdapter adapter = new ElectronicOrderChilderAdapter(R.layout.item_e_o_c, mData.get(helper.getLayoutPosition()).getProductList(), mData.get(helper.getLayoutPosition()).getType(), anchorView);
        // The price picker opens only for row 0. A product id of 0 means no product has been
        // chosen yet, so a toast is shown instead. A picked price is written to the product, and
        // totals are recalculated with a full refresh but without overwriting the out number.
        adapter.setLongClickListener((ElectronicOrderChilderAdapter.ItemLongClickListener) pos -> {
            if (helper.getLayoutPosition() == 0) {
                if (item.getProductList().get(pos).getProductId() == 0) {
                    Toasts.showShortToast(mContext, "请选择产品");
                } else {
                    PricePop pricePop = new PricePop(mContext, item.getProductList().get(pos).getProductName(), item.getProductList().get(pos).getProductId(), item.getProductList().get(pos).getProductColorId(), ((ElectronicOrderActivity) mContext).getCustomerId(), item.getSingleType());
                    pricePop.setOnPriceClickListener(price -> {
                        item.getProductList().get(pos).setPrice(price);
                        recalculateTotals(item.getType(), item, tv_receipt, true, false);
                        pricePop.dismiss();
                    });
                    pricePop.showAtGravity(anchorView, Gravity.BOTTOM);
                }
            }
        });
        adapter.setDeleteListener(pos -> removeProduct(helper, adapter, item, tv_receipt, pos));
        // Rejects a color id already used by another product in this row. The i != pos check lets
        // a product re-select its own color. It returns false after showing a toast.
        adapter.setColorSelectValidator((id, pos) -> {
            for (int i = 0; i < mData.get(helper.getLayoutPosition()).getProductList().size(); i++) {
                if (mData.get(helper.getLayoutPosition()).getProductList().get(i).getProductColorId() == id && i != pos) {
                    Toasts.showShortToast(mContext, "该品名颜色已存在，请检查");
                    return false;
                }
            }
            return true;
        });
        // Any change reported by the child triggers a full recalculation that also rewrites the
        // out number (isLoss true).
        adapter.setChangeListener(() -> {
            recalculateTotals(item.getType(), item, tv_receipt, true, true);
        });
        adapter.bindToRecyclerView(rv);
        // Uses the type reported by the child rather than the entity's type, and skips
        // notifyDataSetChanged. Only the entity and tv_receipt change before "update_unit_price"
        // is posted.
        adapter.setPriceChangeListener(type -> {
            recalculateTotals(type, mData.get(helper.getLayoutPosition()), tv_receipt, false, false);
            EventBus.getDefault().post("", "update_unit_price");
        });
        tv_add.setOnClickListener(v -> {
            // The first product added is blank. Later ones copy the last product's storage type,
            // product, rate, price and unit fields, while the color id and item list are left at
            // the new bean's defaults.
            if (mData.get(helper.getLayoutPosition()).getProductList().size() == 0) {
                mData.get(helper.getLayoutPosition()).getProductList().add(new DirectBillingOrderEntity.ProductListBean());
            } else {
                DirectBillingOrderEntity.ProductListBean productListBean = new DirectBillingOrderEntity.ProductListBean();
                DirectBillingOrderEntity.ProductListBean bean = mData.get(helper.getLayoutPosition()).getProductList().get(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
                productListBean.setStroageType(bean.getStroageType());
                productListBean.setProductId(bean.getProductId());
                productListBean.setProductName(bean.getProductName());
                productListBean.setRateType(bean.getRateType());
                productListBean.setRateValue(bean.getRateValue());
                productListBean.setPrice(bean.getPrice());
                productListBean.setUnitName(bean.getUnitName());
                productListBean.setUnitBefore(bean.getUnitBefore());
                mData.get(helper.getLayoutPosition()).getProductList().add(productListBean);
            }
            // Notifies insertion at the new last index; for example, a list of 3 grows to 4 and
            // index 3 is reported.
            adapter.notifyItemInserted(mData.get(helper.getLayoutPosition()).getProductList().size() - 1);
        });
        // Opens an item-count popup over the tapped product's item list. A number change
        // recalculates but keeps the out number. Confirm asks the activity to restore that product
        // (row, pos), refreshes, then recalculates including the out number.
        adapter.setCountClickListener(pos -> {
            itemListPop = new DirectBillingNumPopup(mContext, item.getProductList().get(pos).getItemList());
            itemListPop.showAtGravity(anchorView, Gravity.END);
            itemListPop.setOnNumberListener(number -> {
                recalculateTotals(item.getType(), mData.get(helper.getLayoutPosition()), tv_receipt, true, false);
                notifyDataSetChanged();
            });
            itemListPop.setOnConfirmListener(() -> {
                ((ElectronicOrderActivity) mContext).restoreProduct(helper.getLayoutPosition(), pos);
                notifyDataSetChanged();
                recalculateTotals(item.getType(), mData.get(helper.getLayoutPosition()), tv_receipt, true, true);
                itemListPop.dismiss();
            });
        });
        // The displayed values come from the entity fields that recalculateTotals writes; the
        // total is shown as a plain integer.
        tv_out_number.setText(NumberUtils.format(1, item.getOutNumber()));
        tv_number.setText(String.valueOf(item.getTotal()));
        tv_bq_number.setText(NumberUtils.format(1, item.getLabelNumber()));
        tv_js_number.setText(NumberUtils.format(1, item.getSettleNumber()));
        tv_receipt.setText(NumberUtils.format(1, item.getReceivablePrice()));
        // On row 0 the label number opens a batch-adjust popup over the product list. Its reset
        // passes -1 to restoreProduct instead of a product index.
        if (helper.getLayoutPosition() == 0) {
            tv_bq_number.setOnClickListener(v -> {
                editNumberPop = new BatchAdjustPop(mContext, "修改标签数量", item.getProductList());
                editNumberPop.showAtGravity(anchorView, Gravity.END);
                editNumberPop.setOnTotalListener(total -> {
                    recalculateTotals(item.getType(), item, tv_receipt, true, false);
                    adapter.notifyDataSetChanged();
                });
                editNumberPop.setOnResetListener(() -> {
                    ((ElectronicOrderActivity) mContext).restoreProduct(helper.getLayoutPosition(), -1);
                    notifyDataSetChanged();
                    recalculateTotals(item.getType(), mData.get(helper.getLayoutPosition()), tv_receipt, true, true);
                    editNumberPop.dismiss();
                });
            });
        }
        // On row 1 the settle number gets the same batch-adjust handling as the label number on
        // row 0.
        if (helper.getLayoutPosition() == 1) {
            tv_js_number.setOnClickListener(v -> {
                editNumberPop = new BatchAdjustPop(mContext, "修改结算数量", item.getProductList());
                editNumberPop.showAtGravity(anchorView, Gravity.END);
                editNumberPop.setOnTotalListener(total -> {
                    recalculateTotals(item.getType(), item, tv_receipt, true, false);
                    adapter.notifyDataSetChanged();
                });
                editNumberPop.setOnResetListener(() -> {
                    ((ElectronicOrderActivity) mContext).restoreProduct(helper.getLayoutPosition(), -1);
                    notifyDataSetChanged();
                    recalculateTotals(item.getType(), mData.get(helper.getLayoutPosition()), tv_receipt, true, true);
                    editNumberPop.dismiss();
                });
            });
        }
    }

    /**
     * Removes the product from this row's list and refreshes both the outer and child adapters. It
     * then recalculates including the out number, and notifies removeListener only for row 0.
     */
    public void removeProduct(BaseViewHolder helper, ElectronicOrderChilderAdapter adapter, DirectBillingOrderEntity item, TextView tv_receipt, int position) {
        mData.get(helper.getLayoutPosition()).getProductList().remove(position);
        notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        recalculateTotals(item.getType(), item, tv_receipt, true, true);
        if (helper.getLayoutPosition() == 0) {
            if (removeListener != null) {
                removeListener.onRemove();
            }
        }
    }

    /**
     * A null entity is ignored and posts no event. Product and item lists must be non-null.
     */
    public void recalculateTotals(int type, DirectBillingOrderEntity orderEntity, TextView tv_receipt, boolean isUpdate, boolean isLoss) {
        // Loops over every item of every product. num adds item values, number adds rounded show
        // numbers, and total adds item totals. money adds rounded show number times price, but
        // only for products priced above 0. For example, a product priced 10 with rounded show
        // numbers 2 and 3 adds 20 and 30, giving 50.
        if (orderEntity != null) {
            String num = "0";
            String number = "0";
            String money = "0";
            int total = 0;
            for (int i = 0; i < orderEntity.getProductList().size(); i++) {
                for (int j = 0; j < orderEntity.getProductList().get(i).getItemList().size(); j++) {
                    num = NumberUtils.add(num, orderEntity.getProductList().get(i).getItemList().get(j).getValue());
                    number = NumberUtils.add(number, NumberUtils.round(1, orderEntity.getProductList().get(i).getItemList().get(j).getShowNumber()));
                    total = total + orderEntity.getProductList().get(i).getItemList().get(j).getTotal();
                    if (NumberUtils.toDouble(orderEntity.getProductList().get(i).getPrice()) > 0) {
                        money = NumberUtils.add(money, NumberUtils.multiply(NumberUtils.round(1, orderEntity.getProductList().get(i).getItemList().get(j).getShowNumber()), orderEntity.getProductList().get(i).getPrice()));
                    }
                }
            }
            // The out number is overwritten only when isLoss is set; otherwise the earlier value
            // stays.
            if (isLoss) {
                orderEntity.setOutNumber(num);
            }
            orderEntity.setTotal(total);
            orderEntity.setSettleNumber(number);
            orderEntity.setReceivablePrice(NumberUtils.format(1, money));
            // Type 1 keeps its own label number; any other type gets a label number equal to the
            // settle number.
            if (type != 1) {
                orderEntity.setLabelNumber(number);
            }
            // Posted on every call with a non-null entity, before the receipt text is updated.
            EventBus.getDefault().post("", "update_arrear");
            tv_receipt.setText(NumberUtils.format(1, orderEntity.getReceivablePrice()));
            // A full refresh rebinds every row, which creates new child adapters and re-registers
            // all listeners.
            if (isUpdate) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Callback for product removal on the row at position 0.
     */
    public interface OnRemoveListener {
        void onRemove();
    }

    /**
     * Callback for removal of the entry at index 1 via the delete icon.
     */
    public interface OnBillingChangeListener {
        void onBillingChange();
    }
}
