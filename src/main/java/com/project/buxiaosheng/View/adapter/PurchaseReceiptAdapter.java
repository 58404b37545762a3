/*
 * Binds each row of NewDocumentaryEntity data to an item layout of a purchase receipt screen,
 * copying entity fields into views and writing edits straight back into the entity held in mData.
 * The storage type picks the panel. A single-code row has one quantity and one count, and these
 * drive the buy, housing and settlement counts. A multi-code row lists itemList and editList in
 * two five-column grids and derives the counts from editList. Changes are announced on EventBus
 * topics such as update_total and update_documentary_num. The context must be a
 * PurchaseReceiptActivity, because unit options and activity results are reached through casts to
 * it.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.NewDocumentaryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.activity.warehouse.PurchaseReceiptActivity;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.QuantityAdjustPopup;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PurchaseReceiptAdapter extends BaseQuickAdapter<NewDocumentaryEntity, BaseViewHolder> {
    /**
     * Anchor for the quantity-adjust popup, which opens against this view at Gravity.END.
     */
    private View anchorView;
    /**
     * When true the delete icon shows, and a multi-code bind leaves the stored counts and amount
     * as they are instead of recomputing them from editList.
     */
    private boolean showSelect;

    /**
     * The anchor view and the showSelect flag stay fixed for the adapter's life; the data list
     * goes to BaseQuickAdapter, which exposes it as mData.
     */
    public PurchaseReceiptAdapter(int layoutResId, @Nullable List<NewDocumentaryEntity> data, View anchorView, boolean showSelect) {
        super(layoutResId, data);
        this.anchorView = anchorView;
        this.showSelect = showSelect;
    }

    /**
     * Every read and write goes through mData.get(helper.getLayoutPosition()) rather than the item
     * argument. The listeners and watchers hold the holder, not the entity, so when they fire they
     * resolve whichever row the holder shows at that moment.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewDocumentaryEntity item) {
        helper.setText(R.id.tv_product_name, mData.get(helper.getLayoutPosition()).getProductName());
        helper.setText(R.id.tv_product_color, mData.get(helper.getLayoutPosition()).getProductColor());
        helper.setText(R.id.item_buy_tv_uom_quantity, mData.get(helper.getLayoutPosition()).getProductUnit());
        helper.setText(R.id.item_buy_tv_coefficient, mData.get(helper.getLayoutPosition()).getNumber());

        // The delete icon is only made visible or hidden here; no click listener is attached to it
        // in this adapter.
        View imgDelete = helper.getView(R.id.item_buy_img_delect);
        if (showSelect) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }
        View item_buy_ll_multiple = helper.getView(R.id.item_buy_ll_multiple);
        View item_buy_ll_single = helper.getView(R.id.item_buy_ll_single);
        EditText item_buy_edt_quantity = helper.getView(R.id.item_buy_edt_quantity);
        EditText item_buy_edt_short_code = helper.getView(R.id.item_buy_edt_short_code);
        EditText item_buy_edt_goods_name = helper.getView(R.id.item_buy_edt_goods_name);
        EditText item_buy_edt_color = helper.getView(R.id.item_buy_edt_color);
        View item_buy_ll_unit = helper.getView(R.id.item_buy_ll_unit);
        TextView item_buy_tv_product_unit = helper.getView(R.id.item_buy_tv_product_unit);
        EditText item_buy_edt_default_code = helper.getView(R.id.item_buy_edt_default_code);
        EditText item_buy_tv_position = helper.getView(R.id.item_buy_tv_position);
        EditText item_buy_edt_max_price = helper.getView(R.id.item_buy_edt_max_price);
        TextView tv_buy_num = helper.getView(R.id.tv_buy_num);
        TextView tv_housing_num = helper.getView(R.id.tv_housing_num);
        EditText item_buy_edt_product_uom_quantity = helper.getView(R.id.item_buy_edt_product_uom_quantity);
        TextView total_num = helper.getView(R.id.total_num);
        TextView item_buy_goods_more_information = helper.getView(R.id.item_buy_goods_more_information);
        View item_buy_search_result = helper.getView(R.id.item_buy_search_result);
        ImageView item_img_goods_more_information = helper.getView(R.id.item_img_goods_more_information);
        View ll_goods_more_information = helper.getView(R.id.ll_goods_more_information);
        RecyclerView item_buy_search_product = helper.getView(R.id.item_buy_search_product);
        ImageView item_buy_add_match_code = helper.getView(R.id.item_buy_add_match_code);
        RecyclerView item_documentary_create_scan_code_list = helper.getView(R.id.item_documentary_create_scan_code_list);
        View item_buy_ll_housing = helper.getView(R.id.item_buy_ll_housing);
        // Each field's watcher is passed through RowWatchers.replace with null before this row's
        // values are written. New watchers are installed only further down, so the setText calls
        // in between run without this row's watchers attached.
        for (TextView field : new TextView[]{item_buy_edt_quantity, item_buy_edt_short_code, item_buy_edt_goods_name, item_buy_edt_color,
                item_buy_edt_default_code, item_buy_tv_position, item_buy_edt_max_price, tv_buy_num, tv_housing_num,
                item_buy_edt_product_uom_quantity, total_num}) {
            RowWatchers.replace(field, null);
        }
        item_buy_edt_goods_name.setText(mData.get(helper.getLayoutPosition()).getName());
        item_buy_edt_color.setText(mData.get(helper.getLayoutPosition()).getColor());
        tv_buy_num.setText(mData.get(helper.getLayoutPosition()).getBuyNum());
        tv_housing_num.setText(mData.get(helper.getLayoutPosition()).getHouseNum());
        item_buy_edt_product_uom_quantity.setText(mData.get(helper.getLayoutPosition()).getSettlementNum());
        total_num.setText(mData.get(helper.getLayoutPosition()).getReceivableAmount());//应收金额
        item_buy_tv_product_unit.setText(mData.get(helper.getLayoutPosition()).getUnitName());
        // An id of -1 keeps the stored unit name. For any other id, the activity's unit options
        // are scanned and the text of each option with that value overrides the name, so the last
        // match wins. With no match, the stored name stays.
        if (mData.get(helper.getLayoutPosition()).getUnitId() != -1) {
            for (int i = 0; i < ((PurchaseReceiptActivity) mContext).getUnitOptions().size(); i++) {
                if (mData.get(helper.getLayoutPosition()).getUnitId() == ((PurchaseReceiptActivity) mContext).getUnitOptions().get(i).getValue()) {
                    item_buy_tv_product_unit.setText((((PurchaseReceiptActivity) mContext).getUnitOptions().get(i).getText()));
                }
            }
        }

        item_buy_edt_default_code.setText(mData.get(helper.getLayoutPosition()).getBatchNumber());
        item_buy_tv_position.setText(mData.get(helper.getLayoutPosition()).getShelves());
        item_buy_edt_max_price.setText(mData.get(helper.getLayoutPosition()).getPrice());
        // Only storage type 1 makes the housing count clickable. Every other type clears the
        // listener, so a recycled view cannot keep a listener from an earlier type-1 row.
        if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
            tv_housing_num.setOnClickListener(view -> {
                if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                    // The backup is built once, on the first click, from new ItemListBean objects
                    // holding each itemList entry's value and total. Later edits to itemList
                    // therefore do not reach it, and later clicks reuse it.
                    if (mData.get(helper.getLayoutPosition()).getBackUpList() == null) {
                        List<NewDocumentaryEntity.ItemListBean> backList = new ArrayList<>();
                        for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
                            NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                            itemListBean.setValue(mData.get(helper.getLayoutPosition()).getItemList().get(i).getValue());
                            itemListBean.setTotal(mData.get(helper.getLayoutPosition()).getItemList().get(i).getTotal());
                            backList.add(itemListBean);
                        }
                        mData.get(helper.getLayoutPosition()).setBackUpList(backList);
                    }
                    // Opening the popup turns canUpdateNum off, so the multi-code rebind stops
                    // replacing a non-zero buy count with the editList sum, while the housing and
                    // settlement counts still follow it.
                    mData.get(helper.getLayoutPosition()).setCanUpdateNum(false);
                    QuantityAdjustPopup popup = new QuantityAdjustPopup(mContext, mData.get(helper.getLayoutPosition()).getEditList(), mData.get(helper.getLayoutPosition()).getBackUpList());
                    // The window is dimmed to 0.7 while the popup is up, and the dismiss listener
                    // puts it back to 1.
                    popup.showAtGravity(anchorView, Gravity.END);
                    ((BaseActivity) mContext).setBackgroundDim(0.7F);
                    popup.setOnDismissListener(() -> {
                        ((BaseActivity) mContext).setBackgroundDim(1F);
                    });
                    // After an adjustment the row sets hideAdd and the whole list rebinds, which
                    // hides this row's add-code button.
                    popup.setOnAdjustListener(() -> {
                        mData.get(helper.getLayoutPosition()).setHideAdd(true);
                        notifyDataSetChanged();
                    });
                } else {
                    Toasts.showShortToast(mContext, "请输入细码信息");
                }
            });
        } else {
            tv_housing_num.setOnClickListener(null);
        }
        // In single-code mode only the first entry of itemList and editList is used: its value is
        // the quantity and its total is the count.
        if (mData.get(helper.getLayoutPosition()).getStorageType() == 0) {//单码
            item_buy_ll_single.setVisibility(View.VISIBLE);
            item_buy_ll_multiple.setVisibility(View.GONE);
            // Restoring a saved first entry fills both fields, and the totals are then asked to
            // refresh through the two topics.
            if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                item_buy_edt_quantity.setText(mData.get(helper.getLayoutPosition()).getItemList().get(0).getValue());
                item_buy_edt_short_code.setText(String.valueOf(mData.get(helper.getLayoutPosition()).getItemList().get(0).getTotal()));
                EventBus.getDefault().post("", "update_documentary_num");//更新合计数量
                EventBus.getDefault().post("", "update_documentary_total");
            }
            // On every quantity change, both lists are created and attached if missing, the first
            // entry of each is written or added, and the buy, housing and settlement counts are
            // all set to the typed value. With 12.5 typed and a price of 3, all three become 12.5,
            // and the amount becomes NumberUtils.multiply of 12.5 and 3. The views set here
            // re-enter their own watchers installed below, which store the same values again, and
            // setting the settlement field recomputes the amount once more.
            RowWatchers.replace(item_buy_edt_quantity, new DecimalInputWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    List<NewDocumentaryEntity.ItemListBean> itemListBeans;
                    if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                        itemListBeans = mData.get(helper.getLayoutPosition()).getItemList();
                    } else {
                        itemListBeans = new ArrayList<>();
                    }
                    mData.get(helper.getLayoutPosition()).setItemList(itemListBeans);
                    List<NewDocumentaryEntity.ItemListBean> editList;
                    if (mData.get(helper.getLayoutPosition()).getEditList() != null) {
                        editList = mData.get(helper.getLayoutPosition()).getEditList();
                    } else {
                        editList = new ArrayList<>();
                    }
                    mData.get(helper.getLayoutPosition()).setEditList(editList);
                    // The value goes into both lists' first entry so itemList and editList stay in
                    // step for a single-code row.
                    if (itemListBeans.size() > 0) {
                        itemListBeans.get(0).setValue(s.toString());
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setValue(s.toString());
                        itemListBeans.add(itemListBean);
                    }
                    if (editList.size() > 0) {
                        editList.get(0).setValue(s.toString());
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setValue(s.toString());
                        editList.add(itemListBean);
                    }
                    mData.get(helper.getLayoutPosition()).setBuyNum(itemListBeans.get(0).getValue());
                    mData.get(helper.getLayoutPosition()).setHouseNum(itemListBeans.get(0).getValue());
                    mData.get(helper.getLayoutPosition()).setSettlementNum(itemListBeans.get(0).getValue());
                    tv_buy_num.setText(mData.get(helper.getLayoutPosition()).getBuyNum());
                    tv_housing_num.setText(mData.get(helper.getLayoutPosition()).getHouseNum());
                    item_buy_edt_product_uom_quantity.setText(mData.get(helper.getLayoutPosition()).getSettlementNum());
                    // Setting the amount view runs the amount watcher below, which stores the
                    // receivable amount and posts update_total.
                    total_num.setText(NumberUtils.multiply(mData.get(helper.getLayoutPosition()).getSettlementNum(), mData.get(helper.getLayoutPosition()).getPrice(), 1));
                    EventBus.getDefault().post("", "update_documentary_num");
                }
            });

            // The count watcher skips the superclass's afterTextChanged, then stores the
            // whole-number count in the first entry of both lists, creating entries or lists as
            // needed. Typing 7 stores 7 in each.
            RowWatchers.replace(item_buy_edt_short_code, new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    List<NewDocumentaryEntity.ItemListBean> itemListBeans;
                    if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                        itemListBeans = mData.get(helper.getLayoutPosition()).getItemList();
                    } else {
                        itemListBeans = new ArrayList<>();
                        mData.get(helper.getLayoutPosition()).setItemList(itemListBeans);
                    }
                    List<NewDocumentaryEntity.ItemListBean> editList;
                    if (mData.get(helper.getLayoutPosition()).getEditList() != null) {
                        editList = mData.get(helper.getLayoutPosition()).getEditList();
                    } else {
                        editList = new ArrayList<>();
                        mData.get(helper.getLayoutPosition()).setEditList(editList);
                    }
                    int total;
                    try {
                        total = Integer.parseInt(item_buy_edt_short_code.getText().toString());
                    } catch (NumberFormatException e) {
                        // Empty text, or a decimal, counts as 0.
                        total = 0;
                    }
                    if (itemListBeans.size() > 0) {
                        itemListBeans.get(0).setTotal(total);
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setTotal(total);
                        itemListBeans.add(itemListBean);
                    }
                    if (editList.size() > 0) {
                        editList.get(0).setTotal(total);
                    } else {
                        NewDocumentaryEntity.ItemListBean itemListBean = new NewDocumentaryEntity.ItemListBean();
                        itemListBean.setTotal(total);
                        editList.add(itemListBean);
                    }
                    // Only update_documentary_total is posted, because the count affects no
                    // quantity or amount field of the row.
                    EventBus.getDefault().post("", "update_documentary_total");
                }
            });

        } else {
            item_buy_ll_multiple.setVisibility(View.VISIBLE);
            item_buy_ll_single.setVisibility(View.GONE);
            // hideAdd is set by the quantity-adjust popup, so once counts were adjusted there, new
            // codes can no longer be added from this row.
            if (mData.get(helper.getLayoutPosition()).isHideAdd()) {
                item_buy_add_match_code.setVisibility(View.GONE);
            } else {
                item_buy_add_match_code.setVisibility(View.VISIBLE);
            }
            // New layout managers and two new adapters are built on every bind. The top grid shows
            // itemList, and the lower grid shows editList, which is the list that counts, the
            // popup and the edit screen work on.
            item_buy_search_product.setLayoutManager(new GridLayoutManager(mContext, 5));
            item_documentary_create_scan_code_list.setLayoutManager(new GridLayoutManager(mContext, 5));
            BaseQuickAdapter<NewDocumentaryEntity.ItemListBean, BaseViewHolder> mAdapter = new PurchaseItemAdapter(R.layout.item_create_get_code_info_adapter, mData.get(helper.getLayoutPosition()).getItemList());
            BaseQuickAdapter<NewDocumentaryEntity.ItemListBean, BaseViewHolder> editAdapter = new PurchaseItemAdapter(R.layout.item_create_get_code_info_adapter, mData.get(helper.getLayoutPosition()).getEditList());
            editAdapter.bindToRecyclerView(item_documentary_create_scan_code_list);
            mAdapter.bindToRecyclerView(item_buy_search_product);
            // editCount sums every editList value starting from "0". With values 8 and 9.5 it ends
            // at 17.5, and an empty or null list leaves it at "0".
            String editCount = "0";
            if (mData.get(helper.getLayoutPosition()).getEditList() != null) {
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getEditList().size(); i++) {
                    editCount = NumberUtils.add(editCount, mData.get(helper.getLayoutPosition()).getEditList().get(i).getValue());
                }
            }
            // Each summary line shows the entry count and the summed quantity of its list, or
            // zeros when the list is null.
            if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                String itemQuantity = "0";
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getItemList().size(); i++) {
                    itemQuantity = NumberUtils.add(itemQuantity, mData.get(helper.getLayoutPosition()).getItemList().get(i).getValue());
                }
                helper.setText(R.id.item_num_growth_tv, "(总条数:" + mData.get(helper.getLayoutPosition()).getItemList().size() + ",总数量:" + itemQuantity + ")");
            } else {
                helper.setText(R.id.item_num_growth_tv, "(总条数:0,总数量:0)");
            }
            if (mData.get(helper.getLayoutPosition()).getEditList() != null) {
                String editQuantity = "0";
                for (int i = 0; i < mData.get(helper.getLayoutPosition()).getEditList().size(); i++) {
                    editQuantity = NumberUtils.add(editQuantity, mData.get(helper.getLayoutPosition()).getEditList().get(i).getValue());
                }
                helper.setText(R.id.item_documentary_growth_tv_tip, "(总条数:" + mData.get(helper.getLayoutPosition()).getEditList().size() + ",总数量:" + editQuantity + ")");
            } else {
                helper.setText(R.id.item_documentary_growth_tv_tip, "(总条数:0,总数量:0)");
            }
            // In this branch the counts follow the codes. The buy count takes editCount only when
            // it is zero or canUpdateNum is on, so a purchased amount set earlier survives a popup
            // adjustment. The housing and settlement counts always take editCount, and the
            // receivable amount is editCount times the price. Example: buy 20, edits 8 and 9.5,
            // canUpdateNum off gives buy 20, housing and settlement 17.5.
            if (!showSelect) {
                if (NumberUtils.toDouble(mData.get(helper.getLayoutPosition()).getBuyNum()) == 0 || mData.get(helper.getLayoutPosition()).isCanUpdateNum()) {
                    mData.get(helper.getLayoutPosition()).setBuyNum(editCount);
                }
                mData.get(helper.getLayoutPosition()).setHouseNum(editCount);
                mData.get(helper.getLayoutPosition()).setSettlementNum(editCount);
                // The amount follows the new settlement count, and the payable total follows it.
                mData.get(helper.getLayoutPosition()).setReceivableAmount(NumberUtils.multiply(editCount, mData.get(helper.getLayoutPosition()).getPrice(), 1));
                EventBus.getDefault().post("", "update_total");
            }
            // These views are filled while their watchers are still cleared, so these writes reach
            // only the screen.
            tv_buy_num.setText(mData.get(helper.getLayoutPosition()).getBuyNum());
            tv_housing_num.setText(mData.get(helper.getLayoutPosition()).getHouseNum());
            item_buy_edt_product_uom_quantity.setText(mData.get(helper.getLayoutPosition()).getSettlementNum());
            total_num.setText(mData.get(helper.getLayoutPosition()).getReceivableAmount());
            EventBus.getDefault().post("", "update_documentary_num");//更新合计数量
            EventBus.getDefault().post("", "update_documentary_total");

            // Adding codes turns canUpdateNum on, so the rebind after AddCodeActivity returns lets
            // the buy count follow the new editList sum. The request uses code 1, the row's
            // position and a size of 10.
            item_buy_add_match_code.setOnClickListener(v -> {
                mData.get(helper.getLayoutPosition()).setCanUpdateNum(true);
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", helper.getLayoutPosition());
                intent.putExtra("size", 10);
                ((PurchaseReceiptActivity) mContext).startActivityForResult(intent, 1);
            });
            // Tapping an edit entry opens AddCodeActivity with request code 2 and a size of 1,
            // passing the entry's position, value and pin number, so that single entry can be
            // edited.
            editAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", helper.getLayoutPosition());
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(helper.getLayoutPosition()).getEditList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(helper.getLayoutPosition()).getEditList().get(position).getPinNumber());
                ((PurchaseReceiptActivity) mContext).startActivityForResult(intent, 2);
            });
        }
        // The expanded state lives in the entity, so a rebind restores whether the extra panel is
        // open.
        if (mData.get(helper.getLayoutPosition()).isExpend()) {
            ll_goods_more_information.setVisibility(View.VISIBLE);
            item_img_goods_more_information.setImageResource(R.mipmap.goods_spread_up);
        } else {
            ll_goods_more_information.setVisibility(View.GONE);
            item_img_goods_more_information.setImageResource(R.mipmap.goods_spread_down);
        }
        // The housing row is always shown for storage types other than 1; a type-1 row shows it
        // only while expanded.
        item_buy_ll_housing.setVisibility(mData.get(helper.getLayoutPosition()).getStorageType() != 1 || mData.get(helper.getLayoutPosition()).isExpend() ? View.VISIBLE : View.GONE);
        // The toggle reads the panel's current visibility rather than the entity flag, then
        // updates the arrow, the label, the type-1 housing row and the stored flag together.
        item_buy_search_result.setOnClickListener(v -> {
            if (ll_goods_more_information.getVisibility() == View.VISIBLE) {
                ll_goods_more_information.setVisibility(View.GONE);
                item_img_goods_more_information.setImageResource(R.mipmap.goods_spread_down);
                item_buy_goods_more_information.setText("扩展信息");
                if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                    item_buy_ll_housing.setVisibility(View.GONE);
                }
                mData.get(helper.getLayoutPosition()).setExpend(false);
            } else {
                ll_goods_more_information.setVisibility(View.VISIBLE);
                item_img_goods_more_information.setImageResource(R.mipmap.goods_spread_up);
                item_buy_goods_more_information.setText("隐藏信息");
                if (mData.get(helper.getLayoutPosition()).getStorageType() == 1) {
                    item_buy_ll_housing.setVisibility(View.VISIBLE);
                }
                mData.get(helper.getLayoutPosition()).setExpend(true);
            }
        });
        // These text watchers override afterTextChanged without calling super, so only the write
        // of the field's text into the entity runs.
        RowWatchers.replace(item_buy_edt_goods_name, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setName(textOrEmpty(item_buy_edt_goods_name));
            }
        });
        RowWatchers.replace(item_buy_edt_color, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setColor(textOrEmpty(item_buy_edt_color));
            }
        });
        // The unit dialog lists the activity's unit options. A non-null choice updates the label,
        // the unit id and the unit name together, and a null choice changes nothing.
        item_buy_ll_unit.setOnClickListener(v -> {
            ChoiceListDialog dialog = new ChoiceListDialog(mContext, ((PurchaseReceiptActivity) mContext).getUnitOptions());
            dialog.showList();
            dialog.setOnChoiceListSelectListener(optionItem -> {
                if (optionItem != null) {
                    item_buy_tv_product_unit.setText(optionItem.getText());
                    mData.get(helper.getLayoutPosition()).setUnitId(optionItem.getValue());
                    mData.get(helper.getLayoutPosition()).setUnitName(optionItem.getText());
                }
            });
        });
        RowWatchers.replace(item_buy_edt_default_code, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setBatchNumber(textOrEmpty(item_buy_edt_default_code));
            }
        });
        RowWatchers.replace(item_buy_tv_position, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setShelves(textOrEmpty(item_buy_tv_position));
            }
        });
        // A price change recomputes the amount from the stored settlement count and the new price.
        // The amount watcher then stores it and posts update_total.
        RowWatchers.replace(item_buy_edt_max_price, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                total_num.setText(NumberUtils.multiply(mData.get(helper.getLayoutPosition()).getSettlementNum(), mData.get(helper.getLayoutPosition()).getPrice(), 1));
            }
        });
        // The buy count is stored as typed. Single-code quantity edits and multi-code rebinds also
        // overwrite it.
        RowWatchers.replace(tv_buy_num, new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setBuyNum(s.toString());
            }
        });
        // All three TextWatcher callbacks are overridden here, with no super calls, so the typed
        // housing count is stored as it is.
        RowWatchers.replace(tv_housing_num, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setHouseNum(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // A settlement change recomputes the amount from the new settlement count and the stored
        // price, the same way a price change does.
        RowWatchers.replace(item_buy_edt_product_uom_quantity, new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(helper.getLayoutPosition()).setSettlementNum(s.toString());
                total_num.setText(NumberUtils.multiply(mData.get(helper.getLayoutPosition()).getSettlementNum(), mData.get(helper.getLayoutPosition()).getPrice(), 1));
            }
        });
        // Every change to the amount is written back as the receivable amount. This includes
        // recomputation from price or settlement after bind. The change is then
        // announced as update_total.
        RowWatchers.replace(total_num, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(helper.getLayoutPosition()).setReceivableAmount(s.toString());
                EventBus.getDefault().post("", "update_total");
            }
        });

    }


    /**
     * Returns the view's current text as a String. An empty field gives the empty string through
     * the second branch, so either branch yields what the field holds.
     */
    private String textOrEmpty(TextView textView) {
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            return textView.getText().toString();
        } else {
            return "";
        }
    }
}
