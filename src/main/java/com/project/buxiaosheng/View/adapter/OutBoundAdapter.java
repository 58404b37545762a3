/*
 * Builds one row per outbound item with a checkbox, product info, a collapsible stock area and a
 * nested list of chosen stock entries shown by OutStorageChildAdapter. Tapping the select icon
 * opens HouseStockSelectPopup for the row's product and color, and the confirmed picks are merged
 * into the item's outList. Every change to selections, deletions or the checkbox posts an
 * "update_total" EventBus event so subscribers can recompute totals. Each bind rebuilds a local
 * copy of outList, the child adapter and the displayed sums from the item, so a full
 * notifyDataSetChanged is how changes reach the screen.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.NotOutDetailEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.Entity.StockSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.HouseStockSelectPopup;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Rows are NotOutDetailEntity.ItemListBean objects; each one's outList holds the stock entries
 * chosen for it.
 */
public class OutBoundAdapter extends BaseQuickAdapter<NotOutDetailEntity.ItemListBean,BaseViewHolder> {

    /**
     * The view the stock popup is anchored to, at its END side.
     */
    private View anchorView;

    /**
     * Holds only the most recently opened popup; each tap on a row's select icon replaces it.
     */
    private HouseStockSelectPopup stockPopup;

    public OutBoundAdapter(int layoutResId, @Nullable List<NotOutDetailEntity.ItemListBean> data, View anchorView) {
        super(layoutResId, data);
        this.anchorView=anchorView;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotOutDetailEntity.ItemListBean item) {
        // The local copy feeds the child adapter; the popup callback refills this same list and
        // then stores it as the item's outList, so after a selection the item and the child
        // adapter share one list.
        List<OutStorageSelectEntity> list=new ArrayList<>();
        if (item.getOutList()!=null){
            list.addAll(item.getOutList());
        }
        // The last row gets 10 instead of 0 as the first margin value; every other row gets 0.
        if (helper.getLayoutPosition()==mData.size()-1){
            Toasts.setMargin(mContext,helper.itemView,  10,2);
        }else {
            Toasts.setMargin(mContext,helper.itemView,  0,2);
        }
        CheckBox check=helper.getView(R.id.check);
        TextView productNameText=helper.getView(R.id.drawr_iamge_text);
        TextView requireCountText=helper.getView(R.id.require_count);
        TextView productColorText=helper.getView(R.id.product_color_name);
        LinearLayout layoutExpanded=helper.getView(R.id.layout_expand);
        TextView expandText=helper.getView(R.id.text_expand);
        ImageView expandIcon=helper.getView(R.id.icon_expand);
        TextView noStockText=helper.getView(R.id.no_stock);
        LinearLayout stockLayout=helper.getView(R.id.stock_layout);
        ImageView select=helper.getView(R.id.select);
        RecyclerView recyclerView=helper.getView(R.id.recycler_view);
        TextView stockTotal=helper.getView(R.id.stock_total);
        TextView stockNumber=helper.getView(R.id.x_number);
        OutStorageChildAdapter adapter=new OutStorageChildAdapter(R.layout.item_rv_out_storage_child,list,item.getStorageType(),stockNumber,item.getRateType(),item.getRateValue());
        // Removes the entry from the item's own outList, then redraws the outer list so this
        // convert rebuilds the local copy and the sums from the updated data.
        adapter.setOnDeleteListener(position -> {
            item.getOutList().remove(position);
            adapter.notifyDataSetChanged();
            notifyDataSetChanged();
            EventBus.getDefault().post("","update_total");
        });
        select.setOnClickListener(v -> {
            // Reads the item at the holder's position at click time; a product or color id of 0
            // means none is chosen yet, so the popup is not opened.
            if (mData.get(helper.getLayoutPosition()).getProductId()==0){
                Toasts.showShortToast(mContext,"请先选择产品");
                return;
            }
            if (mData.get(helper.getLayoutPosition()).getProductColorId()==0){
                Toasts.showShortToast(mContext,"请选择颜色");
                return;
            }
            String stockIds="";
            StringBuilder builder=new StringBuilder("");
            if (item.getOutList()!=null && item.getOutList().size()>0){
                for (int i=0;i<item.getOutList().size();i++){
                    builder.append(item.getOutList().get(i).getStockId()).append(",");
                }
            }
            // Drops the trailing comma, e.g. stock ids 12 and 15 give "12,15," and then "12,15";
            // with no entries the value stays "".
            stockIds=builder.length()>0?builder.deleteCharAt(builder.length()-1).toString():stockIds;
            stockPopup=new HouseStockSelectPopup(mContext,item.getProductId(),item.getProductColorId(),stockIds,0L);
            stockPopup.showAtGravity(anchorView, Gravity.END);
            stockPopup.setOnComfirmListener(selectList -> {
                // A null selection leaves the row unchanged and posts no event.
                if (selectList!=null){
                    // Reloads the local list from the current outList so entries removed since
                    // this row was bound are not carried back in.
                    if (mData.get(helper.getLayoutPosition()).getOutList()!=null ){
                        list.clear();
                        list.addAll(mData.get(helper.getLayoutPosition()).getOutList());
                    }
                    // With nothing chosen yet, every picked stock becomes a new entry: stock,
                    // batch, house and unit come from the pick, need, price and product ids from
                    // the row item, and number and labelNumber both start at the picked value.
                    if (list.size()==0){
                        for (int i=0;i<selectList.size();i++){
                            OutStorageSelectEntity entity=new OutStorageSelectEntity();
                            entity.setStockId(selectList.get(i).getStockId());
                            entity.setTotal(selectList.get(i).getTotal());
                            entity.setStock(selectList.get(i).getValue());
                            entity.setNeedTotal(item.getNumber());
                            entity.setNeedId(item.getNeedId());
                            entity.setHouseId(selectList.get(i).getHouseId());
                            entity.setPrice(item.getPrice());
                            entity.setProductColorId(item.getProductColorId());
                            entity.setProductId(item.getProductId());
                            entity.setHouseName(selectList.get(i).getHouseName());
                            entity.setBatchNumber(selectList.get(i).getBatchNum());
                            entity.setNumber(String.valueOf(selectList.get(i).getValue()));
                            entity.setLabelNumber(String.valueOf(selectList.get(i).getValue()));
                            entity.setUnitName(selectList.get(i).getUnitName());
                            entity.setUnitBefore(selectList.get(i).getUnitName());
                            list.add(entity);
                        }
                    }else {
                        // Merges by stockId: a pick is appended only when, on reaching the last
                        // existing index, no earlier entry had the same stockId, so stocks already
                        // in the list keep their entered numbers.
                        for (int i=0;i<selectList.size();i++){
                            boolean t=true;
                            for (int j=0;j<list.size();j++){
                                if (list.get(j).getStockId()==selectList.get(i).getStockId()){
                                    t=false;
                                }else if(j==list.size()-1 && t){
                                    OutStorageSelectEntity entity=new OutStorageSelectEntity();
                                    entity.setStockId(selectList.get(i).getStockId());
                                    entity.setTotal(selectList.get(i).getTotal());
                                    entity.setStock(selectList.get(i).getValue());
                                    entity.setNeedTotal(item.getNumber());
                                    entity.setNeedId(item.getNeedId());
                                    entity.setHouseId(selectList.get(i).getHouseId());
                                    entity.setPrice(item.getPrice());
                                    entity.setProductColorId(item.getProductColorId());
                                    entity.setProductId(item.getProductId());
                                    entity.setHouseName(selectList.get(i).getHouseName());
                                    entity.setBatchNumber(selectList.get(i).getBatchNum());
                                    entity.setNumber(String.valueOf(selectList.get(i).getValue()));
                                    entity.setLabelNumber(String.valueOf(selectList.get(i).getValue()));
                                    entity.setUnitName(selectList.get(i).getUnitName());
                                    list.add(entity);
                                }
                            }
                        }
                    }
                    // Stores the merged list on the item before posting, so "update_total"
                    // subscribers read the new entries.
                    mData.get(helper.getLayoutPosition()).setOutList(list);
                    EventBus.getDefault().post("","update_total");
                    notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            });
        });
        // Sums the stock values and label numbers with NumberUtils.add as strings, starting from
        // "0"; an empty list shows "0" for both.
        String stockNum="0";
        String labelNum="0";
        for (int i=0;i<list.size();i++){
            stockNum=NumberUtils.add(stockNum,list.get(i).getStock());
            labelNum=NumberUtils.add(labelNum,list.get(i).getLabelNumber());
        }
        stockTotal.setText(String.valueOf("总库存数:"+stockNum));
        stockNumber.setText(NumberUtils.formatDecimal(1, labelNum));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        // The alias is the view the expand toggle shows or hides.
        LinearLayout layout=stockLayout;
        layoutExpanded.setOnClickListener(v -> {
            // The expanded state is kept only in the label text: "展开" (expand) means collapsed, so
            // a tap shows the stock layout, and "收起" (collapse) hides it again.
            if (expandText.getText().toString().equals("展开")){
                expandText.setText("收起");
                expandIcon.setImageResource(R.mipmap.icon_up);
                layout.setVisibility(View.VISIBLE);
            }else {
                expandText.setText("展开");
                expandIcon.setImageResource(R.mipmap.icon_down);
                layout.setVisibility(View.GONE);
            }
        });
        check.setChecked(item.isSelect());
        // Flips the selected flag on the data item directly and posts "update_total" without
        // redrawing, since the CheckBox has already changed its own state.
        check.setOnClickListener(v -> {
            mData.get(helper.getLayoutPosition()).setSelect(!mData.get(helper.getLayoutPosition()).isSelect());
            EventBus.getDefault().post("","update_total");
        });
        productNameText.setText("品名："+item.getProductName());
        requireCountText.setText("需求量："+item.getNumber());
        productColorText.setText("颜色："+item.getProductColorName());
        // Only a stock value above zero shows the expand control; otherwise the no-stock text
        // appears and the stock layout is forced hidden, whatever the toggle showed before.
        if (NumberUtils.toDouble(item.getStock())>0){
            layoutExpanded.setVisibility(View.VISIBLE);
            noStockText.setVisibility(View.GONE);
        }else {
            layoutExpanded.setVisibility(View.GONE);
            noStockText.setVisibility(View.VISIBLE);
            stockLayout.setVisibility(View.GONE);
        }
    }
}
