/*
 * Binds the editable quantity rows of a direct billing order and keeps each row's typed number,
 * its converted value and its unit in step. Typing a number runs a watcher that stores the text as
 * the row's label and, for rows marked for conversion, derives the value by dividing by a rate
 * picked from the row unit and the product's base unit. Choosing another unit works the other way:
 * it rewrites every row's label from its value, then rebinds. Both paths share the conversionRate
 * field. Each edit, deletion or total change posts an update_total event.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DirectQuantificationAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean.ItemListBean, BaseViewHolder>{

    /**
     * Shared by every row, by the typing watcher and by the unit dialog. Each watcher pass and
     * each unit choice overwrites it, so it only holds the rate of the last one that ran.
     */
    private double conversionRate = 1.0;
    private int openItemPosition = -1; //当前打开的Item的位置
    private SparseArray<DecimalInputWatcher> textWatchers = new SparseArray<>();
    /**
     * Chooses which unit pair the picker offers. 0 pairs 米 with 码, 1 pairs 米 with 公斤, and 2 pairs
     * 码 with 公斤.
     */
    private int unitType;
    /**
     * unitValue is parsed as the factor between 公斤 and a length unit, with 1 used when it is
     * empty. baseUnit is the product's own unit, which each row's unit is compared against.
     */
    private String unitValue, baseUnit;
    private int editMode;

    public DirectQuantificationAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean.ItemListBean> data, TextView mTv_totalNum, int unitType, String unitValue, String baseUnit, int editMode) {
        super(layoutResId, data);
        this.unitType =unitType;
        this.unitValue = unitValue;
        this.baseUnit = baseUnit;
        this.editMode = editMode;
    }

    @Override
    protected void convert(final BaseViewHolder holder, DirectBillingOrderEntity.ProductListBean.ItemListBean item) {
        TextView tvStock=holder.getView(R.id.tv_stock);
        EditText mEt_num=holder.getView(R.id.et_num);
        TextView mTv_unit=holder.getView(R.id.tv_unit);
        EditText mEt_total=holder.getView(R.id.et_total);
        TextView mTv_houseName=holder.getView(R.id.tv_houseName);
        TextView mTv_delete=holder.getView(R.id.tv_delete);

        tvStock.setText(item.getStock());
        mTv_unit.setText(item.getUnitName());
        mEt_total.setText(String.valueOf(item.getTotal()));
        // Only 1 and 0 set the field's enabled state. Any other editMode leaves the total field as
        // the recycled view last had it.
        switch (editMode){
            case 1:
                mEt_total.setEnabled(false);
                break;
            case 0:
                mEt_total.setEnabled(true);
                break;
        }
        mTv_houseName.setText(item.getHouseName());

        // A fresh watcher is built on every bind, but it is attached only on the field's first
        // bind.
        DecimalInputWatcher inputWatcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(final Editable s) {
                super.afterTextChanged(s);
                // Skips the update when the holder is no longer laid out, or when its position
                // lies past the data, for example right after a row has been removed.
                if (holder.getLayoutPosition() < 0 || holder.getLayoutPosition() >= mData.size()) {
                    return;
                }
                ((Runnable) () -> {
                    // canUpdateData is false only right after a unit switch. In that state the
                    // rebind's setText leaves the precise label that the switch computed alone,
                    // rather than replacing it with the formatted text. The watcher then
                    // recomputes the value from that label.
                    if (mData.get(holder.getLayoutPosition()).isCanUpdateData()){
                        mData.get(holder.getLayoutPosition()).setLabelNumber(s.toString());
                        mData.get(holder.getLayoutPosition()).setShowNumber(s.toString());
                    }

                    if (mData.get(holder.getLayoutPosition()).isConversion()){
                        // 单位换算 -- 开始
                        switch (mData.get(holder.getLayoutPosition()).getUnitName()) {
                            case "米":
                                if (baseUnit.equals("码")) {
                                    conversionRate = 0.9144;
                                } else if (baseUnit.equals("公斤")) {
                                    if (!TextUtils.isEmpty(unitValue)){
                                        conversionRate = NumberUtils.toDouble(unitValue);
                                    }else {
                                        conversionRate =1;
                                    }
                                }else {
                                    conversionRate =1;
                                }
                                break;
                            case "码":
                                if (baseUnit.equals("米")) {
                                    conversionRate = 1.0936;
                                } else if (baseUnit.equals("公斤")) {
                                    if (!TextUtils.isEmpty(unitValue)){
                                        conversionRate = NumberUtils.toDouble(unitValue);
                                    }else {
                                        conversionRate =1;
                                    }
                                }else {
                                    conversionRate =1;
                                }
                                break;
                            // Here the rate is the reciprocal of unitValue. With unitValue "30", a
                            // label of 2 is divided by 1/30, which gives a value of 60.
                            case "公斤":
                                if (baseUnit.equals("码") || baseUnit.equals("米")) {
                                    if (!TextUtils.isEmpty(unitValue)){
                                        conversionRate = 1/NumberUtils.toDouble(unitValue) ;
                                    }else {
                                        conversionRate =1;
                                    }
                                } else {
                                    conversionRate = 1;//无比较单位、比较单位为公斤
                                }
                                break;
                            default:
                                conversionRate = 1;
                                break;
                        }
                        // A row with conversion on stores its value in base units as label ÷ rate.
                        // A row with conversion off copies the label unchanged.
                        String value = NumberUtils.divide(mData.get(holder.getLayoutPosition()).getLabelNumber(), String.valueOf(conversionRate));
                        mData.get(holder.getLayoutPosition()).setValue(value);
                        // 单位换算 -- 结束
                    }else {
                        mData.get(holder.getLayoutPosition()).setValue(mData.get(holder.getLayoutPosition()).getLabelNumber());
                    }
                    // The flag is set back to true here, so the next edit the user types updates
                    // the label again.
                    mData.get(holder.getLayoutPosition()).setCanUpdateData(true);
                    mData.get(holder.getLayoutPosition()).setShowNumber(mData.get(holder.getLayoutPosition()).getLabelNumber());
                    // Every row change ends with an update_total event, so a subscriber can
                    // recompute the totals.
                    EventBus.getDefault().post("","update_total");
                }).run();
            }
        };

        ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isOpen) {
                if (isOpen) {//打开时关闭之前打开的Item
                    if (openItemPosition != -1) {
                        // Looks up the view laid out at the recorded adapter position. A
                        // null result means there is nothing to close.
                        SwipeEditeLayout editeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(openItemPosition);
                        if (editeLayout != null) {
                            editeLayout.close();
                        }
                    }
                    openItemPosition = holder.getLayoutPosition();
                }
            }
            @Override
            public void onTap() {

                if (openItemPosition != -1) {
                    SwipeEditeLayout editeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(openItemPosition);
                    if (editeLayout != null) {
                        editeLayout.close();
                    }
                }
                openItemPosition = holder.getLayoutPosition();

            }
        });

        // Removes the row at the holder's current position. It then rebinds every row, so that
        // positions read later by the watchers match the shortened list, and posts a totals
        // update.
        mTv_delete.setOnClickListener(view -> {
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
            EventBus.getDefault().post("","update_total");
        });

        // Offers the one unit paired with the current unit text for this unitType. With 公斤 and a
        // unitType outside 1 and 2 it only shows a toast. Unit text other than 米, 码 or 公斤 does
        // nothing.
        mTv_unit.setOnClickListener(view -> {
            List<OptionItem> list=new ArrayList<>();
            if (mTv_unit.getText().toString().equals("米")){
                if (unitType==0){
                    list.add(new OptionItem("码",0));
                }else if (unitType==1){
                    list.add(new OptionItem("公斤",5));
                }
            }else  if (mTv_unit.getText().toString().equals("码")){
                if (unitType==0){
                    list.add(new OptionItem("米",1));
                }else if (unitType==2){
                    list.add(new OptionItem("公斤",4));
                }
            }else  if (mTv_unit.getText().toString().equals("公斤")){
                if (unitType==1){
                    list.add(new OptionItem("米",2));
                }else if (unitType==2){
                    list.add(new OptionItem("码",3));
                }else {
                    Toasts.showShortToast(mContext, "当前产品并没有设置量化值");
                    return;
                }
            }else {
                return;
            }
            ChoiceListDialog dialog = new ChoiceListDialog(mContext, list);
            dialog.showList();
            // The chosen unit is applied to every row in the list, not only to the row whose label
            // was tapped.
            dialog.setOnChoiceListSelectListener(option -> {
                switch (option.getText()){
                    case "米" :
                        conversionRate = 0.9144;
                        mTv_unit.setText("米");
                        //产品的单位== 码 && 量化单位 ==  米
                        if (unitType==0&&baseUnit.equals("码")){
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getValue(),String.valueOf(conversionRate)));
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        }else if (unitType==1&&baseUnit.equals("公斤")){
                            if (!TextUtils.isEmpty(unitValue)){
                                conversionRate = NumberUtils.toDouble(unitValue);
                            }else {
                                conversionRate =1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getValue(),String.valueOf(conversionRate)));
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        }else {
                            conversionRate=1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(mData.get(i).getValue());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "码" :
                        conversionRate = 1.0936;
                        mTv_unit.setText("码");
                        //产品的单位== 米 && 量化单位 ==  码
                        if (unitType==0&&baseUnit.equals("米")){
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getValue(),String.valueOf(conversionRate)));
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        }else if (unitType==2&&baseUnit.equals("公斤")){
                            if (!TextUtils.isEmpty(unitValue)){
                                conversionRate = NumberUtils.toDouble(unitValue);
                            }else {
                                conversionRate =1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getValue(),String.valueOf(conversionRate)));
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        }else {
                            conversionRate=1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(mData.get(i).getValue());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "公斤" :
                        mTv_unit.setText("公斤");
                        // Switching to 公斤 turns conversion off, so afterwards the value equals the
                        // label, unless the product is in 米 or 码 and a unitValue is set.
                        if ((unitType==1||unitType==2)&&(baseUnit.equals("米")||baseUnit.equals("码"))&&!TextUtils.isEmpty(unitValue)){
                            conversionRate=1/NumberUtils.toDouble(unitValue);
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.divide(mData.get(i).getValue(),unitValue));
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(false);
                            }
                        }else if (unitType==1||unitType==2){
                            conversionRate=1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(mData.get(i).getValue());
                                mData.get(i).setShowNumber(mData.get(i).getLabelNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Rebinding writes each new label into the number fields. That fires their
                // watchers, which recompute each value and reset canUpdateData.
                notifyDataSetChanged();
            });

        });

        mEt_total.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field writes "0" back into it. That fires this watcher again with
                // one character, so the stored total ends as 0 and the field is never left blank.
                if (s.length()>0){
                    mData.get(holder.getLayoutPosition()).setTotal(Integer.parseInt(s.toString()));
                }else {
                    mEt_total.setText("0");
                    mData.get(holder.getLayoutPosition()).setTotal(0);
                }
                EventBus.getDefault().post("","update_total");
            }
        });

        // On the first bind of this field, the text is set before the watcher is attached, so it
        // does not fire. On later binds the attached watcher fires.
        mEt_num.setText(NumberUtils.formatNumber(1,item.getLabelNumber()));
        // A watcher is attached only the first time this field is bound. It reads the holder's
        // current position each time it fires.
        if (mEt_num.getTag(R.id.et_num)==null){
            mEt_num.addTextChangedListener(inputWatcher);
            mEt_num.setTag(R.id.et_num, inputWatcher);
            textWatchers.append(holder.getLayoutPosition(),inputWatcher);
        }
    }

}
