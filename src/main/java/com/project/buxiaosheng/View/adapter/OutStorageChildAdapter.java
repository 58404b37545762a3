/*
 * Binds each out-storage row (warehouse name, stock, roll count, and a quantity in a unit the user
 * can switch) inside a swipe-to-delete layout. The quantity watcher stores the typed value as
 * labelNumber, which is in the shown unit. It converts that value back into number using the row's
 * starting unit and a rate. It then sums every row's labelNumber into totalView and posts
 * "update_total" on EventBus. Tapping the unit opens ChoiceListDialog with the one unit that
 * unitType allows, and a pick rewrites every row before a full rebind. conversionRate and
 * selectedPosition are shared by all rows.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ChoiceListDialog;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.model.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OutStorageChildAdapter extends BaseQuickAdapter<OutStorageSelectEntity, BaseViewHolder> {
    /**
     * Optional; every write checks it for null first.
     */
    private TextView totalView;
    /**
     * Layout position of the row last swiped open or tapped, or -1 when none has been.
     */
    private int selectedPosition = -1;
    /**
     * 0 lets the roll field be edited; any other value disables it.
     */
    private int editable = 0;
    /**
     * Picks which unit pair the unit picker offers: 0 pairs 米 with 码, 1 pairs 米 with 公斤, and 2
     * pairs 码 with 公斤.
     */
    private int unitType = 0;
    /**
     * Shared by every row; each watcher call and each unit pick overwrites it before use, so its
     * old value is never read.
     */
    private double conversionRate = 1;
    /**
     * Parsed to a double when a conversion involves 公斤; when it is empty, the rate falls back to
     * 1.
     */
    private String conversionValue;
    /**
     * Keyed by layout position, holding the number watcher last bound at each position.
     */
    private SparseArray<DecimalInputWatcher> textWatchers = new SparseArray<>();

    /**
     * Receives the layout position of a row whose cancel view was tapped; when it is null, taps do
     * nothing.
     */
    private OnDeleteListener deleteListener;

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * conversionRate is not set here and keeps its starting value of 1 until a watcher or unit
     * pick sets it.
     */
    public OutStorageChildAdapter(int layoutResId, @Nullable List<OutStorageSelectEntity> data, int editable, TextView totalView, int unitType, String conversionValue) {
        super(layoutResId, data);
        this.editable = editable;
        this.unitType = unitType;
        this.conversionValue = conversionValue;
        this.totalView = totalView;
    }

    /**
     * Called for each bound row. It wires delete, unit switching, swipe state and both input
     * fields to this row's position in mData.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final OutStorageSelectEntity item) {

        // Roll count, written into etRoll further down.
        int total = item.getTotal();

        final TextView tvUnit = holder.getView(R.id.tv_outStorage_child_item_unit);
        SwipeEditeLayout editeLayout = holder.getView(R.id.se_outStorage_child_item_layout);
        TextView tvCancel = holder.getView(R.id.tv_outStorage_child_item_cancel);
        holder.setText(R.id.tv_outStorage_child_item_label_num, item.getStock());
        EditText etRoll = holder.getView(R.id.et_outStorage_child_item_roll);
        EditText etNumber = holder.getView(R.id.et_outStorage_child_item_number);

        tvUnit.setText(item.getUnitName());
        // A row added without a starting unit (a later stock pick) starts in the unit it shows.
        if (TextUtils.isEmpty(item.getUnitBefore())) {
            item.setUnitBefore(item.getUnitName());
        }

        // The position is read at tap time, so it stays correct after rows above are removed.
        tvCancel.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getLayoutPosition());
            }
        });
        // Runs on every change to the quantity field, including the setText calls made while
        // binding.
        final DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // canUpdateData is false right after a unit pick has written a converted
                // labelNumber, so the rebind's formatted text does not replace it. It is set true
                // again below, so later typing is stored.
                if (item.isCanUpdateData()) {
                    mData.get(holder.getLayoutPosition()).setLabelNumber(s.toString());
                }
                // With conversion on, number is labelNumber divided by a rate chosen from the
                // current unit and the row's starting unit.
                if (mData.get(holder.getLayoutPosition()).isConversion()) {
                    String labelNumber;
                    switch (mData.get(holder.getLayoutPosition()).getUnitName()) {
                        case "米":
                            if (item.getUnitBefore().equals("码")) {
                                conversionRate = 0.9144d;
                            } else if (item.getUnitBefore().equals("公斤")) {
                                if (!TextUtils.isEmpty(conversionValue)) {
                                    conversionRate = NumberUtils.toDouble(conversionValue);
                                } else {
                                    conversionRate = 1;
                                }
                            } else {
                                conversionRate = 1;
                            }
                            // Example: unit 码, starting unit 米, labelNumber "10.936" gives rate
                            // 1.0936 and number "10.936" / "1.0936" = about 10.
                            labelNumber = NumberUtils.divide(mData.get(holder.getLayoutPosition()).getLabelNumber(), String.valueOf(conversionRate));
                            break;
                        case "码":
                            if (item.getUnitBefore().equals("米")) {
                                conversionRate = 1.0936d;
                            } else if (item.getUnitBefore().equals("公斤")) {
                                if (!TextUtils.isEmpty(conversionValue)) {
                                    conversionRate = NumberUtils.toDouble(conversionValue);
                                } else {
                                    conversionRate = 1;
                                }
                            } else {
                                conversionRate = 1;
                            }
                            labelNumber = NumberUtils.divide(mData.get(holder.getLayoutPosition()).getLabelNumber(), String.valueOf(conversionRate));
                            break;
                        // The rate here is 1 / conversionValue, so dividing by it multiplies. With
                        // conversionValue "2" and labelNumber "5", the rate is 0.5 and number is
                        // 10.
                        case "公斤":
                            if ((item.getUnitBefore().equals("米") || item.getUnitBefore().equals("码"))) {
                                if (!TextUtils.isEmpty(conversionValue)) {
                                    conversionRate = 1.0d / NumberUtils.toDouble(conversionValue);
                                } else {
                                    conversionRate = 1;
                                }
                            } else {
                                conversionRate = 1;
                            }
                            labelNumber = NumberUtils.divide(mData.get(holder.getLayoutPosition()).getLabelNumber(), String.valueOf(conversionRate));
                            break;
                        // Any unit other than the three named ones leaves number equal to
                        // labelNumber.
                        default:
                            conversionRate = 1;
                            labelNumber = mData.get(holder.getLayoutPosition()).getLabelNumber();
                            break;
                    }

                    mData.get(holder.getLayoutPosition()).setNumber(labelNumber);
                } else {
                    // Without conversion, number mirrors the shown value.
                    mData.get(holder.getLayoutPosition()).setNumber(mData.get(holder.getLayoutPosition()).getLabelNumber());
                }
                mData.get(holder.getLayoutPosition()).setCanUpdateData(true);
                // Total of every row's labelNumber, summed as strings starting from "0", so the
                // total is in the shown unit.
                String AEEE = "0";
                for (int i = 0; i < mData.size(); i++) {
                    AEEE = NumberUtils.add(AEEE, mData.get(i).getLabelNumber());

                }
                if (totalView != null) {
                    totalView.setText(NumberUtils.format(1, AEEE));
                }
                // Posts an empty string with tag "update_total" so subscribers recompute their
                // totals after any quantity change.
                EventBus.getDefault().post("", "update_total");
            }
        };

        // Offers at most one target unit, based on the current text and unitType. With 公斤 and
        // unitType 0, a toast is shown and no dialog opens, and any unit outside the three also
        // returns without a dialog.
        tvUnit.setOnClickListener(v -> {
            List<OptionItem> units = new ArrayList<>();
            if (tvUnit.getText().toString().equals("米")) {
                switch (unitType) {
                    case 0:
                        units.add(new OptionItem("码", 0));
                        break;
                    case 1:
                        units.add(new OptionItem("公斤", 5));
                        break;
                }
            } else if (tvUnit.getText().toString().equals("码")) {
                switch (unitType) {
                    case 0:
                        units.add(new OptionItem("米", 1));
                        break;
                    case 2:
                        units.add(new OptionItem("公斤", 4));
                        break;
                }
            } else if (tvUnit.getText().toString().equals("公斤")) {
                switch (unitType) {
                    case 1:
                        units.add(new OptionItem("米", 2));
                        break;
                    case 2:
                        units.add(new OptionItem("码", 3));
                        break;
                    default:
                        Toasts.showShortToast(mContext, "当前产品并没有设置量化值");
                        return;
                }
            } else {
                return;
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(mContext, units);
            choiceListDialog.showList();
            // A pick changes every row, not only the tapped one, but it tests this row's starting
            // unit.
            choiceListDialog.setOnChoiceListSelectListener(option -> {
                switch (option.getText()) {
                    case "码":
                        // 1.0936 is kept only for a 米 start under unitType 0. The other branches
                        // replace it.
                        conversionRate = 1.0936d;
                        tvUnit.setText("码");
                        if (unitType == 0 && item.getUnitBefore().equals("米")) {
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                // labelNumber is number times the rate, for example "10" becomes
                                // "10.936". canUpdateData false keeps that value through the
                                // rebind.
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getNumber(), String.valueOf(conversionRate)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (unitType == 2 && item.getUnitBefore().equals("公斤")) {
                            if (!TextUtils.isEmpty(conversionValue)) {
                                conversionRate = NumberUtils.toDouble(conversionValue);
                            } else {
                                conversionRate = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getNumber(), String.valueOf(conversionRate)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            conversionRate = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("码");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(mData.get(i).getNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "米":
                        // Mirrors the 码 case with rate 0.9144; a 公斤 start under unitType 1 uses
                        // conversionValue instead.
                        conversionRate = 0.9144d;
                        tvUnit.setText("米");
                        if (unitType == 0 && item.getUnitBefore().equals("码")) {
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getNumber(), String.valueOf(conversionRate)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (unitType == 1 && item.getUnitBefore().equals("公斤")) {
                            if (!TextUtils.isEmpty(conversionValue)) {
                                conversionRate = NumberUtils.toDouble(conversionValue);
                            } else {
                                conversionRate = 1;
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.multiply(mData.get(i).getNumber(), String.valueOf(conversionRate)));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else {
                            conversionRate = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("米");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(mData.get(i).getNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                    case "公斤":
                        tvUnit.setText("公斤");
                        // Choosing 公斤 turns conversion off, so labelNumber copies number, unless the
                        // row started in 米 or 码 and a conversion value is set.
                        if ((unitType == 1 || unitType == 2) && (item.getUnitBefore().equals("米") || item.getUnitBefore().equals("码")) && !TextUtils.isEmpty(conversionValue)) {
                            // valueNum stores 1 / conversionValue, while labelNumber divides by
                            // conversionValue directly. With number "10" and conversionValue "2",
                            // labelNumber is "5" and valueNum is "0.5".
                            conversionRate = 1.0d / NumberUtils.toDouble(conversionValue);
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(true);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(NumberUtils.divide(mData.get(i).getNumber(), conversionValue));
                                mData.get(i).setCanUpdateData(false);
                            }
                        } else if (unitType == 1 || unitType == 2) {
                            conversionRate = 1;
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setConversion(false);
                                mData.get(i).setUnitName("公斤");
                                mData.get(i).setValueNum(String.valueOf(conversionRate));
                                mData.get(i).setLabelNumber(mData.get(i).getNumber());
                                mData.get(i).setCanUpdateData(true);
                            }
                        }
                        break;
                }
                // The rebind writes each new labelNumber into its field. This fires every row's
                // watcher, which recomputes number and the total.
                notifyDataSetChanged();
            });
        });

        editeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean opened) {
                // Only one row stays swiped open. Opening another closes the previous one, which
                // is looked up by its adapter position.
                if (opened) {
                    if (selectedPosition != -1) {
                        // The cast requires each row's root view to be a SwipeEditeLayout.
                        SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                        if (layout != null) {
                            // The lookup returns null when that row is off screen, so there is
                            // nothing to close.
                            layout.close();
                        }
                    }
                    selectedPosition = holder.getLayoutPosition();
                }
            }

            // A tap closes whichever row is open and records this row, just as opening does.
            @Override
            public void onTap() {
                if (selectedPosition != -1) {
                    SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    if (layout != null) {
                        layout.close();
                    }
                }
                selectedPosition = holder.getLayoutPosition();
            }
        });
        // The text is set before the roll watcher is added in this bind, so it does not fire that
        // watcher.
        etRoll.setText(String.valueOf(total));
        if (editable == 0) {
            etRoll.setEnabled(true);
        } else {
            etRoll.setEnabled(false);
        }
        etRoll.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Stores the field as an integer roll count; an empty field keeps the previous
                // count but still posts the update.
                if (!TextUtils.isEmpty(s.toString())) {
                    mData.get(holder.getLayoutPosition()).setTotal(Integer.parseInt(s.toString()));
                }

                EventBus.getDefault().post("", "update_total");
            }
        });

        holder.setText(R.id.tv_outStorage_child_item_name, item.getHouseName());


        // On a view's first bind, this runs before the watcher is attached, so it does not fire it.
        // On later binds, this row's watcher replaces the old one first and fires here.
        Object oldNumberWatcher = etNumber.getTag(R.id.et_outStorage_child_item_number);
        // A watcher in the tag means this view was bound before. Its old watcher is swapped out so
        // it no longer writes to another row's position.
        if (oldNumberWatcher instanceof TextWatcher) {
            etNumber.removeTextChangedListener((TextWatcher) oldNumberWatcher);
            etNumber.addTextChangedListener(decimalInputWatcher);
        }
        // Formatted with NumberUtils.format(1, ...), the same call used for the total.
        etNumber.setText(NumberUtils.format(1,item.getLabelNumber()));
        // attach the number watcher only once per view
        if (oldNumberWatcher == null) {
            etNumber.addTextChangedListener(decimalInputWatcher);
        }
        // Kept on the view so the next bind of this view can remove it.
        etNumber.setTag(R.id.et_outStorage_child_item_number, decimalInputWatcher);
        textWatchers.append(holder.getLayoutPosition(), decimalInputWatcher);

    }


    /**
     * Implemented by the host, which gets the layout position of the row whose cancel view was
     * tapped.
     */
    public interface OnDeleteListener {
        /**
         * 点击删除按钮事件
         */
        void onDeleteClick(int position);
    }
}
