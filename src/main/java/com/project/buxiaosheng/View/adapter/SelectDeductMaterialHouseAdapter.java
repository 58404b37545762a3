/*
 * Binds one editable row per house entry of a production material, showing its stock, a count box
 * and a quantity box, and lets the user switch the quantity's unit among 米, 码 and 公斤. Picking a
 * unit from the ChoiceListDialog rewrites every row at once: each item's number becomes
 * numberBefore multiplied by the shared conversionRatio, then the listeners and an EventBus
 * message fire and the list is rebound. During that rebind each converted row runs its
 * DecimalInputWatcher by hand, which divides number back into numberBefore and reopens the row for
 * edits; later typing takes the same path. Swipe-to-delete rows share selectedPosition, so opening
 * or tapping one row closes the row recorded before it when that row is on screen.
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
import com.project.buxiaosheng.Entity.AppointCollectMaterialEntity;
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

/**
 * Each item holds number, the quantity shown in the row's current unit, and numberBefore, the same
 * quantity in baseUnit; valueNum records the factor between them, conversion says whether one
 * applies, and canUpdateData says whether the next watcher run may overwrite number from the text
 * box.
 */
public class SelectDeductMaterialHouseAdapter extends BaseQuickAdapter<AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean, BaseViewHolder> {

    private OnDeleteListener deleteListener;

    /**
     * Layout position of the row last opened or tapped in its swipe layout, or -1 when none; it is
     * cleared before a delete is reported, since the recorded position may not match a row
     * afterwards.
     */
    private int selectedPosition = -1;

    /**
     * Chooses which pair of units can be swapped: 0 pairs 米 and 码, 1 pairs 米 and 公斤, 2 pairs 码 and
     * 公斤; any other value offers nothing from 米 or 码 and shows a toast from 公斤.
     */
    private int unitType = 0;

    /**
     * Factor that turns numberBefore into number for the unit last picked; all rows share it and
     * every watcher run overwrites it, so its value holds only until the next bind or edit.
     */
    private double conversionRatio = 1;

    private OnConversionListener conversionListener;

    private OnDataUpdateListener dataUpdateListener;

    private SparseArray<DecimalInputWatcher> textWatchers = new SparseArray<>();

    private int editMode;

    /**
     * Unit in which numberBefore is held; a pick with no branch of its own for this baseUnit falls
     * to the plain branch, which turns conversion off and copies numberBefore straight into
     * number.
     */
    private String baseUnit;

    /**
     * Parsed as the multiplier when moving to 米 or 码 from a 公斤 base and inverted when moving to 公斤
     * from a 米 or 码 base; when empty the factor is 1 for 米 and 码, and a pick of 公斤 skips
     * conversion.
     */
    private String ratioText;

    public SelectDeductMaterialHouseAdapter(int layoutResId, @Nullable List<AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean> data,int unitType,String ratioText,int editMode,String baseUnit) {
        super(layoutResId, data);
        this.unitType = unitType;
        this.ratioText = ratioText;
        this.editMode = editMode;
        this.baseUnit = baseUnit;
    }

    public void setOnConversionListener(OnConversionListener listener) {
        this.conversionListener = listener;
    }

    public void setOnDataUpdateListener(OnDataUpdateListener listener) {
        this.dataUpdateListener = listener;
    }

    /**
     * Receives the unit text just picked, after every row has been rewritten but before the list
     * is rebound.
     */
    public interface OnConversionListener {
        void onConversion(String selectedUnit);
    }

