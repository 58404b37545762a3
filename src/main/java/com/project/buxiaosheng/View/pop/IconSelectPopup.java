/*
 * Shows a list of icons in a narrow popup and reports the tapped icon's name to a listener. The
 * constructor stores the caller's list and runs initPopup, which binds an adapter over it and adds
 * a divider decoration. Only the recycler keeps a reference to the adapter.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.Entity.IconListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.IconListAdapter;
import com.project.buxiaosheng.Widget.CustomItemDecoration;
import com.project.buxiaosheng.util.DensityUtil;

import java.util.List;

/**
 * 图标选择popup
 */
public class IconSelectPopup extends BasePopup {
    private RecyclerView    iconRecycler;
    private List<IconListEntity> iconList;

    private OnIconClickListener itemClickListener;

    public IconSelectPopup(Context context, List<IconListEntity> stringList) {
        super(context, false);
        this.iconList = stringList;
        initPopup();
    }

    @Override
    protected void initViews() {
        // Fixed width of 120dp converted to pixels.
        setWidth(DensityUtil.dpToPx(context, 120f));
        // The height follows the number of icons.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        iconRecycler = findView(R.id.color_recycler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop__icon_list_layout;
    }

    protected void initPopup() {
        IconListAdapter listAdapter = new IconListAdapter(iconList);
        listAdapter.bindToRecyclerView(iconRecycler);
        // The dividers are drawn in the color_cfdbed color.
        iconRecycler.addItemDecoration(new CustomItemDecoration(context, ContextCompat.getColor(context, R.color.color_cfdbed), 0.5f, 13, 12));
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the icon's name is passed on, and the popup stays open after a tap.
            if (itemClickListener != null) {
                itemClickListener.onIconSelected(iconList.get(position).getName());
            }
        });
    }

    public void setOnItemCLickListener(OnIconClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnIconClickListener {
        void onIconSelected(String icon);
    }
}
