/*
 * A dropdown menu of string actions tied to an anchor view. The constructor stores the items and
 * the anchor, sets the width from the anchor's visible bounds and fills the list. showAtAnchor
 * places the popup below the anchor. A tap reports the string at that position and closes the
 * popup, but only when a listener is set.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.View.adapter.OperationPopAdapter;
import com.project.buxiaosheng.Widget.CustomItemDecoration;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.Toasts;

import java.util.Arrays;

public class OperationPopup extends BasePopup {

    private RecyclerView recyclerView;
    private View anchorView;

    /**
     * Replaced by the constructor's varargs; a call with no items gives an empty array, not null.
     */
    private String[] items = new String[0];
    private Rect visibleRect = new Rect();
    private OnOperationClickListener listener;
    private OperationPopAdapter adapter;

    public OperationPopup(Context context, View anchorView, String... items) {
        super(context);
        this.items = items;
        this.anchorView = anchorView;
        initPopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_list;
    }

    @Override
    protected void initViews() {
        recyclerView = findView(R.id.recycler_view);
    }

    protected void initPopup() {
        // Fills visibleRect with the anchor's visible area in screen coordinates, so the anchor
        // should already be laid out when the popup is built.
        anchorView.getGlobalVisibleRect(visibleRect);
        // The width is the visible width plus 10 dp on each side: with left 100, right 300 and 10
        // dp = 30 px, the result is (300 + 30) - (100 - 30) = 260 px.
        setWidth(visibleRect.right + DensityUtil.dpToPx(context, 10.0F) - (visibleRect.left - DensityUtil.dpToPx(context, 10.0F)));
        recyclerView.addItemDecoration(new CustomItemDecoration(context, ContextCompat.getColor(context, R.color.line_color), 0.5f));
        adapter = new OperationPopAdapter(R.layout.item_pop_operation, Arrays.asList(items));
        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemClick(items[position]);
                dismiss();
            }
        });
    }

    public void showAtAnchor() {
        // The vertical offset comes from Toasts.getPopupOffset.
        int yOffsetHeight = Toasts.getPopupOffset(anchorView, contentView);
        int width = contentView.getMeasuredWidth();
        // showAsDropDown aligns left edges, so moving left by the width difference lines up the
        // right edges when the popup is wider: 260 px against a 200 px anchor gives x = -60.
        int xOffsetWidth = Math.abs(width - anchorView.getWidth());

        showAsDropDown(anchorView, -xOffsetWidth, yOffsetHeight);
    }

    public void setOnClickListener(OnOperationClickListener listener) {
        this.listener = listener;
    }

    public interface OnOperationClickListener {
        void onItemClick(String item);
    }
}
