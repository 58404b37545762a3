/*
 * Binds each row of a direct warehouse-entry list, with product, colour, unit, batch, shelf, price
 * and quantity fields, and keeps every edit in the row entity found at the holder's current layout
 * position. A row with storageType 0 keeps its length and piece count in the first ItemListBean. A
 * row with storageType 1 shows its editList and itemList as two eight-column code grids and sums
 * them into the buy, warehouse and settlement quantities. Quantity and amount edits post
 * "update_total" on the default EventBus so a subscriber can recompute totals. Shelf searches fill
 * one shelves list held by the adapter, which every row's suggestion adapter reads. The hosting
 * fragment supplies the warehouse id and starts AddCodeActivity.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BaseResponse;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.Entity.ProcessDibuEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.fragment.DirectStorageFragment;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ColorPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ProductAdjustPopup;
import com.project.buxiaosheng.observer.BaseObserver;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.request.SignedParamsBuilder;
import com.project.buxiaosheng.model.order.OrderApi;
import com.project.buxiaosheng.model.warehouse.ApiService;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Row adapter built on BaseQuickAdapter, whose mData list and mContext this code reads and mutates
 * directly. The context must be a DirectStorageActivity, because the unit picker casts mContext to
 * that type.
 */
public class DirectStorageAdapter extends BaseQuickAdapter<DirectStorageProductEntity, BaseViewHolder> {

    /**
     * View used as the anchor for the colour and adjust popups; it is also handed to each
     * ProcessAdapter.
     */
    private View anchorView;
    /**
     * Optional callback for taps on the product name; it is null-checked before each call, so it
     * may stay unset.
     */
    private PositionClickListener positionListener;
    /**
     * Optional callback for the add-code button of code rows; null-checked before use.
     */
    private AddClickListener addListener;
    private ProcessChangeListener processListener;
    /**
     * Source of getHouseId, which gates and scopes shelf search, and the component that starts
     * AddCodeActivity with request code 2.
     */
    private DirectStorageFragment fragment;
    /**
     * Search results shared by all rows. The latest searchShelves response replaces the contents,
     * so every row's dropdown shows the most recent results, whichever row typed.
     */
    private List<ShelvesEntity> shelves = new ArrayList<>();
    /**
     * Any value other than 0 shows the production-cloth section.
     */
    private int mode;//0 不开启生产布  1 开启生产布

