/*
 * Binds each processing-receipt row: a product header, a nested bottom-cloth list and a
 * collapsible detail form, and writes every edit back into the entity at the row's current layout
 * position. Rows with storage type 0 keep one number and total in the first item-list entry and
 * copy that number into the buy, house and settlement numbers. Rows of other types show the item
 * and edit lists in grids and derive those numbers from the edit-list sum; type 1 rows can also
 * open a QuantityAdjustPopup. Changing the settlement number or price recomputes the settle
 * amount, whose watcher stores the receivable amount and posts update_total on EventBus. The
 * context is cast to ProcessingReceiptActivity for unit options and for starting AddCodeActivity.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcessingReceiptActivity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.QuantityAdjustPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ProcessingReceiptAdapter extends BaseQuickAdapter<NewDocumentaryEntity, BaseViewHolder> {
    /**
     * View the QuantityAdjustPopup is shown against, at Gravity.END.
     */
    private View anchorView;
    /**
     * When true the hint view is shown; when false, rows that are not type 0 overwrite their house
     * and settlement numbers with the edit-list sum on every bind.
     */
    private boolean editAble;

    public ProcessingReceiptAdapter(int layoutResId, @Nullable List<NewDocumentaryEntity> data, View anchorView, boolean editAble) {
        super(layoutResId, data);
        this.anchorView = anchorView;
        this.editAble = editAble;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDocumentaryEntity entity) {

        helper.setText(R.id.product_name, entity.getProductName());
        helper.setText(R.id.product_color, entity.getProductColor());
        helper.setText(R.id.product_unit, entity.getProductUnit());
        helper.setText(R.id.product_num, entity.getNumber());

        View rvHintMessage = helper.getView(R.id.rv_hint_message);
        View llBottomMsg = helper.getView(R.id.ll_bottom_msg);
        RecyclerView rvBottom = helper.getView(R.id.rv_bottom);
        // A null or empty bottom list hides the whole section, but the nested adapter below is
        // still bound with that same list.
        if (mData.get(helper.getLayoutPosition()).getBottomList() == null || mData.get(helper.getLayoutPosition()).getBottomList().size() == 0) {
            llBottomMsg.setVisibility(View.GONE);
        } else {
            llBottomMsg.setVisibility(View.VISIBLE);
        }
        rvBottom.setLayoutManager(new LinearLayoutManager(mContext));
        // A new nested adapter is created on every bind, so it always reflects this row's current
        // bottom list.
        ProcessBottomClothAdapter bottomClothAdapter = new ProcessBottomClothAdapter(R.layout.item_gray_cloth, mData.get(helper.getLayoutPosition()).getBottomList());
        bottomClothAdapter.bindToRecyclerView(rvBottom);
        bottomClothAdapter.notifyDataSetChanged();

        if (editAble) {
            rvHintMessage.setVisibility(View.VISIBLE);
        } else {
            rvHintMessage.setVisibility(View.GONE);
        }
        EditText etItemCode = helper.getView(R.id.et_item_code);
        EditText etItemTotal = helper.getView(R.id.et_item_total);

        EditText etItemName = helper.getView(R.id.et_item_name);
        EditText etItemColor = helper.getView(R.id.et_item_color);
        TextView tvItemUnit = helper.getView(R.id.tv_item_unit);
        TextView tvItemNum = helper.getView(R.id.tv_item_num);
        TextView tvSettleAmount = helper.getView(R.id.tv_settle_amount);
        TextView etWarehouseNum = helper.getView(R.id.et_warehouse_num);
        EditText etStoreNumber = helper.getView(R.id.et_store_number);
        EditText etStoreLocation = helper.getView(R.id.et_store_location);
        EditText etItemPrice = helper.getView(R.id.et_item_price);
        EditText etItemAmount = helper.getView(R.id.et_item_amount);

        View llNumTotal = helper.getView(R.id.ll_num_total);
        View llItemUnit = helper.getView(R.id.ll_item_unit);
        View llItemTotal = helper.getView(R.id.ll_item_total);
        View llItemDetail = helper.getView(R.id.ll_item_detail);
        ImageView ivCurrentBtn = helper.getView(R.id.iv_current_btn);

        RecyclerView rvItemCode = helper.getView(R.id.rv_item_code);
        ImageView ivAddCode = helper.getView(R.id.iv_add_code);
        RecyclerView rvEditItemCode = helper.getView(R.id.rv_edit_item_code);
        View viewStatus = helper.getView(R.id.view_status);

        View llWarehouseNum = helper.getView(R.id.ll_warehouse_num);
        // Watchers left by an earlier bind of these views are dropped before any text is set.
        RowWatchers.replace(etItemCode, null);
        RowWatchers.replace(etItemTotal, null);
        RowWatchers.replace(etStoreNumber, null);
        RowWatchers.replace(etItemAmount, null);


        // Expansion is restored from the entity flag, so a recycled view shows the state last
        // chosen for this row and not for the previous one.
        if (entity.isExpend()) {
            llItemDetail.setVisibility(View.VISIBLE);
            ivCurrentBtn.setImageResource(R.mipmap.icon_up_black);
            // Only type 1 rows tie the warehouse-number row to the expansion state; for other
            // types its visibility is left as the layout or an earlier bind set it.
            if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                llWarehouseNum.setVisibility(View.VISIBLE);
            }
        } else {
            llItemDetail.setVisibility(View.GONE);
            ivCurrentBtn.setImageResource(R.mipmap.icon_down_black);
            if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                llWarehouseNum.setVisibility(View.GONE);
            }
        }
        // The toggle reads the live visibility rather than the flag, then writes the flag back so
        // the next bind at the check above agrees with what is on screen.
        viewStatus.setOnClickListener(v -> {
            if (llItemDetail.getVisibility() == View.VISIBLE) {
                llItemDetail.setVisibility(View.GONE);
                ivCurrentBtn.setImageResource(R.mipmap.icon_down_black);
                if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                    llWarehouseNum.setVisibility(View.GONE);
                }
                mData.get(helper.getLayoutPosition()).setExpend(false);
            } else {
                llItemDetail.setVisibility(View.VISIBLE);
                ivCurrentBtn.setImageResource(R.mipmap.icon_up_black);
                if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                    llWarehouseNum.setVisibility(View.VISIBLE);
                }
                mData.get(helper.getLayoutPosition()).setExpend(true);
            }
        });
        // etItemPrice shows and stores the shelves value and etItemAmount the price, as the
        // watchers further down also do.
        etItemName.setText(entity.getName());
        etItemColor.setText(entity.getColor());
        tvItemUnit.setText(entity.getUnitName());
        tvItemNum.setText(entity.getHouseNum());
        etWarehouseNum.setText(entity.getBuyNum());
        etStoreNumber.setText(entity.getSettlementNum());
        // A unit id of -1 keeps the unit name text. Otherwise the loop has no break, so if several
        // options share the id the text of the last match is shown.
        if (entity.getUnitId() != -1) {
            for (int j = 0; j < ((ProcessingReceiptActivity) mContext).getUnitOptions().size(); j++) {
                if (entity.getUnitId() == ((ProcessingReceiptActivity) mContext).getUnitOptions().get(j).getValue()) {
                    tvItemUnit.setText(((ProcessingReceiptActivity) mContext).getUnitOptions().get(j).getText());
                }
            }
        }

        etStoreLocation.setText(entity.getBatchNumber());
        etItemPrice.setText(entity.getShelves());
        etItemAmount.setText(entity.getPrice());
        tvSettleAmount.setText(entity.getReceivableAmount());
        // Only type 1 rows make the house number tappable; other rows clear the listener so a
        // recycled view does not keep one from an earlier type 1 row.
        if (entity.getStorageType() == 1) {
            tvItemNum.setOnClickListener(v -> {
                if (entity.getItemList() != null) {
                    // The backup is made only when none exists, so later taps reuse the first
                    // snapshot. It copies value and total into new beans, so later edits to the
                    // item-list beans do not reach it.
                    if (entity.getBackUpList() == null) {
                        //将编辑的ItemList数据备份在BackUpList
                        List<NewDocumentaryEntity.ItemListBean> backUpList = new ArrayList<>();
                        for (int i = 0; i < entity.getItemList().size(); i++) {
                            NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                            itemListBean.setValue(entity.getItemList().get(i).getValue());
                            itemListBean.setTotal(entity.getItemList().get(i).getTotal());
                            backUpList.add(itemListBean);
                        }
                        mData.get(helper.getLayoutPosition()).setBackUpList(backUpList);
                    }
                    //不能更新仓库数量与入库数量
                    mData.get(helper.getLayoutPosition()).setCanUpdateNum(false);
                    // Opening the popup also clears canUpdateNum (line above), so a later
                    // read-only bind keeps a non-zero buy number instead of replacing it with the
                    // edit-list sum.
                    QuantityAdjustPopup quantityAdjustPopup = new QuantityAdjustPopup(mContext, entity.getEditList(), entity.getBackUpList());
                    quantityAdjustPopup.showAtGravity(anchorView, Gravity.END);
                    // After an adjustment the add button is hidden for this row, and
                    // notifyDataSetChanged rebinds every row so the counts and numbers are
                    // recomputed from the edited lists.
                    quantityAdjustPopup.setOnAdjustListener(() -> {
                        mData.get(helper.getLayoutPosition()).setHideAdd(true);
                        notifyDataSetChanged();
                    });
                } else {
                    // Reached when the row has no item list yet.
                    Toasts.showShortToast(mContext, "请输入细码信息");
                }

            });
        } else {
            tvItemNum.setOnClickListener(null);
        }
        // Type 0 rows use the first item-list entry as their only number/total pair, with the
        // numeric total row shown and the grid section hidden.
        if (entity.getStorageType() == 0) {
            llNumTotal.setVisibility(View.VISIBLE);
            llItemTotal.setVisibility(View.GONE);
            if (entity.getItemList() != null) {
                // Reads the first element, so a present item list is expected to hold at least one
                // entry.
                etItemCode.setText(entity.getItemList().get(0).getValue());
                etItemTotal.setText(String.valueOf(entity.getItemList().get(0).getTotal()));
                // Posted on each bind of a type 0 row that has data, so any subscribers to these
                // tags recompute after the fields are filled.
                EventBus.getDefault().post("", "update_documentary_num");
                EventBus.getDefault().post("", "update_documentary_total");
            }
            // Creates the item list or its first entry on first input, so typing into an empty row
            // builds the data it needs.
            RowWatchers.replace(etItemCode, new DecimalInputWatcher(1) {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    List<NewDocumentaryEntity.ItemListBean> noItemList;
                    if (entity.getItemList() != null) {
                        noItemList = entity.getItemList();
                    } else {
                        noItemList = new ArrayList<>();
                        mData.get(helper.getLayoutPosition()).setItemList(noItemList);
                    }
                    if (noItemList.size() > 0) {
                        noItemList.get(0).setValue(editable.toString());
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setValue(editable.toString());
                        noItemList.add(itemListBean);
                    }
                    // All three numbers take the typed value; for example typing 25 sets buy,
                    // house and settlement numbers to "25" before the settle amount is recomputed
                    // from "25" and the price.
                    mData.get(helper.getLayoutPosition()).setBuyNum(noItemList.get(0).getValue());
                    mData.get(helper.getLayoutPosition()).setHouseNum(noItemList.get(0).getValue());
                    mData.get(helper.getLayoutPosition()).setSettlementNum(noItemList.get(0).getValue());
                    //更新三个数量
                    etWarehouseNum.setText(entity.getBuyNum());
                    tvItemNum.setText(entity.getHouseNum());
                    etStoreNumber.setText(entity.getSettlementNum());
                    // Setting this text fires the settle-amount watcher registered at the end of
                    // convert, which stores the receivable amount and posts update_total.
                    tvSettleAmount.setText(NumberUtils.multiply(entity.getSettlementNum(), entity.getPrice(), 1));
                    EventBus.getDefault().post("", "update_documentary_num");
                }
            });
            // Keeps the total in the same first entry as the number, creating the list or entry
            // when missing just as the number watcher does.
            RowWatchers.replace(etItemTotal, new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    List<NewDocumentaryEntity.ItemListBean> noItemList;
                    if (entity.getItemList() != null) {
                        noItemList = entity.getItemList();
                    } else {
                        noItemList = new ArrayList<>();
                        mData.get(helper.getLayoutPosition()).setItemList(noItemList);
                    }
                    if (noItemList.size() > 0) {
                        // Empty text counts as 0, and a decimal keeps only its whole part.
                        noItemList.get(0).setTotal(parseTotal(etItemTotal.getText().toString()));
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setTotal(parseTotal(etItemTotal.getText().toString()));
                        noItemList.add(itemListBean);
                    }
                    EventBus.getDefault().post("", "update_documentary_total");
                }
            });

        } else {
            // Non-zero storage types show the two 5-column grids: the item list and the edit list.
            llItemTotal.setVisibility(View.VISIBLE);
            llNumTotal.setVisibility(View.GONE);
            // hideAdd is set once the popup has adjusted this row, and the add button stays hidden
            // on every later bind.
            if (mData.get(helper.getLayoutPosition()).isHideAdd()) {
                ivAddCode.setVisibility(View.GONE);
            } else {
                ivAddCode.setVisibility(View.VISIBLE);
            }
            rvItemCode.setLayoutManager(new GridLayoutManager(mContext, 5));
            rvEditItemCode.setLayoutManager(new GridLayoutManager(mContext, 5));
            BaseQuickAdapter<NewDocumentaryEntity.ItemListBean, BaseViewHolder> itemCodeListAdapter = new PurchaseItemAdapter(R.layout.item_purchase_code, entity.getItemList());
            BaseQuickAdapter<NewDocumentaryEntity.ItemListBean, BaseViewHolder> editItemCodeListAdapter = new PurchaseItemAdapter(R.layout.item_purchase_code, mData.get(helper.getLayoutPosition()).getEditList());
            editItemCodeListAdapter.bindToRecyclerView(rvEditItemCode);
            itemCodeListAdapter.bindToRecyclerView(rvItemCode);
            // Sum of edit-list values built with NumberUtils.add from "0"; a null edit list leaves
            // it "0".
            String editNum = "0";
            if (mData.get(helper.getLayoutPosition()).getEditList() != null) {
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getEditList().size(); i++) {
                    editNum = NumberUtils.add(editNum, mData.get(helper.getLayoutPosition()).getEditList().get(i).getValue());
                }
            }
            if (entity.getItemList() != null) {
                String num = "0";
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
                    num = NumberUtils.add(num, mData.get(helper.getLayoutPosition()).getItemList().get(i).getValue());
                }
                // Menu text shows the entry count and the summed values, for example three entries
                // give "(总条数:3,总数量:" followed by the sum.
                helper.setText(R.id.tv_code_menu, "(总条数:" + mData.get(helper.getLayoutPosition()).getItemList().size() + ",总数量:" + num + ")");
            } else {
                helper.setText(R.id.tv_code_menu, "(总条数:" + 0 + ",总数量:" + 0 + ")");
            }
            if (mData.get(helper.getLayoutPosition()).getEditList() != null) {
                String editNum2 = "0";
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getEditList().size(); i++) {
                    editNum2 = NumberUtils.add(editNum2, mData.get(helper.getLayoutPosition()).getEditList().get(i).getValue());
                }
                helper.setText(R.id.tv_code_menu2, "(总条数:" + mData.get(helper.getLayoutPosition()).getEditList().size() + ",总数量:" + editNum2 + ")");
            } else {
                helper.setText(R.id.tv_code_menu2, "(总条数:" + 0 + ",总数量:" + 0 + ")");
            }
            if (!editAble) {
                // The buy number is replaced only when it is zero or canUpdateNum is set, which
                // the add button does; after a popup adjustment clears it, a non-zero buy number
                // is kept.
                if (NumberUtils.toDouble(mData.get(helper.getLayoutPosition()).getBuyNum()) == 0 || mData.get(helper.getLayoutPosition()).isCanUpdateNum()) {
                    mData.get(helper.getLayoutPosition()).setBuyNum(editNum);
                }
                mData.get(helper.getLayoutPosition()).setHouseNum(editNum);
                mData.get(helper.getLayoutPosition()).setSettlementNum(editNum);
                // The amount follows the new settlement number, and the overall total follows it.
                mData.get(helper.getLayoutPosition()).setReceivableAmount(NumberUtils.multiply(editNum, entity.getPrice(), 1));
                EventBus.getDefault().post("", "update_total");
            }
            // Shows the model values after any overwrite above, so the fields match what will be
            // saved.
            etWarehouseNum.setText(mData.get(helper.getLayoutPosition()).getBuyNum());
            tvItemNum.setText(mData.get(helper.getLayoutPosition()).getHouseNum());
            etStoreNumber.setText(mData.get(helper.getLayoutPosition()).getSettlementNum());
            tvSettleAmount.setText(entity.getReceivableAmount());
            EventBus.getDefault().post("", "update_documentary_num");
            EventBus.getDefault().post("", "update_documentary_total");
            // Request code 1 with size 10 is used for adding entries; the index extra carries this
            // row's layout position.
            ivAddCode.setOnClickListener(v -> {
                //可以更新仓库数量与入库数量
                mData.get(helper.getLayoutPosition()).setCanUpdateNum(true);
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", helper.getLayoutPosition());
                intent.putExtra("size", 10);
                ((ProcessingReceiptActivity) mContext).startActivityForResult(intent, 1);
            });
            // Request code 2 with size 1 edits one entry, passing its position in the edit list
            // plus its value and pin number.
            editItemCodeListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", helper.getLayoutPosition());
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(helper.getLayoutPosition()).getEditList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(helper.getLayoutPosition()).getEditList().get(position).getPinNumber());
                ((ProcessingReceiptActivity) mContext).startActivityForResult(intent, 2);
            });
        }
        // Name and color are stored verbatim on every change.
        etItemName.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mData.get(helper.getLayoutPosition()).setName(editable.toString());
            }
        });
        etItemColor.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mData.get(helper.getLayoutPosition()).setColor(editable.toString());
            }
        });

        // Picking a unit updates both the label and the unit id; a null selection changes nothing.
        llItemUnit.setOnClickListener(v -> {
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(mContext, ((ProcessingReceiptActivity) mContext).getUnitOptions());
            choiceListDialog.showList();
            choiceListDialog.setOnChoiceListSelectListener(optionItem -> {
                if (optionItem != null) {
                    tvItemUnit.setText(optionItem.getText());
                    mData.get(helper.getLayoutPosition()).setUnitId(optionItem.getValue());
                }
            });
        });

        // Batch number and shelves are stored as raw text.
        etStoreLocation.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mData.get(helper.getLayoutPosition()).setBatchNumber(editable.toString());
            }
        });
        etItemPrice.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mData.get(helper.getLayoutPosition()).setShelves(editable.toString());
            }
        });
        // A price change recomputes the settle amount from the stored settlement number and the
        // new price, which again goes through the settle-amount watcher below.
        RowWatchers.replace(etItemAmount, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(helper.getLayoutPosition()).setPrice(editable.toString());
                tvSettleAmount.setText(NumberUtils.multiply(entity.getSettlementNum(), entity.getPrice(), 1));
            }
        });

        // These two watchers only store the text; they also receive the values set by code in the
        // type 0 number watcher and in the read-only recalculation.
        etWarehouseNum.addTextChangedListener(new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(helper.getLayoutPosition()).setBuyNum(editable.toString());
            }
        });
        tvItemNum.addTextChangedListener(new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(helper.getLayoutPosition()).setHouseNum(editable.toString());
            }
        });
        // Editing the settlement number by hand recomputes the settle amount the same way a price
        // change does.
        RowWatchers.replace(etStoreNumber, new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(helper.getLayoutPosition()).setSettlementNum(editable.toString());
                tvSettleAmount.setText(NumberUtils.multiply(entity.getSettlementNum(), entity.getPrice(), 1));
            }
        });
        // End of the amount cascade: whatever text the settle amount gets, by code or
        // recomputation, becomes the receivable amount and triggers update_total.
        tvSettleAmount.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mData.get(helper.getLayoutPosition()).setReceivableAmount(editable.toString());
                EventBus.getDefault().post("", "update_total");
            }
        });
    }

    /**
     * Java's double-to-int cast truncates toward zero and clamps out-of-range values: "-3.9" gives
     * -3, "1e3" gives 1000, and "5e10" gives Integer.MAX_VALUE. Text that is not a number, such as
     * "abc", gives 0.
     */
    private int parseTotal(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
