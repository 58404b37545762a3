/*
 * Lists order drafts in swipeable rows that reveal a delete action. openPosition remembers the
 * last row opened or tapped, so opening or tapping a row first closes that earlier row if it is
 * still on screen. Taps go to SlideListener and delete clicks to ActionListener, both by layout
 * position and both skipped when unset.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.OrderDraftListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.util.DateUtil;

import java.util.List;

public class OrderDraftListAdapter extends BaseQuickAdapter<OrderDraftListEntity.ListBean, BaseViewHolder> {
    /**
     * Layout position of the row last opened or tapped, or -1 before any; it is only overwritten,
     * never set back to -1.
     */
    private int openPosition = -1;
    private SlideListener slideListener;
    private ActionListener actionListener;
    public OrderDraftListAdapter(@Nullable
                                         List<OrderDraftListEntity.ListBean> data) {
        // Every row uses item_needorder_unpaid, whose root must be a SwipeEditeLayout because
        // convert casts itemView to it.
        super(R.layout.item_needorder_unpaid, data);
    }

    /**
     * Registers the listener that receives taps on a row.
     */
    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }
    /**
     * Registers the listener called with a row's layout position when its tv_del view is clicked.
     */
    public void setActionListener(ActionListener listener){
        actionListener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDraftListEntity.ListBean item) {
        SwipeEditeLayout slideLayout = (SwipeEditeLayout) helper.itemView;

        // An empty name clears tv_name. Names longer than three characters are cut to three.
        if (!TextUtils.isEmpty(item.getRealName())) {
            if (item.getRealName().length() > 3) {
                helper.setText(R.id.tv_name, item.getRealName().substring(0, 3));
            } else {
                helper.setText(R.id.tv_name, item.getRealName());

            }
        } else {
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_company_name,item.getCustomerName());
        helper.setText(R.id.tv_title,item.getProductName());

        // A null or empty number or price shows as "0", so a null price reads "￥0" instead of a
        // bare currency sign.
        helper.setText(R.id.tv_num,"出库数："+(!TextUtils.isEmpty(item.getNumber())?item.getNumber():"0"));
        helper.setText(R.id.tv_price,"￥"+(!TextUtils.isEmpty(item.getPrice())?item.getPrice():"0"));
        helper.setText(R.id.tv_time, DateUtil.getInstance().formatCompactDateTime(item.getCreateTime()));


        slideLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean open) {
                if (open) {
                    // findViewByPosition returns null once the earlier row has scrolled off
                    // screen, and then nothing is closed.
                    if (openPosition != -1) {
                        SwipeEditeLayout openLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(openPosition);
                        if (openLayout != null) {
                            openLayout.close();
                        }
                    }
                    openPosition = helper.getLayoutPosition();
                }
            }

            @Override
            public void onTap() {

                // A tap closes the open row the same way before the tapped row becomes
                // openPosition and the listener runs.
                if (openPosition != -1) {
                    SwipeEditeLayout openLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(openPosition);
                    if (openLayout != null) {
                        openLayout.close();
                    }
                }

                openPosition = helper.getLayoutPosition();

                if(slideListener != null){
                    slideListener.onTap(helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.tv_del).setOnClickListener(v -> {
            if (actionListener!=null){
                actionListener.onAction(helper.getLayoutPosition());
            }
        });

    }

    public interface SlideListener {
        void onTap(int position);

    }
    public interface ActionListener{
        void onAction(int position);
    }
}
