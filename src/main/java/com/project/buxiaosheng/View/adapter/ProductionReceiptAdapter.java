/*
 * Binds each editable production-receipt detail row and writes user edits straight back into
 * mData, finding the bean by the holder's current layout position. Before a row is shown, its
 * received count and quantity are recomputed from its value list into the bean, so the
 * charge-information label shows current totals. Clicks on charge info, cost and deduction info go
 * to optional listeners with the position, and cost and deduction are checked first with toasts.
 * When the amount text changes, an EventBus event tagged "cacl_production_receipt_amout" is
 * posted. The product and color pickers update both the view and the bean, and deleting a row
 * always leaves at least one.
 */
package com.project.buxiaosheng.View.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ProductionReceiptAdapter extends BaseQuickAdapter<AppointCollectEntity.ProductionAppointDetailsBean,BaseViewHolder> {
    /**
     * Optional; while it is null, taps on the charge-information label do nothing.
     */
    private ChargeInfoClickListener chargeInfoListener;

    public void setOnChargeInformationClickListener(ChargeInfoClickListener listener){
        this.chargeInfoListener=listener;
    }

    /**
     * Reached only when the row already has received values; while it is null, taps on the amount
     * do nothing, not even the toast.
     */
    private CostClickListener costListener;

    public void setOnCostClickListener(CostClickListener listener){
        this.costListener=listener;
    }

    /**
     * Reached only after the three checks in the material-label click pass.
     */
    private DeductionInfoClickListener deductionInfoListener;

    public void setOnDeductionInfoClickListener(DeductionInfoClickListener listener){
        this.deductionInfoListener=listener;
    }

    public ProductionReceiptAdapter(int layoutResId, @Nullable List<AppointCollectEntity.ProductionAppointDetailsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder viewHolder, AppointCollectEntity.ProductionAppointDetailsBean item) {
        viewHolder.setText(R.id.tv_product_name,item.getProductName());
        viewHolder.setText(R.id.tv_color_name,item.getProductColorName());
        viewHolder.setText(R.id.tv_unit_name,item.getUnitName());
        // Must run before the label below reads getInTotal and getInNumber. It writes into mData
        // at the layout position, which is expected to hold the same bean as item.
        updateInSummary(item.getValueJson(),viewHolder.getLayoutPosition());

        viewHolder.setText(R.id.tvProce,item.getProAmount());

        TextView tvProce = viewHolder.getView(R.id.tvProce);

        TextView tvFeedType = viewHolder.getView(R.id.tv_deduction_type_show);

        // Holders are recycled, so the watcher from the previous bind is kept as a view tag and
        // removed before setText. Without this, setting this row's batch number would fire the old
        // watcher, and edits would reach two rows.
        EditText etBatchNumber = viewHolder.getView(R.id.et_number);
        Object oldBatchWatcher = etBatchNumber.getTag(R.id.et_number);
        if (oldBatchWatcher instanceof TextWatcher) {
            etBatchNumber.removeTextChangedListener((TextWatcher) oldBatchWatcher);
        }
        etBatchNumber.setText(item.getBatchNumber());

        tvFeedType.setText(item.getFeedTypeStr());

        // Looks up the bean by layout position when the text is edited, not at bind time, so edits
        // land on the row the holder shows now.
        DecimalInputWatcher batchWatcher = new DecimalInputWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mData.get(viewHolder.getLayoutPosition()).setBatchNumber(s.toString());
            }
        };
        // Keyed by the view id so the getTag call above finds it on the next bind.
        etBatchNumber.setTag(R.id.et_number, batchWatcher);
        etBatchNumber.addTextChangedListener(batchWatcher);

        viewHolder.setText(R.id.tv_charge_information_show,"(总条数："+item.getInTotal()+"，总数量："+item.getInNumber()+")");
        viewHolder.getView(R.id.tv_charge_information_show).setOnClickListener(v->{
            if (chargeInfoListener!=null){
                chargeInfoListener.onChargeInfoClick(viewHolder.getLayoutPosition());
            }
        });

        tvProce.setOnClickListener(v->{
            if (costListener!=null){
                // With a null or empty value list, a toast is shown and the listener is not
                // called.
                if (item.getValueJson()==null || item.getValueJson().size()==0){
                    Toasts.showShortToast(mContext,"请先完善收费信息");
                }else {
                    costListener.onCostClick(viewHolder.getLayoutPosition());
                }
            }
        });

        // Built on every bind but attached only when the view has no tagged watcher yet, so each
        // view keeps exactly one.
        DecimalInputWatcher proceWatcher = new DecimalInputWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // The empty payload carries nothing; only the tag matters to a subscriber.
                EventBus.getDefault().post("","cacl_production_receipt_amout");
            }
        };
        // The view keeps the one watcher attached on its first bind, so a rebind that sets the
        // amount posts the event once.
        if (tvProce.getTag(R.id.tvProce) == null) {
            tvProce.setTag(R.id.tvProce, proceWatcher);
            tvProce.addTextChangedListener(proceWatcher);
        }

        // Options carry values 0 and 1. The choice goes to the label and to both feedType and
        // feedTypeStr on the bean, and the bean is what restores the label on the next bind.
        tvFeedType.setOnClickListener(v->{
            //点击扣料方式
            List<OptionItem> list=new ArrayList<>();
            list.add(new OptionItem("现在投料",0));
            list.add(new OptionItem("产后倒冲",1));

            ChoiceListDialog dialog=new ChoiceListDialog(mContext,list);
            dialog.setOnChoiceListSelectListener(item1 -> {
                tvFeedType.setText(item1.getText());
                mData.get(viewHolder.getLayoutPosition()).setFeedType(item1.getValue());
                mData.get(viewHolder.getLayoutPosition()).setFeedTypeStr(item1.getText());
            });
            dialog.showList();
        });

        // Checks run in order: received values, then settle unit, then the feed type read from the
        // label. The first failure shows its toast and stops.
        viewHolder.getView(R.id.tv_total_material).setOnClickListener(v->{
            //点击倒冲信息


            if (mData.get(viewHolder.getLayoutPosition()).getValueJson()==null || mData.get(viewHolder.getLayoutPosition()).getValueJson().size()==0){
                Toasts.showShortToast(mContext,"请先完善收货信息");
            }else if (TextUtils.isEmpty(mData.get(viewHolder.getLayoutPosition()).getSettleUnit())){
                Toasts.showShortToast(mContext,"请先完善本项费用");
            }else if (TextUtils.isEmpty(tvFeedType.getText().toString())){
                Toasts.showShortToast(mContext,"请先选择扣料方式");
            }else {
                if (deductionInfoListener!=null){
                   deductionInfoListener.onDeductionInfoClick(viewHolder.getLayoutPosition());
                }
            }
        });

        // With no material entries the label is cleared, so a recycled holder does not keep an
        // older summary.
        if (item.getMaterielJson()==null || item.getMaterielJson().size()==0){
            viewHolder.setText(R.id.tv_total_material,"");
        }else {
            // Example: two entries with outNumber "1.5" and "2", totals "3" and "4", and neither
            // backflush give total 7 and sum 3.5 before formatting.
            String sum="0";
            boolean isBackFlush=false;
            int total=0;
            for (int i = 0; i < item.getMaterielJson().size(); i++) {
                // Overwritten on every pass, so after the loop it holds the last entry's flag, and
                // that flag picks the label below. Only non-backflush entries add to total.
                isBackFlush=item.getMaterielJson().get(i).isBackFlush();
                sum= NumberUtils.sum(sum,item.getMaterielJson().get(i).getOutNumber());
                if (!isBackFlush){
                    // getTotal must parse as an int, or Integer.parseInt throws
                    // NumberFormatException during binding.
                    total+=Integer.parseInt(item.getMaterielJson().get(i).getTotal());
                }

            }
            if (!isBackFlush){
                viewHolder.setText(R.id.tv_total_material,"(总条数："+total+"，总数量："+NumberUtils.format(2,sum)+")");
            }else {
                // When the last entry is backflush, the count shows "-" and only the quantity is
                // given.
                viewHolder.setText(R.id.tv_total_material,"(总条数："+"-"+"，总数量："+NumberUtils.format(2,sum)+")");
            }

        }

        viewHolder.getView(R.id.iv_delete).setOnClickListener(v->{
            // Removing the only row is refused with a toast.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少保留一条信息");
            } else {
                mData.remove(viewHolder.getLayoutPosition());
                // A full refresh rebinds every row, so layout positions read inside listeners
                // match the shrunken list.
                notifyDataSetChanged();
            }
        });

        //点击产品名称
        viewHolder.getView(R.id.tv_product_name).setOnClickListener(v->{
            // Picking a product sets the id, name and unit on the bean. The color fields are not
            // touched.
            ProductSelectPopup2 popup=new ProductSelectPopup2(mContext);
            popup.setOnProductSelectListener(product->{
                viewHolder.setText(R.id.tv_product_name,product.getName());
                viewHolder.setText(R.id.tv_unit_name,product.getUnitName());

                mData.get(viewHolder.getLayoutPosition()).setProductId(product.getId());
                mData.get(viewHolder.getLayoutPosition()).setUnitName(product.getUnitName());
                mData.get(viewHolder.getLayoutPosition()).setProductName(product.getName());
            });
            popup.showAtGravity(viewHolder.getView(R.id.tv_product_name), Gravity.END);
        });

        //点击颜色名称
        viewHolder.getView(R.id.tv_color_name).setOnClickListener(v->{

            // The popup gets the productId currently stored on the bean, as set by the product
            // picker above.
            ColorSearchPopup popup=new ColorSearchPopup(mContext,mData.get(viewHolder.getLayoutPosition()).getProductId());
            popup.setOnColorPickedListener(product->{
                viewHolder.setText(R.id.tv_color_name,product.getName());
                mData.get(viewHolder.getLayoutPosition()).setProductColorName(product.getName());
                mData.get(viewHolder.getLayoutPosition()).setProductColorId(product.getId());
            });

            popup.showAtLocation((View) viewHolder.getView(R.id.tv_color_name),Gravity.END,0,0);
        });
    }

    // 按收货明细统计条数和总数量
    private void updateInSummary(List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> value,int index) {
        String sum="0";
        int total=0;
        for (int i = 0; value != null && i < value.size(); i++) {
            total++;
            sum=NumberUtils.sum(sum,value.get(i).getValue());
        }

        mData.get(index).setInNumber(sum);
        mData.get(index).setInTotal(total);
    }

    /**
     * Each callback gets the holder's layout position at click time, which indexes the adapter's
     * data list.
     */
    public interface ChargeInfoClickListener {
        void onChargeInfoClick(int position);
    }

    public interface CostClickListener {
        void onCostClick(int position);
    }

    public interface DeductionInfoClickListener {
        void onDeductionInfoClick(int position);
    }
}