    /**
     * Called at the end of every watcher run, including the run made while binding a converted
     * row, so it can fire once for each such row after a unit switch.
     */
    public interface OnDataUpdateListener {
        void onDataUpdated();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * Receives the row's layout position; this adapter does not remove the row itself.
     */
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppointCollectMaterialEntity.ProductionMaterialsBean.HouseJsonBean item) {
        TextView tvUnit = holder.getView(R.id.tv_unit);
        SwipeEditeLayout swipeEdit = holder.getView(R.id.swipe_edit);
        TextView tvDelete = holder.getView(R.id.tv_delete);

        holder.setText(R.id.tv_total_stock, NumberUtils.formatDecimal(1, item.getHouseValue()));

        EditText etCount = holder.getView(R.id.et_count);
        EditText etNumber = holder.getView(R.id.et_number);

        tvUnit.setText(item.getUnitName());

        tvDelete.setOnClickListener(view -> {
            if (deleteListener != null) {
                selectedPosition = -1;
                deleteListener.onDelete(holder.getLayoutPosition());
            }
        });

        // Offers the other unit of the unitType pair that the label's current text belongs to; the
        // options are rebuilt from the label on each tap, so the label, not the item, decides the
        // current unit.
        tvUnit.setOnClickListener(view -> {
            List<OptionItem> optionList = new ArrayList<>();
            if (tvUnit.getText().toString().equals("米")) {
                if (unitType == 0) {
                    optionList.add(new OptionItem("码", 0));
                } else if (unitType == 1) {
                    optionList.add(new OptionItem("公斤", 5));
                }
            } else if (tvUnit.getText().toString().equals("码")) {
                if (unitType == 0) {
                    optionList.add(new OptionItem("米", 1));
                } else if (unitType == 2) {
                    optionList.add(new OptionItem("公斤", 4));
                }
            } else if (tvUnit.getText().toString().equals("公斤")) {
                if (unitType == 1) {
                    optionList.add(new OptionItem("米", 2));
                } else if (unitType == 2) {
                    optionList.add(new OptionItem("码", 3));
                } else {
                    Toasts.showShortToast(mContext, "当前产品并没有设置量化值");
                    return;
                }
            } else {
                // A label outside the three units opens no dialog.
                return;
            }

            ChoiceListDialog choiceListDialog = new ChoiceListDialog(mContext, optionList);
            choiceListDialog.showList();
            // A pick rewrites every item in mData, not only this row, so afterwards all rows carry
            // the same unit.
            choiceListDialog.setOnChoiceListSelectListener(optionItem -> {
                switch (optionItem.getText()) {
                    case "米":
                        tvUnit.setText("米");
                        // Example: base 码, numberBefore 10, picking 米 gives factor 0.9144 and
                        // number 10 × 0.9144 = 9.144; canUpdateData false keeps the rebind's
                        // watcher run from replacing that number with the box text.
                        if (unitType == 0 && baseUnit.equals("码")){
                            conversionRatio = 0.9144;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(conversionRatio);
                                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (unitType == 1 && baseUnit.equals("公斤")){
                            if (!TextUtils.isEmpty(ratioText)){
                                // From a 公斤 base the ratio text is the multiplier itself, so
                                // ratioText 3 turns numberBefore 2 into number 6.
                                conversionRatio = NumberUtils.parseDouble(ratioText);
                            } else {
                                conversionRatio = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(conversionRatio);
                                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            // Here the picked unit gets no factor against baseUnit, so number is
                            // reset to numberBefore and the row stays editable, with no watcher
                            // rerun on bind.
                            conversionRatio = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(conversionRatio);
                                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "码":
                        tvUnit.setText("码");
                        if (unitType == 0 && baseUnit.equals("米")){
                            // Same scheme as the 米 branch with 1.0936 as the multiplier:
                            // numberBefore 10 becomes number 10.936.
                            conversionRatio = 1.0936;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(conversionRatio);
                                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (unitType == 2 && baseUnit.equals("公斤")){
                            if (!TextUtils.isEmpty(ratioText)){
                                conversionRatio = NumberUtils.parseDouble(ratioText);
                            } else {
                                conversionRatio = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(conversionRatio);
                                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            conversionRatio = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(conversionRatio);
                                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "公斤":
                        tvUnit.setText("公斤");
                        // Over a 米 or 码 base with a ratio, the base quantity is divided by the ratio.
                        // Otherwise picking 公斤 restores numberBefore without a ratio and turns
                        // conversion off. valueNum then keeps whatever it held before.
                        if ((unitType == 1 || unitType == 2) && (baseUnit.equals("米") || baseUnit.equals("码")) && !TextUtils.isEmpty(ratioText)){
                            // Example: ratioText 4 gives factor 0.25, so numberBefore 20 becomes
                            // number 5.
                            conversionRatio = 1/NumberUtils.parseDouble(ratioText);
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(conversionRatio);
                                mData.get(i).setNumber(NumberUtils.multiply(mData.get(i).getNumberBefore(), String.valueOf(conversionRatio)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (unitType == 1 || unitType == 2){
                            conversionRatio = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setNumber(mData.get(i).getNumberBefore());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                }

                if (conversionListener != null) {
                    conversionListener.onConversion(tvUnit.getText().toString());
                }

                textWatchers.delete(holder.getLayoutPosition());

                // The rebind runs convert for every visible row, and rows whose canUpdateData is
                // false then recompute numberBefore in their watcher.
                notifyDataSetChanged();

                // 发送消息进行计算
                EventBus.getDefault().post("", "update_select_deduct_material_data");

            });
        });

        swipeEdit.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean opened) {
                // Opening a row closes the previously recorded one before recording this row;
                // findViewByPosition returns null for a row not laid out, which is then left as it
                // is.
                if (opened) {
                    if (selectedPosition != -1) {
                        // The cast relies on each row's root view being a SwipeEditeLayout.
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (null != swipeEditeLayout) {
                            swipeEditeLayout.close();
                        }
                    }
                    selectedPosition = holder.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {
                // A tap does the same close-and-record as an open, so it also closes this row
                // itself if this row was the one recorded.
                if (selectedPosition != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (null != swipeEditeLayout) {
                        swipeEditeLayout.close();
                    }
                }
                selectedPosition = holder.getLayoutPosition();
            }
        });

        // The count box gets no listener here, so edits to it are not written back to the item by
        // this adapter; editMode 0 is the only mode that enables it.
        etCount.setText(String.valueOf(item.getTotal()));

        if (editMode == 0) {
            etCount.setEnabled(true);
        } else {
            etCount.setEnabled(false);
        }

        holder.setText(R.id.et_name, item.getHouseName());

        // Rows are recycled, so the watcher from this view's previous bind is removed first;
        // otherwise setText below would fire it against another item and watchers would pile up on
        // the same EditText.
        Object oldWatcher = etNumber.getTag(R.id.et_number);
        if (oldWatcher instanceof DecimalInputWatcher) {
            etNumber.removeTextChangedListener((DecimalInputWatcher) oldWatcher);
        }
        // The text is set while no watcher is attached, so setting it alone writes nothing to the
        // item.
        etNumber.setText(NumberUtils.formatDecimalText(1, item.getNumber()));

        DecimalInputWatcher numberWatcher = new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // While canUpdateData is false, number keeps the converted value already on the
                // item instead of the formatted box text; an empty box stores "0".
                if (item.isCanUpdateData()) {
                    mData.get(holder.getLayoutPosition()).setNumber(editable.length() > 0 ? editable.toString() : "0");
                }
                // With conversion on, numberBefore is rebuilt as number divided by the factor for
                // the row's unit against baseUnit, undoing the multiply done on the pick.
                if (mData.get(holder.getLayoutPosition()).isConversion()){
                    String numberStr = "0";
                    switch (mData.get(holder.getLayoutPosition()).getUnitName()){
                        case "米":
                            if (baseUnit.equals("码")){
                                conversionRatio = 0.9144;
                            } else if (baseUnit.equals("公斤")){
                                if (!TextUtils.isEmpty(ratioText)){
                                    conversionRatio = NumberUtils.parseDouble(ratioText);
                                } else {
                                    conversionRatio = 1;
                                }
                            } else {
                                conversionRatio = 1;
                            }
                            // Example: number 9.144 in 米 over a 码 base divides by 0.9144 back to
                            // numberBefore 10; typing 12 stores numberBefore 12 ÷ 0.9144.
                            numberStr = NumberUtils.divide(mData.get(holder.getLayoutPosition()).getNumber(),String.valueOf(conversionRatio));
                            break;
                        case "码":
                            if (baseUnit.equals("米")){
                                conversionRatio = 1.0936;
                            } else if (baseUnit.equals("公斤")) {
                                if (!TextUtils.isEmpty(ratioText)){
                                    conversionRatio = NumberUtils.parseDouble(ratioText);
                                } else {
                                    conversionRatio = 1;
                                }
                            } else {
                                conversionRatio = 1;
                            }
                            numberStr = NumberUtils.divide(mData.get(holder.getLayoutPosition()).getNumber(),String.valueOf(conversionRatio));
                            break;
                        case "公斤":
                            if (baseUnit.equals("米") || baseUnit.equals("码")){
                                if (!TextUtils.isEmpty(ratioText)){
                                    // The inverse mirrors the pick: ratioText 4 gives 0.25, and
                                    // number 5 divides back to 20.
                                    conversionRatio = 1/NumberUtils.parseDouble(ratioText);
                                } else {
                                    conversionRatio = 1;
                                }
                            } else {
                                conversionRatio = 1;
                            }
                            numberStr = NumberUtils.divide(mData.get(holder.getLayoutPosition()).getNumber(),String.valueOf(conversionRatio));
                            break;
                        // A unit name outside the three copies number unchanged.
                        default:
                            conversionRatio = 1;
                            numberStr = mData.get(holder.getLayoutPosition()).getNumber();
                            break;
                    }
                    mData.get(holder.getLayoutPosition()).setNumberBefore(numberStr);
                } else {
                    // Without conversion both fields hold the same quantity.
                    mData.get(holder.getLayoutPosition()).setNumberBefore(mData.get(holder.getLayoutPosition()).getNumber());
                }
                // Reopens the row, so later keystrokes write number again.
                mData.get(holder.getLayoutPosition()).setCanUpdateData(true);
                if (dataUpdateListener != null) {
                    dataUpdateListener.onDataUpdated();
                }
            }
        };
        etNumber.addTextChangedListener(numberWatcher);
        // The tag keeps this watcher so the next bind of this view can remove it.
        etNumber.setTag(R.id.et_number, numberWatcher);
        // After a unit switch the watcher runs once for the converted number, as on a text change.
        if (!item.isCanUpdateData()) {
            numberWatcher.afterTextChanged(etNumber.getText());
        }

    }

}
