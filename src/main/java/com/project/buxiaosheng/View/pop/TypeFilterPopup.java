/*
 * Presents a fixed grid of thirteen type filters, with ids -1 to 11, and reports the selected
 * type's id through TypeConfirmListener when confirm is tapped. Tapping a cell makes it the only
 * selected one.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class TypeFilterPopup extends BasePopup {

    private RecyclerView typeRecycler;
    private TextView confirmButton;

    private CommonFilterAdapter typeAdapter;
    private List<FilterItem> types = new ArrayList<>();

    private TypeConfirmListener confirmListener;

    public TypeFilterPopup(Context context) {
        super(context);
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.BottomPopupAnimation);

        typeRecycler = findView(R.id.type_filter_recycler);
        confirmButton = findView(R.id.confirm_filter_button);

    }

    protected void initPopup() {
        // Replaces the field initializer's list before the adapter is created, so the adapter
        // receives this list.
        types = new ArrayList<>();
        types.add(new FilterItem(-1, "全部类型"));
        types.add(new FilterItem(0, "销售出库"));
        types.add(new FilterItem(1, "加工出库"));
        types.add(new FilterItem(2, "客户退单入库"));
        types.add(new FilterItem(3, "采购入库"));
        types.add(new FilterItem(4, "加工入库"));
        types.add(new FilterItem(5, "分匹"));
        types.add(new FilterItem(6, "合匹"));
        types.add(new FilterItem(7, "折损"));
        types.add(new FilterItem(8, "库存互转"));
        types.add(new FilterItem(9, "加空"));
        types.add(new FilterItem(10,"减空"));
        types.add(new FilterItem(11,"厂商退单出库"));

        // With three columns, the thirteen items fill five rows, the last holding one item.
        typeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        typeAdapter = new CommonFilterAdapter(R.layout.filter_item, types);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single selection: the tapped cell is set and all others are cleared.
            for (int i = 0; i < types.size(); i++) {
                if (position == i) {
                    types.get(i).setSelect(true);
                } else {
                    types.get(i).setSelect(false);
                }
            }

            typeAdapter.notifyDataSetChanged();;

        });
        typeAdapter.bindToRecyclerView(typeRecycler);

        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                // The scan calls onConfirm once for each selected item, which after any tap is at
                // most one. With nothing selected, no callback is made but the popup still closes.
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i).isSelect()) {
                        confirmListener.onConfirm(types.get(i).getId());
                    }
                }
                // Dismissal happens only when a listener is set.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.permission_filter_popup_layout;
    }

    public void setOnComfirmListener(TypeConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface TypeConfirmListener {
        void onConfirm(int type);
    }


}