    /**
     * The data list may be null as far as this signature allows; BaseQuickAdapter owns it as mData
     * from here on.
     */
    public DirectStorageAdapter(int layoutResId, @Nullable List<DirectStorageProductEntity> data, View anchorView, int mode, DirectStorageFragment fragment) {
        super(layoutResId, data);
        this.anchorView = anchorView;
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * 设置生产布条目回调
     */
    public void setProcessListener(ProcessChangeListener processListener) {
        // Only called from rows bound while mode is not 0, because the production section is built
        // only then.
        this.processListener = processListener;
    }

    public void setAddListener(AddClickListener addListener) {
        this.addListener = addListener;
    }

    public void setPositionListener(PositionClickListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Runs on every bind and sets fresh listeners each time, each text watcher in place of the
     * previous bind's. Values are written back to the row entity so a recycled view shows this
     * row's own state.
     */
    @Override
    protected void convert(BaseViewHolder holder, DirectStorageProductEntity item) {

        // Views are looked up on each bind; listeners set below capture them together with the
        // holder, not the position.
        TextView product = holder.getView(R.id.product);//产品名字
        TextView color = holder.getView(R.id.color);//产品颜色
        TextView dengji = holder.getView(R.id.segment);//单位名称
        TextView segmentNum = holder.getView(R.id.segmentNum);//当前产品颜色的条码数  （条数:12，总数量:64）
        ImageView add = holder.getView(R.id.add);//添加条码
        RecyclerView codeRecycler = holder.getView(R.id.codeRecycler);//条码recyclerview
        TextView jiesuanIndex = holder.getView(R.id.settlementUnit);//结算单位
        EditText batchNumber = holder.getView(R.id.batchNumber);//批次号
        AutoCompleteTextView shelves = holder.getView(R.id.shelves);//货架号
        EditText price = holder.getView(R.id.price);//单价
        price.setText(item.getPrice());
        TextView buyNum = holder.getView(R.id.buyNum);//采购数量
        TextView houseNum = holder.getView(R.id.houseNum);//入库数量
        EditText settlement = holder.getView(R.id.settlement);//结算数量

        TextView receivableAmount = holder.getView(R.id.receivableAmount);//应收金额
        ImageView direction = holder.getView(R.id.direction);//展开箭头
        View arrowLayout = holder.getView(R.id.arrowLayout);//箭头布局
        LinearLayout extendLayout = holder.getView(R.id.extendLayout);//扩展信息布局
        LinearLayout segmentLayout = holder.getView(R.id.segmentLayout);//条码布局
        LinearLayout centerlayout2 = holder.getView(R.id.centerLayout2);//非条码布局

        EditText length = holder.getView(R.id.length);//长
        EditText num = holder.getView(R.id.num);//件数
        LinearLayout processLayout = holder.getView(R.id.processLayout);//生产布
        RecyclerView processRecycler = holder.getView(R.id.processRecycler);//生产布recyclerview
        ImageView addprocess = holder.getView(R.id.addprocess);//添加生产布
        RecyclerView purchaseRecycler = holder.getView(R.id.purchaseRecycler);//采购recyclerview
        TextView purchaseInfo = holder.getView(R.id.purchaseInfo);//采购汇总数据
        TextView tiptext = holder.getView(R.id.tiptext);//“扩展信息”文字
        LinearLayout extendLayout2 = holder.getView(R.id.extendLayout2);//添加生产布与生产布recyclerview外层布局


        // A fresh LinearLayoutManager is set on each bind, even when the production section stays
        // hidden.
        processRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        View delete = holder.getView(R.id.delete);
        // Row 0 can never be deleted, so the list always keeps at least one row. The size check
        // ignores a stale position, and notifyDataSetChanged rebinds all rows because every later
        // position shifts.
        delete.setOnClickListener(view -> {
            if (holder.getLayoutPosition() == 0) {
                Toasts.showShortToast(mContext, "最少需要保留一条");
            } else {
                if (holder.getLayoutPosition() < mData.size()) {
                    mData.remove(holder.getLayoutPosition());
                    notifyDataSetChanged();
                }
            }
        });


        // Stops the inner list from scrolling on its own inside the outer list.
        processRecycler.setNestedScrollingEnabled(false);
        if (mode == 0) {
            processLayout.setVisibility(View.GONE);
        } else {
            processLayout.setVisibility(View.VISIBLE);
            // The cloth list is created lazily and stored on the entity. ProcessAdapter and the
            // add button then share one list instance, so appending to it and notifying shows the
            // new row.
            if (mData.get(holder.getLayoutPosition()).getCloths() == null) {
                mData.get(holder.getLayoutPosition()).setCloths(new ArrayList<>());
            }
            // A new ProcessAdapter is bound on each bind and replaces the one left on the recycled
            // RecyclerView.
            ProcessAdapter processAdapter = new ProcessAdapter(R.layout.item_process_1, mData.get(holder.getLayoutPosition()).getCloths(), anchorView);
            processAdapter.bindToRecyclerView(processRecycler);
            // Turns an inner-list position into a pair of outer row position and inner position
            // before handing it to processListener.
            processAdapter.setListener(new ProcessAdapter.OnItemActionListener() {
                @Override
                public void onProductClick(int position) {
                    if (processListener != null) {
                        processListener.onProductClick(holder.getLayoutPosition(), position);
                    }
                }

                @Override
                public void onColorClick(int position) {
                    if (processListener != null) {
                        processListener.onColorClick(holder.getLayoutPosition(), position);
                    }
                }
            });

            // Appends a blank ProcessDibuEntity and refreshes only the inner list, leaving the
            // outer row as it is.
            addprocess.setOnClickListener(v -> {//添加生产布
                mData.get(holder.getLayoutPosition()).getCloths().add(new ProcessDibuEntity());
                processAdapter.notifyDataSetChanged();
            });
        }

        product.setText(item.getProduct());
        color.setText(item.getProductColor());
        dengji.setText(item.getUnitName());
        jiesuanIndex.setText(item.getUnit());
        batchNumber.setText(item.getBatchNumber());
        shelves.setText(item.getShelves());
        // A new suggestion adapter per bind, though all of them read the same shared shelves list.
        shelves.setAdapter(new ShelfSuggestAdapter());

        jiesuanIndex.setOnClickListener(v -> {
            // Units come from the hosting DirectStorageActivity; the cast fails if the adapter was
            // built with any other context.
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(mContext, ((DirectStorageActivity) mContext).getUnits());
            choiceListDialog.setOnChoiceListSelectListener(choice -> {
                // A null choice shows a prompt and leaves the stored unit and its id unchanged.
                if (choice != null) {
                    mData.get(holder.getLayoutPosition()).setUnit(choice.getText());
                    mData.get(holder.getLayoutPosition()).setUnitId(choice.getValue());
                    jiesuanIndex.setText(choice.getText());
                } else {
                    Toasts.showShortToast(mContext, "请选择结算单位");
                }
            });
            choiceListDialog.showList();
        });


        // A row without codes gets empty itemList and backupList. Because backupList is set here
        // as well, the snapshot taken on a houseNum tap only happens when itemList came from
        // elsewhere with no backup.
        if (mData.get(holder.getLayoutPosition()).getItemList() == null) {
            List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
            List<DirectStorageProductEntity.ItemListBean> backupList = new ArrayList<>();
            mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
            mData.get(holder.getLayoutPosition()).setBackupList(backupList);
        }

        // The expanded flag lives on the entity, so a recycled view shows this row's own open or
        // closed state.
        if (mData.get(holder.getLayoutPosition()).isExpend()) {
            extendLayout.setVisibility(View.VISIBLE);
            direction.setImageResource(R.drawable.top);
        } else {
            extendLayout.setVisibility(View.GONE);
            direction.setImageResource(R.drawable.bottom);
        }
        // storageType 0 shows the length and count block, 1 shows the code grids, and any other
        // value hides both. The second extend layout follows the expanded flag only for code rows.
        if (mData.get(holder.getLayoutPosition()).getStorageType() == 0) {
            centerlayout2.setVisibility(View.VISIBLE);
            segmentLayout.setVisibility(View.GONE);
        } else if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
            segmentLayout.setVisibility(View.VISIBLE);
            if (mData.get(holder.getLayoutPosition()).isExpend()) {
                extendLayout2.setVisibility(View.VISIBLE);
            } else {
                extendLayout2.setVisibility(View.GONE);
            }
            centerlayout2.setVisibility(View.GONE);
        } else {
            segmentLayout.setVisibility(View.GONE);
            centerlayout2.setVisibility(View.GONE);
        }

        // Flips the flag and updates the views in place instead of rebinding; the extra layout
        // only toggles for code rows.
        arrowLayout.setOnClickListener(v -> {
            mData.get(holder.getLayoutPosition()).setExpend(!mData.get(holder.getLayoutPosition()).isExpend());
            if (mData.get(holder.getLayoutPosition()).isExpend()) {
                extendLayout.setVisibility(View.VISIBLE);
                direction.setImageResource(R.drawable.top);
                tiptext.setText("隐藏信息");
                if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
                    extendLayout2.setVisibility(View.VISIBLE);
                }
            } else {
                extendLayout.setVisibility(View.GONE);
                direction.setImageResource(R.drawable.bottom);
                tiptext.setText("扩展信息");
                if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {
                    extendLayout2.setVisibility(View.GONE);
                }
            }
        });


        // Reports the row position so the host can open its product picker for this row.
        product.setOnClickListener(v -> {//产品选选择
            if (positionListener != null) {
                positionListener.onPositionClick(holder.getLayoutPosition());
            }
        });


        color.setOnClickListener(v -> {//颜色选择
            // A productId of 0 means no product has been chosen yet, so the colour list cannot be
            // loaded.
            if (item.getProductId() == 0) {
                Toasts.showShortToast(mContext, "请先选择产品");
                return;
            }
            ColorPopup colorPopup = new ColorPopup(mContext, (int) item.getProductId());
            colorPopup.setOnColorPickListener(color1 -> {
                if (color1 != null) {
                    color.setText(color1.getName());
                    mData.get(holder.getLayoutPosition()).setProductColor(color1.getName());
                    mData.get(holder.getLayoutPosition()).setProductColorId(color1.getId());
                    // Once a colour is picked, the shelf for this product and colour is fetched.
                    // Writing the result into the shelf field runs its watcher, which clears the
                    // shelf id when the text differs and starts a search.
                    loadShelfNumber(item.getProductId(), mData.get(holder.getLayoutPosition()).getProductColorId(), shelves);
                }
            });
            colorPopup.showAtLocation(anchorView, Gravity.END, 0, 0);
        });


        // Non-code rows keep the length in value and the piece count in total of itemList element
        // 0.
        if (mData.get(holder.getLayoutPosition()).getStorageType() == 0) {//非条码

            if (item.getItemList() != null) {

                if (item.getItemList().size() > 0) {
                    // Fills the fields from element 0 or clears them, so a recycled view never
                    // shows another row's numbers.
                    length.setText(String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue()));
                    num.setText(String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().get(0).getTotal()));
                } else {
                    length.setText("");
                    num.setText("");
                }
            }

