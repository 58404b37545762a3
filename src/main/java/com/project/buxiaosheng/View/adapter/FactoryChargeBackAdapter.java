/*
 * Edits the rows of a factory return order, where each row holds a product, a colour, a price, a
 * nested list of stock pieces and figures derived from them. Product and colour are picked in
 * popups shown at the view passed to the constructor, and picking either one clears the row's
 * pieces and zeroes its figures. Pieces are added through a stock popup and listed by
 * FactoryChargeBackChildAdapter, whose number changes go to a ChildNumChangeListener built from
 * this adapter and the row's views. Every edit writes straight into the entities in mData. The
 * screen is asked to recompute through EventBus posts tagged update_price and update_total.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FactoryChargebackEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.HouseStockSelectPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 工厂退货单
 */

public class FactoryChargeBackAdapter extends BaseQuickAdapter<FactoryChargebackEntity, BaseViewHolder> {
    /**
     * All popups opened from any row are shown relative to this view rather than to the tapped
     * row.
     */
    private View anchorView;
    public FactoryChargeBackAdapter(int layoutResId, @Nullable List<FactoryChargebackEntity> data, View view) {
        super(layoutResId, data);
        this.anchorView = view;
    }

    /**
     * Rebinds every view and listener of a row. Most listeners look up mData at the holder's
     * layout position when they run, so they act on whichever entry the holder shows at that time.
     */
    @Override
    protected void convert(BaseViewHolder holder, FactoryChargebackEntity entity) {
        ImageView ivArrowDown = holder.getView(R.id.iv_arrow_down);
        View ll_expend = holder.getView(R.id.ll_expend);
        TextView tvProductName = holder.getView(R.id.tv_product_name);
        TextView tvProductColorName = holder.getView(R.id.tv_product_color_name);
        TextView tvUnitName = holder.getView(R.id.tv_unit_name);
        TextView tvOutNumber = holder.getView(R.id.tv_out_number);
        TextView tvRefundAmount = holder.getView(R.id.tv_refund_amount);
        TextView tvPayables = holder.getView(R.id.tv_pay_ables);
        EditText etPrice = holder.getView(R.id.tv_price);
        EditText etPayAMount = holder.getView(R.id.et_pay_amount);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        ImageView imgAdd = holder.getView(R.id.img_add);
        TextView tvTotalRefundAmount = holder.getView(R.id.tv_total_refund_amount);
        TextView tvExpend = holder.getView(R.id.tv_expend);
        LinearLayout llDelete = holder.getView(R.id.ll_delete);
        LinearLayout llExpend = holder.getView(R.id.ll_expend_click);
        // At least one row must remain. Deleting removes the row at the holder's position, redraws
        // the whole list and has the screen's totals recomputed without it.
        llDelete.setOnClickListener(v -> {
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext,"最少保留一条");
                return;
            }
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
            EventBus.getDefault().post("", "update_price");
            EventBus.getDefault().post("", "update_total");
        });
        tvProductName.setText(entity.getProductName());
        // On a rebind, the price watcher attached at the first bind is already on this field. This
        // setText therefore fires it, which stores the same text again and posts update_price; the
        // settlement field's setText calls below behave the same way.
        etPrice.setText(entity.getPrice());

        tvProductColorName.setText(entity.getProductColorName());
        tvUnitName.setText(entity.getUnitName());
        // A new layout manager and a new child adapter are created on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Turning off nested scrolling makes the inner piece list move with the outer list instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);

        // Replaces a null piece list with an empty one, so the child adapter and the add-piece
        // code never get null.
        if (entity.getItemList() == null) {
            mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
        }
        //子布匹列表
        FactoryChargeBackChildAdapter childAdapter = new FactoryChargeBackChildAdapter(R.layout.item_factory_chargeback_child, mData.get(holder.getLayoutPosition()).getItemList());
        childAdapter.bindToRecyclerView(recyclerView);

        // The child adapter's number-change listener is given this adapter, the row entity, the
        // three total views, the settlement field and the holder.
        childAdapter.setOnNumChangeListener(new ChildNumChangeListener(this, entity, tvOutNumber, tvRefundAmount, tvPayables, etPayAMount, holder));

        //添加子布匹
        imgAdd.setOnClickListener(v -> {
            // 添加仓库弹框
            if (mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                // Pieces can only be added once a product and a colour are chosen. An id of 0
                // means none is chosen, which is also the value the product picker resets the
                // colour to.
                Toasts.showShortToast(mContext, "请先选择产品");
                return;
            }
            if (mData.get(holder.getLayoutPosition()).getProductColorId() == 0) {
                Toasts.showShortToast(mContext, "请选择颜色");
                return;
            }
            // Collects the stock ids already in the row, joined by commas, and passes them to the
            // stock popup together with the product and colour ids.
            StringBuilder stringBuilder = new StringBuilder("");
            if (mData.get(holder.getLayoutPosition()).getItemList() != null &&
                    mData.get(holder.getLayoutPosition()).getItemList().size() > 0) {
                for (int j = 0; j < mData.get(holder.getLayoutPosition()).getItemList().size(); j++) {
                    stringBuilder.append(mData.get(holder.getLayoutPosition()).getItemList().get(j).getStockId());
                    stringBuilder.append(",");
                }
                stringBuilder.substring(0, stringBuilder.length() - 1);
            }
            HouseStockSelectPopup popup = new HouseStockSelectPopup(mContext, mData.get(holder.getLayoutPosition()).getProductId(),
                    mData.get(holder.getLayoutPosition()).getProductColorId(),
                    stringBuilder.toString(), 0L);
            // Only stock ids not yet in the row are appended, so picking the same piece again
            // doesn't duplicate it. Each new piece starts with its number equal to its value.
            popup.setOnComfirmListener(list -> {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        boolean isExit = false;
                        for (int j = 0; j < mData.get(holder.getLayoutPosition()).getItemList().size(); j++) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().get(j).getStockId() == list.get(i).getStockId()) {
                                isExit = true;
                                break;
                            }
                        }

                        if (!isExit) {
                            FactoryChargebackEntity.ItemListBean itemListBean = new FactoryChargebackEntity.ItemListBean();
                            itemListBean.setValue(list.get(i).getValue());
                            itemListBean.setNumber(list.get(i).getValue());
                            itemListBean.setHouseName(list.get(i).getHouseName());
                            itemListBean.setStockId(list.get(i).getStockId());
                            itemListBean.setTotal(list.get(i).getTotal());
                            itemListBean.setBatchNumber(list.get(i).getBatchNum());
                            itemListBean.setHouseId(list.get(i).getHouseId());
                            mData.get(holder.getLayoutPosition()).getItemList().add(itemListBean);
                        }

                    }
                    // The child list is refreshed, the whole list is redrawn and update_total is
                    // posted only when the popup returned at least one entry.
                    childAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                    EventBus.getDefault().post("", "update_total");
                }
            });
            popup.showAtGravity(anchorView, Gravity.END);

        });

        // Sums the pieces' numbers into the out quantity and their values into the refund and
        // payable amounts. For example, pieces with values 10 and 12.5 add up to 22.5 through
        // addStrings.
        String tempOutNum = "0";
        if (entity.getItemList() != null && entity.getItemList().size() > 0) {
            String tempPayables = "0";
            for (int i = 0; i < entity.getItemList().size(); i++) {
                tempOutNum = NumberUtils.addStrings(tempOutNum, entity.getItemList().get(i).getNumber());
                tempPayables = NumberUtils.addStrings(tempPayables, entity.getItemList().get(i).getValue());
            }
            tvOutNumber.setText(tempOutNum);
            tvRefundAmount.setText(tempPayables);
            tvPayables.setText(tempPayables);
            // When the row allows updates, the settlement field and the entity follow the summed
            // value; otherwise the field shows the settlement number already stored.
            if (entity.isCanUpdate()) {
                etPayAMount.setText(tempPayables);
                mData.get(holder.getLayoutPosition()).setSettlementNum(tempPayables);
            } else {
                etPayAMount.setText(entity.getSettlementNum());
            }

            // The entity's out number stores the sum of the values, not of the numbers. Its refund
            // amount is the product of price and settlement number, computed by multiplyScaled.
            mData.get(holder.getLayoutPosition()).setOutNumber(tempPayables);
            mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiplyScaled(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 1));
        }else {
            tvOutNumber.setText(String.valueOf(0));
            tvRefundAmount.setText(String.valueOf(0));
            tvPayables.setText(String.valueOf(0));
            etPayAMount.setText(String.valueOf(0));
            mData.get(holder.getLayoutPosition()).setSettlementNum("0");
            mData.get(holder.getLayoutPosition()).setOutNumber("0");
            mData.get(holder.getLayoutPosition()).setRefundAmount("0");
        }
        // Shows or hides the extra-info section and switches its label and arrow icon to match.
        llExpend.setOnClickListener(v -> {
            if (ll_expend.getVisibility() == View.VISIBLE) {
                ll_expend.setVisibility(View.GONE);
                tvExpend.setText("扩展信息");
                ivArrowDown.setImageResource(R.mipmap.ic_arrow_down);
            } else {
                ll_expend.setVisibility(View.VISIBLE);
                tvExpend.setText("隐藏信息");
                ivArrowDown.setImageResource(R.mipmap.ic_arrow_up);
            }
        });


        tvProductName.setOnClickListener(view -> {
            // 选择品名
            ProductSelectPopup2 popup = new ProductSelectPopup2(mContext);
            // Choosing a product also resets the colour to 0, empties the pieces and zeroes the
            // out number, price, refund and settlement, because pieces belong to one product and
            // colour pair. Only a redraw follows, with no event posted directly.
            popup.setOnProductSelectListener(productListEntity -> {
                mData.get(holder.getLayoutPosition()).setProductId(productListEntity.getId());
                mData.get(holder.getLayoutPosition()).setProductName(productListEntity.getName());
                mData.get(holder.getLayoutPosition()).setUnitName(productListEntity.getUnitName());
                mData.get(holder.getLayoutPosition()).setProductColorId(0L);
                mData.get(holder.getLayoutPosition()).setProductColorName("");
                if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                    mData.get(holder.getLayoutPosition()).getItemList().clear();
                } else {
                    mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                }

                mData.get(holder.getLayoutPosition()).setOutNumber("0");
                mData.get(holder.getLayoutPosition()).setPrice("0");
                mData.get(holder.getLayoutPosition()).setRefundAmount("0");
                mData.get(holder.getLayoutPosition()).setSettlementNum("0");

                notifyDataSetChanged();
            });
            popup.showAtGravity(anchorView, Gravity.END);
        });

        tvProductColorName.setOnClickListener(v -> {

            // This check reads the entity captured at bind time, while the picker below writes to
            // the entry at the holder's current position.
            if (entity.getProductId() == 0) {
                Toasts.showShortToast(mContext, "请先选择品名");
                return;
            }
            ColorSearchPopup popup = new ColorSearchPopup(mContext, entity.getProductId());
            popup.setOnColorPickedListener(colorListEntity -> {
                mData.get(holder.getLayoutPosition()).setProductColorId(colorListEntity.getId());
                mData.get(holder.getLayoutPosition()).setProductColorName(colorListEntity.getName());

                if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                    mData.get(holder.getLayoutPosition()).getItemList().clear();
                } else {
                    mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                }

                mData.get(holder.getLayoutPosition()).setOutNumber("0");
                mData.get(holder.getLayoutPosition()).setPrice("0");
                mData.get(holder.getLayoutPosition()).setRefundAmount("0");
                mData.get(holder.getLayoutPosition()).setSettlementNum("0");

                notifyDataSetChanged();
            });
            popup.showAtLocation(anchorView, Gravity.END, 0, 0);
        });
        // A DecimalInputWatcher built with 2 is created on every bind. Each change stores the
        // price text, posts update_price, recomputes the refund from price and settlement number
        // and shows it in the total refund view.
        DecimalInputWatcher priceWatcher = new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setPrice(s.toString());
                EventBus.getDefault().post("", "update_price");
                // The refund is recomputed after the new price is stored, so multiplyScaled reads
                // the updated value.
                mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiplyScaled(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 1));
                tvTotalRefundAmount.setText(mData.get(holder.getLayoutPosition()).getRefundAmount());
            }
        };
        // Each field keeps the one watcher of its first bind; it reads the row through the holder.
        if (!(etPrice.getTag() instanceof TextWatcher)) {
            etPrice.addTextChangedListener(priceWatcher);
            etPrice.setTag(priceWatcher);
        }
        // The settlement field follows the same flow with a watcher built with 1. It writes the
        // settlement number, which the price watcher also reads, so editing either field updates
        // the refund.
        DecimalInputWatcher payWatcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(holder.getLayoutPosition()).setSettlementNum(s.toString());
                EventBus.getDefault().post("", "update_price");
                mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiplyScaled(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 1));
                tvTotalRefundAmount.setText(mData.get(holder.getLayoutPosition()).getRefundAmount());
            }
        };
        if (!(etPayAMount.getTag() instanceof TextWatcher)) {
            etPayAMount.addTextChangedListener(payWatcher);
            etPayAMount.setTag(payWatcher);
        }
    }


    /**
     * Recomputes one row from its pieces by summing the numbers into the out quantity and the
     * values into the refund, payable and settlement views. It then stores the value sum as both
     * out number and settlement number, and the refund as price times that sum. Unlike convert, it
     * ignores canUpdate and always overwrites the settlement. It needs a non-null piece list.
     */
    public void updateTotals(FactoryChargebackEntity entity, TextView etOutNumber, TextView etRefundAmount,
                             TextView etPayableAmount, EditText etAlreadyPayAmount, BaseViewHolder holder) {
        String tempNum = "0";
        String tempPrice = "0";

        for (int i = 0; i < entity.getItemList().size(); i++) {
            tempPrice = NumberUtils.addStrings(tempPrice, entity.getItemList().get(i).getValue());
            tempNum = NumberUtils.addStrings(tempNum, entity.getItemList().get(i).getNumber());
        }
        etOutNumber.setText(tempNum);
        etRefundAmount.setText(tempPrice);
        etPayableAmount.setText(tempPrice);
        // If this field carries the settlement watcher from convert, this setText fires it too,
        // which posts update_price and recomputes the refund.
        etAlreadyPayAmount.setText(tempPrice);
        mData.get(holder.getLayoutPosition()).setOutNumber(tempPrice);
        mData.get(holder.getLayoutPosition()).setSettlementNum(tempPrice);
        mData.get(holder.getLayoutPosition()).setRefundAmount(NumberUtils.multiplyScaled(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 1));
        // Only update_total is posted here.
        EventBus.getDefault().post("", "update_total");
    }

}
