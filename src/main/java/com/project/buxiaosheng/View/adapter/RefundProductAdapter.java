/*
 * Binds each refund product entry to an editable row in a list, writes every edit straight back
 * into the matching RefundProductList in mData, and keeps derived figures (house count, label
 * count, settlement count, amount) in step. Single-piece rows (storage type 0) take one value and
 * total. Multi-piece rows (storage type 1) show a grid of entries filled in by AddCodeActivity and
 * can have their units converted through SettlementDialog and ChoiceListDialog. Changes are
 * announced to the host through EventBus tags so it can refresh its totals, and shelf suggestions
 * come from a server search into one list that all rows share. The host context is cast to
 * ChargeBackActivity, so the adapter only works inside that screen.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.View.activity.sales.ChargeBackActivity;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.pop.AdjustQuantityPopup;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.SettlementDialog;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Each lookup in the row uses getLayoutPosition() - 1 at the moment of the event, so the mData
 * index is one less than the row's layout position and follows the row if it moves.
 */
public class RefundProductAdapter extends BaseQuickAdapter<RefundProductList, BaseViewHolder> {

    /**
     * One suggestion list for the whole adapter, shared by every row's shelf field; each search
     * clears it and refills it, so the latest response replaces whatever an earlier row loaded.
     */
    private List<ShelvesEntity> shelves = new ArrayList<>();
    /**
     * Receives the data index when a row's product_delete view is tapped; when null, those taps do
     * nothing.
     */
    private OnPositionClickListener listener;

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    private View anchorView;//PopupWindow所在的锚点View
    /**
     * In the shown code this flag only blocks the colour search popup; the other fields stay
     * editable.
     */
    private boolean readOnly;

    /**
     * anchorView is where the colour and quantity popups are shown; readOnly is fixed for the
     * adapter's lifetime.
     */
    public RefundProductAdapter(int layoutResId, @Nullable List<RefundProductList> data, View anchorView, boolean readOnly) {
        super(layoutResId, data);
        this.anchorView = anchorView;
        this.readOnly = readOnly;
    }

