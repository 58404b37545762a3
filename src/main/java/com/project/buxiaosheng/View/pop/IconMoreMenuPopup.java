/*
 * Overlay menu, 40% of the screen wide and as tall as its rows, that lists the icon menu entries
 * passed to the constructor. Tapping a row passes the entry and its position to the listener and
 * closes the menu.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.project.buxiaosheng.Base.BaseOverlayPopup;
import com.project.buxiaosheng.Entity.IconMoreMenuEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.IconMoreAdapter;
import com.project.buxiaosheng.Widget.CustomItemDecoration;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图标菜单弹窗
 */
public class IconMoreMenuPopup extends BaseOverlayPopup {

    // ==================== UI组件 ====================
    private RecyclerView recyclerView;

    private IconMoreAdapter adapter;

    // ==================== 数据和状态 ====================
    private List<IconMoreMenuEntity> items;

    // ==================== 监听器 ====================
    private OnMenuItemClickListener itemClickListener;

    public IconMoreMenuPopup(Context context, IconMoreMenuEntity... menus) {
        super(context);
        // items and adapter are assigned only in initViews, so this body depends on initViews
        // having run during super(context); items has no field initializer, so the list built
        // there is not replaced.
        items.clear();
        items.addAll(Arrays.asList(menus));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // The adapter is given this same list, so the constructor's clear and addAll change what
        // it shows once it is notified.
        items = new ArrayList<>();
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);

        //添加分隔线
        recyclerView.addItemDecoration(new CustomItemDecoration(context, R.color.color_divider, 0.5f));

        adapter = new IconMoreAdapter(R.layout.item_more_icon_menu, items);
        adapter.bindToRecyclerView(recyclerView);

        // With no listener set, a tap neither reports nor closes the menu.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onMenuItemClick(items.get(position), position);
                dismiss();
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        // E.g. a 1080-pixel-wide screen gives 432 pixels; the cast drops any fraction.
        return (int) (Toasts.getScreenWidth(context) * 0.4);
    }

    @Override
    protected int getPopupHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_icon_more_menu;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(IconMoreMenuEntity item, int position);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
