/*
 * Bottom popup for choosing a unit from a three-column grid or typing a custom one. The
 * constructor stores the caller's list and calls initPopup, which sets the title and hint and
 * attaches the adapter; tapping a unit reports it and closes the popup. The add button passes
 * non-empty input to the custom-unit listener and clears the field, but keeps the popup open. The
 * caller can then add the unit to the shared list and call refreshUnits to redraw.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.FilterItem;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

/**
 * 单位选择弹窗
 */
public class UnitPickerPopup extends BasePopup implements View.OnClickListener {

    private RecyclerView unitRecycler;
    private EditText customInput;
    private TextView addButton;

    private TextView titleView;

    /**
     * Shared by the caller and the adapter; nothing in the popup adds to or removes from it.
     */
    private List<FilterItem> units;
    private UnitAdapter unitAdapter;

    private OnUnitSelectListener unitSelectListener;
    private OnCustomUnitListener customUnitListener;

    public UnitPickerPopup(Context context, List<FilterItem> items) {
        super(context);
        this.units = items;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.BottO_Anim);

        unitRecycler = findView(R.id.unit_recycler_view);
        customInput = findView(R.id.add_unit_edit);
        addButton = findView(R.id.tv_add);

        titleView = findView(R.id.popup_title);

        // Lays the units out three per row.
        unitRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        addButton.setOnClickListener(this);
    }

    protected void initPopup() {
        titleView.setText("选择单位");
        customInput.setHint("输入自定义单位");
        unitAdapter = new UnitAdapter(R.layout.item_unit_picker, units);
        unitRecycler.setAdapter(unitAdapter);

        // Without a unit listener a tap does nothing, and the popup stays open.
        unitAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (unitSelectListener != null) {
                unitSelectListener.onUnitSelect(units.get(position));
                dismiss();
            }
        });
    }

    /**
     * Only redraws the grid; any added or changed units must already be in the shared list.
     */
    public void refreshUnits() {
        unitAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_unit_picker;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Empty input shows a short toast and reports nothing; whitespace-only input
                // counts as text.
                if (TextUtils.isEmpty(customInput.getText().toString())) {
                    Toasts.showShortToast(context, "请输入分组名称");
                } else {
                    if (customUnitListener != null) {
                        customUnitListener.onCustomUnit(customInput.getText().toString());
                        // The field is cleared only after a listener has received the text, so
                        // without one the typed text stays.
                        customInput.setText("");
                    }
                }
                break;
        }
    }

    private class UnitAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public UnitAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView unitName = helper.getView(R.id.unit_name);
            // Selected state comes straight from the item's flag, which the popup itself never
            // changes.
            unitName.setSelected(item.isSelect());
            unitName.setText(item.getName());

            // Names of five or more characters get 10sp text and shorter ones 12sp; e.g. a
            // four-character name gets 12sp and a five-character name gets 10sp.
            if (item.getName().length() >= 5) {
                unitName.setTextSize(10);
            } else {
                unitName.setTextSize(12);
            }
        }
    }

    public interface OnUnitSelectListener {
        void onUnitSelect(FilterItem unit);
    }

    public void setOnUnitSelectListener(OnUnitSelectListener listener) {
        this.unitSelectListener = listener;
    }

    public void setOnCustomUnitListener(OnCustomUnitListener listener) {
        this.customUnitListener = listener;
    }

    public interface OnCustomUnitListener {
        void onCustomUnit(String name);
    }
}