            // The length watcher turns settlement sync back on, even after a manual settlement
            // entry. It then writes the text into element 0 and creates the list or element if
            // missing, storing "0" when the field is empty. Example: typing 12.5 stores "12.5" and
            // copies it to buy and warehouse quantity. Because sync is on, it also becomes the
            // settlement, and the receivable is price times that settlement.
            RowWatchers.replace(length, new DecimalInputWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    mData.get(holder.getLayoutPosition()).setCanModifySettle(true);
                    if (s.length() > 0) {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setValue(s.toString());
                                itemListBeans.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setValue(s.toString());
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setValue(s.toString());
                            itemListBeans.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                        }
                    } else {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setValue("0");
                                itemListBeans.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setValue("0");
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setValue("0");
                            itemListBeans.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                        }
                    }
                    mData.get(holder.getLayoutPosition()).setBuyNum(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue());
                    mData.get(holder.getLayoutPosition()).setHouseNum(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue());
                    buyNum.setText(NumberUtils.format(1, mData.get(holder.getLayoutPosition()).getBuyNum()));
                    houseNum.setText(NumberUtils.format(1, mData.get(holder.getLayoutPosition()).getHouseNum()));

                    // This check always passes here, because this same watcher set the flag to
                    // true a few steps earlier.
                    if (mData.get(holder.getLayoutPosition()).isCanModifySettle()) {
                        mData.get(holder.getLayoutPosition()).setSettlementNum(mData.get(holder.getLayoutPosition()).getItemList().get(0).getValue());
                        settlement.setText(NumberUtils.format(1, mData.get(holder.getLayoutPosition()).getSettlementNum()));
                    }
                    // Notifies the total listener before the row's receivable is recomputed.
                    // Setting the receivable text afterwards runs its own watcher, which posts
                    // again.
                    EventBus.getDefault().post("", "update_total");
                    mData.get(holder.getLayoutPosition()).setReceivableAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getPrice(), mData.get(holder.getLayoutPosition()).getSettlementNum(), 1));
                    receivableAmount.setText(mData.get(holder.getLayoutPosition()).getReceivableAmount());

                }
            });

            // The count watcher stores an integer total in element 0, or 0 when empty. Unlike
            // length, it leaves buy, warehouse, settlement and receivable untouched and only posts
            // update_total.
            RowWatchers.replace(num, new DecimalInputWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setTotal(Integer.parseInt(s.toString()));
                                itemListBeans.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setTotal(Integer.parseInt(s.toString()));
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setTotal(Integer.parseInt(s.toString()));
                            itemListBeans.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                        }
                    } else {
                        if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                            if (mData.get(holder.getLayoutPosition()).getItemList().size() == 0) {
                                List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                                DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                                itemListBean.setTotal(0);
                                itemListBeans.add(itemListBean);
                                mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                            } else {
                                mData.get(holder.getLayoutPosition()).getItemList().get(0).setTotal(0);
                            }
                        } else {
                            List<DirectStorageProductEntity.ItemListBean> itemListBeans = new ArrayList<>();
                            DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                            itemListBean.setTotal(0);
                            itemListBeans.add(itemListBean);
                            mData.get(holder.getLayoutPosition()).setItemList(itemListBeans);
                        }
                    }
                    EventBus.getDefault().post("", "update_total");
                }
            });
        } else if (mData.get(holder.getLayoutPosition()).getStorageType() == 1) {//条码

            // hideAdd becomes true after the adjust popup is confirmed, so a row whose quantities
            // were adjusted no longer offers the add button.
            if (mData.get(holder.getLayoutPosition()).isHideAdd()) {
                add.setVisibility(View.GONE);
            } else {
                add.setVisibility(View.VISIBLE);
            }
            add.setOnClickListener(v -> {
                if (addListener != null) {
                    addListener.onAddClick(holder.getLayoutPosition());
                }
            });

            // Both grids use eight columns.
            codeRecycler.setLayoutManager(new GridLayoutManager(mContext, 8));
            purchaseRecycler.setLayoutManager(new GridLayoutManager(mContext, 8));

            // Each grid gets a new adapter over the entity's own lists, so edits made through the
            // adapters land in the row data.
            DirectStorageItemAdapter editListAdapter = new DirectStorageItemAdapter(R.layout.item_num, mData.get(holder.getLayoutPosition()).getEditList());
            DirectStorageItemAdapter itemListAdapter = new DirectStorageItemAdapter(R.layout.item_num, mData.get(holder.getLayoutPosition()).getItemList());
            itemListAdapter.bindToRecyclerView(purchaseRecycler);
            // The long press removes the same index from editList and itemList, which requires the
            // two lists to line up by position. notifyItemChanged then rebinds this row, so the
            // totals and count lines are recomputed.
            itemListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setTitle("是否删除此条细码？");
                confirmDialog.setOnCancelListener(() -> {
                    confirmDialog.dismiss();
                });
                confirmDialog.setOnConfirmListener(() -> {
                    String value = mData.get(holder.getLayoutPosition()).getEditList().get(position).getValue();
                    mData.get(holder.getLayoutPosition()).getEditList().remove(position);
                    mData.get(holder.getLayoutPosition()).getItemList().remove(position);
                    editListAdapter.notifyDataSetChanged();
                    itemListAdapter.notifyDataSetChanged();
                    notifyItemChanged(holder.getLayoutPosition());
                    Toasts.showShortToast(mContext, "已删除细码：" + value);
                });
                confirmDialog.show();
                return true;
            });
            editListAdapter.bindToRecyclerView(codeRecycler);
            // Tapping a purchase code opens AddCodeActivity through the fragment with request code
            // 2. The extras carry the row index, the code's position, its value and its pin
            // number, so the result can be matched to this row and code.
            itemListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(mContext, AddCodeActivity.class);
                intent.putExtra("index", holder.getLayoutPosition());
                intent.putExtra("size", 1);
                intent.putExtra("position", position);
                intent.putExtra("num", mData.get(holder.getLayoutPosition()).getItemList().get(position).getValue());
                intent.putExtra("pinNumber", mData.get(holder.getLayoutPosition()).getItemList().get(position).getPinNumber());
                fragment.startActivityForResult(intent, 2);
            });
            // Sums the itemList values with NumberUtils.add, starting from an empty string; the
            // sum is left empty when the list is empty.
            String totalCount = "";
            if (mData.get(holder.getLayoutPosition()).getItemList() != null && mData.get(holder.getLayoutPosition()).getItemList().size() > 0) {
                for (int j = 0; j < mData.get(holder.getLayoutPosition()).getItemList().size(); j++) {
                    totalCount = NumberUtils.add(totalCount, mData.get(holder.getLayoutPosition()).getItemList().get(j).getValue());
                }
                // While sync is on, settlement becomes the summed total. The receivable is always
                // recomputed from the stored settlement and price, so a manual settlement still
                // counts.
                if (mData.get(holder.getLayoutPosition()).isCanModifySettle()) {
                    mData.get(holder.getLayoutPosition()).setSettlementNum(NumberUtils.format(1, String.valueOf(totalCount)));
                    settlement.setText(mData.get(holder.getLayoutPosition()).getSettlementNum());
                }
                String total = NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(), 1);
                mData.get(holder.getLayoutPosition()).setReceivableAmount(total);

                receivableAmount.setText(total);
            }
            // Shows the number of entries and the summed value of editList, or zeros when the list
            // is null.
            if (item.getEditList() != null) {
                String sum = "";
                for (int j = 0; j < mData.get(holder.getLayoutPosition()).getEditList().size(); j++) {
                    sum = NumberUtils.add(sum, mData.get(holder.getLayoutPosition()).getEditList().get(j).getValue());
                }
                segmentNum.setText(String.format(Locale.getDefault(), "(总条数:%d,总数量:%s)", mData.get(holder.getLayoutPosition()).getEditList().size(), sum));
            } else {
                segmentNum.setText("(总条数:0,总数量:0)");
            }
            // Shows the same kind of summary for itemList in the purchase info line.
            if (item.getItemList() != null) {
                String sum = "";
                for (int j = 0; j < mData.get(holder.getLayoutPosition()).getItemList().size(); j++) {
                    sum = NumberUtils.add(sum, mData.get(holder.getLayoutPosition()).getItemList().get(j).getValue());
                }
                purchaseInfo.setText(String.format(Locale.getDefault(), "(总条数:%d,总数量:%s)", mData.get(holder.getLayoutPosition()).getItemList().size(), sum));
            } else {
                purchaseInfo.setText("(总条数:0,总数量:0)");
            }
            // canUpdate is switched off when the adjust popup opens. After that, buy quantity
            // stays frozen while warehouse quantity keeps following the summed total.
            if (mData.get(holder.getLayoutPosition()).isCanUpdate()) {
                mData.get(holder.getLayoutPosition()).setBuyNum(totalCount);
            }
            mData.get(holder.getLayoutPosition()).setHouseNum(totalCount);
            buyNum.setText(mData.get(holder.getLayoutPosition()).getBuyNum());
            houseNum.setText(mData.get(holder.getLayoutPosition()).getHouseNum());
            // Posts on every bind of a code row, so rebinding alone refreshes the overall total.
            EventBus.getDefault().post("", "update_total");
        }


        // The price watcher stores the text, or an empty string when cleared. It refreshes the
        // receivable text only when the row has items, and that text change runs the receivable
        // watcher, which stores the value and posts update_total.
        RowWatchers.replace(price, new DecimalInputWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mData.get(holder.getLayoutPosition()).setPrice(s.toString());
                } else {
                    mData.get(holder.getLayoutPosition()).setPrice("");
                }

                if (mData.get(holder.getLayoutPosition()).getItemList() != null) {

                    if (mData.get(holder.getLayoutPosition()).getItemList().size() > 0) {
                        receivableAmount.setText(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(), 1));
                    }
                }
            }
        });
        // buyNum and houseNum are TextViews; these watchers copy whatever text is set on them back
        // into the entity.
        RowWatchers.replace(buyNum, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setBuyNum(s.toString());
            }
        });

        RowWatchers.replace(houseNum, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setHouseNum(s.toString());
            }
        });

        // The focus check separates typing from text set in code. When the length watcher fills
        // settlement, focus is on the length field, so sync stays on.
        RowWatchers.replace(settlement, new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Typing a settlement quantity turns settlement sync off. The receivable becomes
                // settlement times price.
                if (settlement.hasFocus()) {
                    mData.get(holder.getLayoutPosition()).setCanModifySettle(false);
                }
                mData.get(holder.getLayoutPosition()).setSettlementNum(s.toString());
                mData.get(holder.getLayoutPosition()).setReceivableAmount(NumberUtils.multiply(mData.get(holder.getLayoutPosition()).getSettlementNum(), mData.get(holder.getLayoutPosition()).getPrice(), 1));
                receivableAmount.setText(mData.get(holder.getLayoutPosition()).getReceivableAmount());
            }
        });

        // The first tap snapshots itemList into backupList by copying value and total, giving the
        // adjust popup an original to compare or restore from. The live itemList is passed as is,
        // so popup edits change the row directly.
        houseNum.setOnClickListener(v -> {//编辑信息

            if (mData.get(holder.getLayoutPosition()).getItemList() != null) {
                if (mData.get(holder.getLayoutPosition()).getBackupList() == null) {
                    List<DirectStorageProductEntity.ItemListBean> backupList = new ArrayList<>();
                    for (int i = 0; i < mData.get(holder.getLayoutPosition()).getItemList().size(); i++) {
                        DirectStorageProductEntity.ItemListBean itemListBean = new DirectStorageProductEntity.ItemListBean();
                        itemListBean.setValue(mData.get(holder.getLayoutPosition()).getItemList().get(i).getValue());
                        itemListBean.setTotal(mData.get(holder.getLayoutPosition()).getItemList().get(i).getTotal());
                        backupList.add(itemListBean);
                    }
                    mData.get(holder.getLayoutPosition()).setBackupList(backupList);
                }
                // Freezes buy quantity from now on; see the canUpdate check in the code-row
                // branch.
                mData.get(holder.getLayoutPosition()).setCanUpdate(false);
                ProductAdjustPopup productAdjustPopup = new ProductAdjustPopup(mContext, mData.get(holder.getLayoutPosition()).getItemList(), mData.get(holder.getLayoutPosition()).getBackupList());
                productAdjustPopup.showAtGravity(anchorView, Gravity.END);
                // On confirm, settlement sync is turned back on, the add button is hidden, and
                // every row is rebound so totals reflect the adjusted list.
                productAdjustPopup.setConfirmListener(() -> {
                    mData.get(holder.getLayoutPosition()).setCanModifySettle(true);
                    mData.get(holder.getLayoutPosition()).setHideAdd(true);
                    notifyDataSetChanged();
                });
            } else {
                Toasts.showShortToast(mContext, "请输入细码信息");
            }
        });

        // Copies the batch number text into the entity on each change.
        RowWatchers.replace(batchNumber, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setBatchNumber(s.toString());
            }
        });
        RowWatchers.replace(shelves, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text that differs from the stored shelf no longer matches a picked shelf, so the
                // shelf id is cleared. Each change also starts a new search.
                if (!s.toString().equals(mData.get(holder.getLayoutPosition()).getShelves())) {
                    mData.get(holder.getLayoutPosition()).setShelvesId(0);
                }
                mData.get(holder.getLayoutPosition()).setShelves(s.toString());
                // searchShelves returns early when no warehouse is chosen, so typing without a
                // warehouse makes no request.
                searchShelves(s.toString(), shelves);
            }
        });
        // The shelf field starts unfocusable, so the keyboard cannot open until a warehouse has
        // been chosen and the field is tapped.
        shelves.setFocusable(false);
        shelves.setOnClickListener(v -> {

            if (fragment.getHouseId() == 0) {
                Toasts.showShortToast(mContext, "请先选择入库仓");
                shelves.setFocusable(false);
            } else {
                shelves.setFocusable(true);
                shelves.setFocusableInTouchMode(true);
                shelves.requestFocus();
            }
        });
        // The dropdown position indexes the shared list directly, which holds because the filter
        // returns the whole list unchanged. AutoCompleteTextView replaces the text before calling
        // this listener, so the id cleared by the text watcher is set again here.
        shelves.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(holder.getLayoutPosition()).setShelvesId(DirectStorageAdapter.this.shelves.get(position).getShelvesId());
            mData.get(holder.getLayoutPosition()).setShelves(DirectStorageAdapter.this.shelves.get(position).getShelvesName());
        });

        // Keeps the entity's receivable equal to the displayed text and posts update_total each
        // time the text changes.
        RowWatchers.replace(receivableAmount, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mData.get(holder.getLayoutPosition()).setReceivableAmount(s.toString());

                EventBus.getDefault().post("", "update_total");
            }
        });
    }


    /**
     * Receives the outer row position and the position inside that row's production list.
     */
    public interface ProcessChangeListener {
        void onProductClick(int adapterPosition, int itemPosition);

        void onColorClick(int adapterPosition, int itemPosition);
    }


    /**
     * Called with the row position when the add button of a code row is tapped.
     */
    public interface AddClickListener {
        void onAddClick(int position);
    }

    /**
     * Called with the row position when the product name is tapped.
     */
    public interface PositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * Requests the shelf for one product and colour using signed parameters, on the io scheduler,
     * and delivers on the main thread. On code 200 the returned string becomes the field's text;
     * any other code shows the server message, and a failure shows a fixed toast.
     */
    public void loadShelfNumber(long productId, long productColorId, AutoCompleteTextView shelves) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("productColorId", productColorId);
        // SignedParamsBuilder turns the raw parameters into the map sent to the server.
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(mContext, params);

        new OrderApi()
                .getShelvesByColor(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(mContext) {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        super.onNext(stringBaseResponse);
                        if (stringBaseResponse.getCode() == 200) {
                            shelves.setText(stringBaseResponse.getData());
                        } else {
                            Toasts.showShortToast(mContext, stringBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShortToast(mContext, "获取货架号失败");
                    }
                });
    }

    /**
     * 搜索货架
     */
    private void searchShelves(String s, AutoCompleteTextView shelve) {
        // A warehouse id of 0 means none is chosen, and the search is scoped to one warehouse.
        if (fragment.getHouseId() == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchName", s);
        params.put("houseId", fragment.getHouseId());
        Map<String, Object> map = SignedParamsBuilder.getInstance().buildParams(mContext, params);

        new ApiService()
                .searchShelves(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ShelvesEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShelvesEntity>> listBaseResponse) {
                        super.onNext(listBaseResponse);

                        // Replaces the shared results with the response list. Only the adapter of
                        // the field that started the search is notified, though every row reads
                        // the same list.
                        if (shelves.size() > 0) {
                            shelves.clear();
                        }
                        shelves.addAll(listBaseResponse.getData());

                        // The cast relies on the field's adapter being the ShelfSuggestAdapter set
                        // during bind.
                        ShelfSuggestAdapter adapter = (ShelfSuggestAdapter) shelve.getAdapter();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Suggestion source backed by the outer shelves list. It holds no data of its own, so each
     * instance always shows the latest search results.
     */
    private class ShelfSuggestAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return shelves.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the shelf name, which the text view turns into the text inserted when an
            // entry is picked.
            return shelves.get(position).getShelvesName();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are only stable until the next search replaces
            // the list.
            return position;
        }

        /**
         * Reuses the row view and its holder through the view tag; the label is filled from the
         * shared list at this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShelfViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        android.R.layout.simple_list_item_1, null, false);
                holder = new ShelfViewHolder();
                holder.label = convertView
                        .findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ShelfViewHolder) convertView.getTag();
            }

            holder.label.setText(shelves.get(position).getShelvesName());
            return convertView;
        }

        /**
         * 不做过滤，直接返回全部货架
         */
        @Override
        public Filter getFilter() {
            return new ShelfFilter();
        }

        class ShelfViewHolder {
            public TextView label;
        }

        /**
         * Hands back the whole shared list whatever the constraint is, so the server-side search
         * is the only narrowing step.
         */
        private class ShelfFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = shelves;
                results.count = shelves.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }
    }
}