    /**
     * Runs on every bind, fills the row from the model, and reattaches all listeners so they act
     * on this row's current data index rather than on whatever the recycled views showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, RefundProductList item) {
        View delete = holder.getView(R.id.product_delete);
        TextView productName = holder.getView(R.id.product_name);
        View productColorLayout = holder.getView(R.id.product_color_layout);
        TextView productColor = holder.getView(R.id.product_color);
        TextView unit = holder.getView(R.id.unit);
        View view1 = holder.getView(R.id.view_1);//单件数量
        View view2 = holder.getView(R.id.view_2);//多件数量
        EditText value = holder.getView(R.id.value);
        EditText total = holder.getView(R.id.total);
        TextView num = holder.getView(R.id.num);
        ImageView iv = holder.getView(R.id.iv);
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        EditText batchNumber = holder.getView(R.id.batch_number);
        AutoCompleteTextView shelves = holder.getView(R.id.shelves);
        EditText unitPrice = holder.getView(R.id.unit_price);
        TextView houseNum = holder.getView(R.id.house_num);
        TextView labelNum = holder.getView(R.id.label_num);
        TextView settlementNum = holder.getView(R.id.settlement_num);
        TextView amount = holder.getView(R.id.amount);
        View refundDetail = holder.getView(R.id.refund_detail);
        ImageView arrow = holder.getView(R.id.arrow);
        View otherOperate = holder.getView(R.id.other_operate);
        View operateDelete = holder.getView(R.id.operate_delete);
        EditText costPrice = holder.getView(R.id.cost_price);

        //成本单价
        RowWatchers.replace(costPrice, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (!TextUtils.isEmpty(editable.toString())) {
                    mData.get(holder.getLayoutPosition() - 1).setCostPrice(editable.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setCostPrice("");
                }
            }
        });
        costPrice.setText(mData.get(holder.getLayoutPosition() - 1).getCostPrice());

        //删除
        operateDelete.setOnClickListener(v -> {
            if (mData.size() != 1) {
                mData.remove(mData.get(holder.getLayoutPosition() - 1));
                notifyDataSetChanged();
            } else {
                Toasts.showShortToast(mContext, "至少保留一条数据");
            }
        });
        //设置默认详细的展示
        if (mData.get(holder.getLayoutPosition() - 1).isExpend()) {
            refundDetail.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.icon_arrow_up);
        } else {
            refundDetail.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.icon_arrow_down);
        }

        productName.setText(mData.get(holder.getLayoutPosition() - 1).getProductName());
        productColor.setText(mData.get(holder.getLayoutPosition() - 1).getProductColor());
        unit.setText(mData.get(holder.getLayoutPosition() - 1).getUnitName());

        batchNumber.setText(mData.get(holder.getLayoutPosition() - 1).getBatchNumber());
        shelves.setText(mData.get(holder.getLayoutPosition() - 1).getShelves());
        unitPrice.setText(mData.get(holder.getLayoutPosition() - 1).getPrice());
        houseNum.setText(mData.get(holder.getLayoutPosition() - 1).getHouseNum());
        // Label and settlement counts go through NumberUtils.format with 1 as its first argument;
        // the amount is settlement count times unit price from NumberUtils.multiply with the same
        // argument, e.g. settlement "12.5" and price "3" give 37.5.
        labelNum.setText(NumberUtils.format(1, mData.get(holder.getLayoutPosition() - 1).getLabelNum()));
        settlementNum.setText(NumberUtils.format(1, mData.get(holder.getLayoutPosition() - 1).getSettlementNum()));
        amount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));

        //点击展开事件
        otherOperate.setOnClickListener(v -> {
            if (refundDetail.getVisibility() == View.VISIBLE) {
                refundDetail.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.icon_arrow_down);
                mData.get(holder.getLayoutPosition() - 1).setExpend(false);
            } else {
                refundDetail.setVisibility(View.VISIBLE);
                arrow.setImageResource(R.drawable.icon_arrow_up);
                mData.get(holder.getLayoutPosition() - 1).setExpend(true);
            }
        });

        // Unlike the operate_delete view, this view does not remove anything itself; it only
        // passes the data index to the listener.
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositionClick(holder.getLayoutPosition() - 1);
            }
        });

        //颜色搜索
        productColorLayout.setOnClickListener(v -> {
            if (!readOnly) {
                if (mData.get(holder.getLayoutPosition() - 1).getProductId() == -1) {
                    Toasts.showShortToast(mContext, "请先添加产品");
                    return;
                }
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(mContext, mData.get(holder.getLayoutPosition() - 1).getProductId());
                colorSearchPopup.setOnColorPickedListener(entity -> {
                    if (entity != null) {
                        productColor.setText(entity.getName());
                        mData.get(holder.getLayoutPosition() - 1).setProductColor(entity.getName());
                        mData.get(holder.getLayoutPosition() - 1).setProductColorId(entity.getId());
                    }
                });

                //设置activity的背景透明度
                ((ChargeBackActivity) mContext).setBackgroundDim(0.7f);
                //当pop关闭的时候,恢复背景透明度
                colorSearchPopup.setOnDismissListener(() -> ((ChargeBackActivity) mContext).setBackgroundDim(1.0f));

                //靠右显示
                colorSearchPopup.showAtLocation(anchorView, Gravity.END, 0, 0);
            }
        });

        //如果是单件商品的时候
        if (mData.get(holder.getLayoutPosition() - 1).getStorageType() == 0) {
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
            if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                if (mData.get(holder.getLayoutPosition() - 1).getItemList().size() > 0) {
                    value.setText(String.valueOf(mData.get(holder.getLayoutPosition() - 1).getItemList().get(0).getValue()));
                    total.setText(String.valueOf(mData.get(holder.getLayoutPosition() - 1).getItemList().get(0).getTotal()));
                }
            }
            // After each edit the entered value becomes item 0's value and label number, and both
            // the house count and the label count; e.g. typing 8 sets house 8, label 8 and
            // settlement 8 (unless skipped below), then amount is 8 times price.
            RowWatchers.replace(value, new DecimalInputWatcher(2) {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text is handled in the else branch, which stores "0" instead of
                    // leaving the old value.
                    if (value.getText().toString().length() > 0) {
                        List<RefundProductList.ItemListBean> itemListBeans = new ArrayList<>();
                        if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                            itemListBeans = mData.get(holder.getLayoutPosition() - 1).getItemList();
                        } else {
                            mData.get(holder.getLayoutPosition() - 1).setItemList(itemListBeans);
                        }

                        if (itemListBeans.size() > 0) {
                            itemListBeans.get(0).setValue(value.getText().toString());
                            itemListBeans.get(0).setLabelNumber(value.getText().toString());
                        } else {
                            RefundProductList.ItemListBean itemListBean = new RefundProductList.ItemListBean();
                            itemListBean.setValue(value.getText().toString());
                            itemListBean.setLabelNumber(value.getText().toString());
                            itemListBeans.add(itemListBean);
                        }
                        mData.get(holder.getLayoutPosition() - 1).setHouseNum(itemListBeans.get(0).getValue());
                        mData.get(holder.getLayoutPosition() - 1).setLabelNum(itemListBeans.get(0).getValue());
                        // When a unit change has just cleared canUpdateSettleNum, this pass keeps
                        // the converted settlement count and only sets the flag back, so the next
                        // edit overwrites it again.
                        if (mData.get(holder.getLayoutPosition() - 1).isCanUpdateSettleNum()) {
                            mData.get(holder.getLayoutPosition() - 1).setSettlementNum(itemListBeans.get(0).getLabelNumber());
                        } else {
                            mData.get(holder.getLayoutPosition() - 1).setCanUpdateSettleNum(true);
                        }
                        houseNum.setText(mData.get(holder.getLayoutPosition() - 1).getHouseNum());
                        labelNum.setText(mData.get(holder.getLayoutPosition() - 1).getLabelNum());
                        settlementNum.setText(mData.get(holder.getLayoutPosition() - 1).getSettlementNum());
                        amount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
                        // The host listens for the "update_documentary_num" tag to recount its
                        // quantities; the posted object is an empty string, and only the tag
                        // carries meaning.
                        EventBus.getDefault().post("", "update_documentary_num");
                    } else {
                        // Clearing the field stores value "0" and label number "0" on the
                        // entry.
                        List<RefundProductList.ItemListBean> itemListBeans = new ArrayList<>();
                        if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                            itemListBeans = mData.get(holder.getLayoutPosition() - 1).getItemList();
                        } else {
                            mData.get(holder.getLayoutPosition() - 1).setItemList(itemListBeans);
                        }

                        if (itemListBeans.size() > 0) {
                            itemListBeans.get(0).setValue("0");
                            itemListBeans.get(0).setLabelNumber("0");
                        } else {
                            RefundProductList.ItemListBean itemListBean = new RefundProductList.ItemListBean();
                            itemListBean.setValue("0");
                            itemListBean.setLabelNumber("0");
                            itemListBeans.add(itemListBean);
                        }
                        mData.get(holder.getLayoutPosition() - 1).setHouseNum(itemListBeans.get(0).getValue());
                        mData.get(holder.getLayoutPosition() - 1).setLabelNum(itemListBeans.get(0).getValue());
                        if (mData.get(holder.getLayoutPosition() - 1).isCanUpdateSettleNum()) {
                            mData.get(holder.getLayoutPosition() - 1).setSettlementNum(itemListBeans.get(0).getLabelNumber());
                            mData.get(holder.getLayoutPosition() - 1).setSettlementNumBefore(itemListBeans.get(0).getLabelNumber());
                        } else {
                            mData.get(holder.getLayoutPosition() - 1).setCanUpdateSettleNum(true);
                        }
                        houseNum.setText(mData.get(holder.getLayoutPosition() - 1).getHouseNum());
                        labelNum.setText(mData.get(holder.getLayoutPosition() - 1).getLabelNum());
                        settlementNum.setText(mData.get(holder.getLayoutPosition() - 1).getSettlementNum());
                        amount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
                        EventBus.getDefault().post("", "update_documentary_num");
                    }
                }
            });
            // Stores the piece count as an integer on item 0 and posts "update_documentary_total";
            // when the field is empty the model keeps its previous total and nothing is posted.
            RowWatchers.replace(total, new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (total.getText().toString().length() > 0) {
                        List<RefundProductList.ItemListBean> itemListBeans = new ArrayList<>();
                        if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                            itemListBeans = mData.get(holder.getLayoutPosition() - 1).getItemList();
                        } else {
                            mData.get(holder.getLayoutPosition() - 1).setItemList(itemListBeans);
                        }
                        if (itemListBeans.size() > 0) {
                            itemListBeans.get(0).setTotal(Integer.parseInt(total.getText().toString()));
                        } else {
                            RefundProductList.ItemListBean itemListBean = new RefundProductList.ItemListBean();
                            itemListBean.setTotal(Integer.parseInt(total.getText().toString()));
                            itemListBeans.add(itemListBean);
                        }
                        EventBus.getDefault().post("", "update_documentary_total");
                    }
                }
            });
        } else if (mData.get(holder.getLayoutPosition() - 1).getStorageType() == 1) {//多件商品
            view2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            //添加细码数据
            iv.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                mData.get(holder.getLayoutPosition() - 1).setCanUpdate(true);
                intent.putExtra("index", holder.getLayoutPosition() - 1);
                intent.putExtra("size", 10);
                ((ChargeBackActivity) mContext).startActivityForResult(intent, 1);
            });
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            RefundItemAdapter refundItemAdapter = new RefundItemAdapter(R.layout.order_item_item, mData.get(holder.getLayoutPosition() - 1).getItemList());
            refundItemAdapter.bindToRecyclerView(recyclerView);
            // Sums the entries on every bind: values as a double and label numbers through
            // NumberUtils.add; e.g. values 10 and 20 with label numbers 11 and 22 give totalValue
            // 30.0 and labelNumber "33".
            double totalValue = 0;
            String labelNumber = "0";
            if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                    totalValue = NumberUtils.addAsDouble(String.valueOf(totalValue), mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getValue());
                    labelNumber = NumberUtils.add(labelNumber, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                }
            }

            // A null item list shows a count of zero instead of failing.
            if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                num.setText(String.format(Locale.getDefault(), "(总条数:%d)", mData.get(holder.getLayoutPosition() - 1).getItemList().size()));
            } else {
                num.setText("(总条数:0)");
            }

            //如果可以修改的话
            if (mData.get(holder.getLayoutPosition() - 1).isCanUpdate()) {
                mData.get(holder.getLayoutPosition() - 1).setHouseNum(String.valueOf(totalValue));
            }
            // The label count is set from the summed values, not the summed label numbers; the
            // settlement count takes the label-number sum unless canUpdateSettleNum was cleared by
            // a unit change.
            mData.get(holder.getLayoutPosition() - 1).setLabelNum(String.valueOf(totalValue));
            if (mData.get(holder.getLayoutPosition() - 1).isCanUpdateSettleNum()) {
                mData.get(holder.getLayoutPosition() - 1).setSettlementNum(labelNumber);
            } else {
                mData.get(holder.getLayoutPosition() - 1).setCanUpdateSettleNum(true);
            }
            houseNum.setText(mData.get(holder.getLayoutPosition() - 1).getHouseNum());
            labelNum.setText(NumberUtils.format(1, mData.get(holder.getLayoutPosition() - 1).getLabelNum()));
            settlementNum.setText(NumberUtils.format(1, mData.get(holder.getLayoutPosition() - 1).getSettlementNum()));
            // Both events are posted on every bind of a multi-piece row, so any rebind makes the
            // host recount.
            EventBus.getDefault().post("", "update_documentary_num");
            EventBus.getDefault().post("", "update_documentary_total");

            // Tapping one entry reopens AddCodeActivity with request code 2 to edit it (size 1),
            // passing its grid position, value and pin number; canUpdate is set so the house count
            // is recomputed afterwards.
            refundItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                //点击添加细码
                mData.get(holder.getLayoutPosition() - 1).setCanUpdate(true);
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", holder.getLayoutPosition() - 1);
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(holder.getLayoutPosition() - 1).getItemList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(holder.getLayoutPosition() - 1).getItemList().get(position).getPinNumber());
                ((ChargeBackActivity) mContext).startActivityForResult(intent, 2);
            });

            // Opens the quantity adjust popup over the live item list; without entries it only
            // shows a toast.
            labelNum.setOnClickListener(v -> {
                if (mData.get(holder.getLayoutPosition() - 1).getItemList() != null) {
                    //做一个备份
                    if (mData.get(holder.getLayoutPosition() - 1).getBackUpList() == null) {
                        List<RefundProductList.ItemListBean> itemListBeans = new ArrayList<>();
                        for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                            RefundProductList.ItemListBean itemListBean = new RefundProductList.ItemListBean();
                            itemListBean.setValue(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getValue());
                            itemListBean.setTotal(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getTotal());
                            itemListBean.setLabelNumber(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                            itemListBeans.add(itemListBean);
                        }
                        mData.get(holder.getLayoutPosition() - 1).setBackUpList(itemListBeans);
                    }
                    // Clearing canUpdate keeps the current house count when the rebind after
                    // confirming would otherwise replace it with the summed values.
                    mData.get(holder.getLayoutPosition() - 1).setCanUpdate(false);
                    AdjustQuantityPopup adjustQuantityPopup = new AdjustQuantityPopup(mContext, mData.get(holder.getLayoutPosition() - 1).getItemList(), mData.get(holder.getLayoutPosition() - 1).getBackUpList());
                    adjustQuantityPopup.showAtGravity(anchorView, Gravity.END);
                    //设置activity的背景透明度
                    ((BaseActivity) mContext).setBackgroundDim(0.7f);
                    //当pop关闭的时候,恢复背景透明度
                    adjustQuantityPopup.setOnDismissListener(() -> ((BaseActivity) mContext).setBackgroundDim(1.0f));

                    // Confirming hides the add icon and rebinds the whole list so the sums and
                    // counts reflect the adjusted entries.
                    adjustQuantityPopup.setOnConfirmListener(() -> {
                        //点击确定之后隐藏添加图标
                        iv.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    });
                } else {
                    Toasts.showShortToast(mContext, "请输入细码信息");
                }

            });
        }

        //批次号
        RowWatchers.replace(batchNumber, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (batchNumber.getText().toString().length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setBatchNumber(editable.toString());
                }
            }
        });

        // The field stays unfocusable until tapped, so the keyboard and suggestions only appear
        // once a warehouse has been chosen.
        ShelvesAdapter shelvesAdapter = new ShelvesAdapter();
        shelves.setAdapter(shelvesAdapter);
        shelves.setFocusable(false);

        //货架
        shelves.setOnClickListener(v -> {
            // A house id of 0 means no inbound warehouse is selected; the tap then shows a toast
            // and keeps the field unfocusable.
            if (((ChargeBackActivity) mContext).getHouseId() == 0) {
                Toasts.showShortToast(mContext, "请先选择入库仓");
                shelves.setFocusable(false);
            } else {
                shelves.setFocusable(true);
                shelves.setFocusableInTouchMode(true);
                shelves.requestFocus();
            }
        });
        //货架
        RowWatchers.replace(shelves, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (shelves.isPerformingCompletion()) return;
                mData.get(holder.getLayoutPosition() - 1).setShelvesId(0);
                mData.get(holder.getLayoutPosition() - 1).setShelves(editable.toString());
                loadShelves(shelves.getText().toString(), shelves);
            }
        });

        // Inside this lambda the local view named shelves hides the field, so this.shelves is the
        // shared suggestion list; the clicked position indexes that list to get the name and id.
        shelves.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(holder.getLayoutPosition() - 1).setShelves(this.shelves.get(position).getShelvesName());
            mData.get(holder.getLayoutPosition() - 1).setShelvesId(this.shelves.get(position).getShelvesId());
        });

        //单价
        RowWatchers.replace(unitPrice, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setPrice(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setPrice("0");
                }
                amount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
            }
        });
        //屋存数
        RowWatchers.replace(houseNum, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setHouseNum(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setHouseNum("0");
                }
            }
        });
        //标签数
        RowWatchers.replace(labelNum, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setLabelNum(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setLabelNum("0");
                }
            }
        });
        //结算数
        RowWatchers.replace(settlementNum, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every settlement change, whether typed, set by bind or set by the dialogs,
                // recomputes amount, which in turn fires the amount watcher and "update_total".
                mData.get(holder.getLayoutPosition() - 1).setSettlementNum(TextUtils.isEmpty(s) ? "0" : s.toString());
                amount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition() - 1).getSettlementNum(), mData.get(holder.getLayoutPosition() - 1).getPrice(), 1));
            }
        });

        //点击修改结算数
        settlementNum.setOnClickListener(v -> {
            if (NumberUtils.toDouble(settlementNum.getText().toString()) > 0) {
                SettlementDialog dialog = new SettlementDialog(mContext, mData.get(holder.getLayoutPosition() - 1).getItemList(), mData.get(holder.getLayoutPosition() - 1).getUnitBefore());
                dialog.setQuantity(settlementNum.getText().toString());
                // Confirming sums the label numbers of all entries and shows that sum, which the
                // settlement watcher then stores and prices.
                dialog.setOnComfirmClickListener(() -> {
                    String labelTotal = "0";
                    for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                        labelTotal = NumberUtils.add(labelTotal, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                    }
                    settlementNum.setText(labelTotal);
                });
                dialog.show();
                // The offered target units depend on the current unit and rate type: from 码 or 米
                // the other length unit for rate type 0, otherwise 公斤; from 公斤 it is 米 for rate
                // type 1, 码 for rate type 2, and nothing for any other type.
                dialog.setOnChangeClickListener(() -> {
                    List<OptionItem> items = new ArrayList<>();
                    switch (mData.get(holder.getLayoutPosition() - 1).getUnitBefore()) {
                        case "码":
                            if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 0) {
                                items.add(new OptionItem("米"));
                            } else {
                                items.add(new OptionItem("公斤"));
                            }
                            break;
                        case "米":
                            if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 0) {
                                items.add(new OptionItem("码"));
                            } else {
                                items.add(new OptionItem("公斤"));
                            }
                            break;
                        case "公斤":
                            if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 1) {
                                items.add(new OptionItem("米"));
                            } else if (mData.get(holder.getLayoutPosition() - 1).getRateType() == 2) {
                                items.add(new OptionItem("码"));
                            }
                            break;
                    }
                    ChoiceListDialog choiceListDialog = new ChoiceListDialog(mContext, items);
                    choiceListDialog.showList();
                    // The chosen unit becomes the new current unit, and canUpdateSettleNum is
                    // cleared so the next recompute keeps the converted total instead of resetting
                    // it.
                    choiceListDialog.setOnChoiceListSelectListener(option -> {
                        mData.get(holder.getLayoutPosition() - 1).setUnitBefore(option.getText());
                        mData.get(holder.getLayoutPosition() - 1).setCanUpdateSettleNum(false);
                        String finalValue = "";
                        // Each entry's label number is rewritten in place and summed into the new
                        // settlement count; for rate type 0, choosing 米 multiplies by 0.9144 and
                        // anything else by 1.0936, e.g. a label number of 10 becomes 9.144 before
                        // the scale-1 step of multiplyScaled.
                        switch (mData.get(holder.getLayoutPosition() - 1).getRateType()) {
                            case 0:
                                if (option.getText().equals("米")) {
                                    for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).setLabelNumber(NumberUtils.multiplyScaled(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber(), "0.9144", 1));
                                        finalValue = NumberUtils.add(finalValue, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                                    }
                                    settlementNum.setText(finalValue);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(finalValue);
                                } else {
                                    for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).setLabelNumber(NumberUtils.multiplyScaled(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber(), "1.0936", 1));
                                        finalValue = NumberUtils.add(finalValue, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                                    }
                                    settlementNum.setText(finalValue);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(finalValue);
                                }
                                break;
                            // For rate types 1 and 2, choosing 公斤 divides each label number by the
                            // entry's rate value, and any other choice multiplies by it, e.g. 20
                            // with rate value 4 gives 5 for 公斤 and 80 otherwise.
                            case 1:
                            case 2:
                                if (option.getText().equals("公斤")) {
                                    for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).setLabelNumber(NumberUtils.divide(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber(), mData.get(holder.getLayoutPosition() - 1).getRateValue(), 1));
                                        finalValue = NumberUtils.add(finalValue, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                                    }
                                    settlementNum.setText(finalValue);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(finalValue);
                                } else {
                                    for (int i = 0; i < mData.get(holder.getLayoutPosition() - 1).getItemList().size(); i++) {
                                        mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).setLabelNumber(NumberUtils.multiplyScaled(mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber(), mData.get(holder.getLayoutPosition() - 1).getRateValue(), 1));
                                        finalValue = NumberUtils.add(finalValue, mData.get(holder.getLayoutPosition() - 1).getItemList().get(i).getLabelNumber());
                                    }
                                    settlementNum.setText(finalValue);
                                    mData.get(holder.getLayoutPosition() - 1).setSettlementNum(finalValue);
                                }
                                break;
                        }
                    });
                });
                // The dialog's manually entered quantity is passed straight to the settlement
                // view, whose watcher stores it and recomputes the amount.
                dialog.setOnModifyClickListener(settlementNum::setText);
            }
        });
        //结算额

        RowWatchers.replace(amount, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mData.get(holder.getLayoutPosition() - 1).setRefundAmount(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition() - 1).setRefundAmount("0");
                }
                EventBus.getDefault().post("", "update_total");
            }
        });

    }


    /**
     * 请求货架
     */
    private void loadShelves(String searchName, AutoCompleteTextView shelves) {
        if (((ChargeBackActivity) mContext).getHouseId() == 0) return;
        // Clears stale suggestions and refreshes the dropdown right away, so old names are not
        // shown while the request is in flight.
        if (this.shelves.size() > 0) {
            this.shelves.clear();
            ((ShelvesAdapter) shelves.getAdapter()).notifyDataSetChanged();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", ((ChargeBackActivity) mContext).getHouseId());
        params.put("searchName", searchName);
        // houseId and searchName are passed through SignedParamsBuilder before the request; the
        // call runs on an IO thread and its result is delivered on the main thread so the adapter
        // can be updated.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(mContext, params);
        new ApiService().searchShelves(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShelvesEntity>>>(mContext) {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<ShelvesEntity>> response) {
                        super.onNext(response);
                        if (RefundProductAdapter.this.shelves.size() > 0) {
                            RefundProductAdapter.this.shelves.clear();
                        }
                        RefundProductAdapter.this.shelves.addAll(response.getData());
                        ((ShelvesAdapter) shelves.getAdapter()).notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 货架适配器
     */

    private class ShelvesAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return shelves.size();
        }

        @Override
        public Object getItem(int position) {
            return shelves.get(position).getShelvesName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convert views through a tag holder, so each recycled platform single-line row
         * only has its label text replaced.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShelfHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ShelfHolder();
                holder.label = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ShelfHolder) convertView.getTag();
            }
            holder.label.setText(shelves.get(position).getShelvesName());
            return convertView;
        }

        /**
         * A new filter is returned on each call; it does not narrow anything, because matching is
         * done by the server search.
         */
        @Override
        public Filter getFilter() {
            return new ShelvesFilter();
        }

        class ShelfHolder {
            public TextView label;
        }

        private class ShelvesFilter extends Filter {

            /**
             * Ignores the constraint and reports the whole current list as the match.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new Filter.FilterResults();
                results.values = shelves;
                results.count = shelves.size();
                return results;
            }

            /**
             * Left empty, so the dropdown is refreshed only by the notifyDataSetChanged calls in
             * loadShelves.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }

        }
    }

    /**
     * Implemented by the host to act on a product_delete tap; it receives the mData index, one
     * less than the row's layout position.
     */
    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }
}
