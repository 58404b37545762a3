/*
 * Lists saved accounts, showing company, user and login name, with a check mark on the row whose
 * login name matches the current login held by UserManager. Rows are swipeable SwipeEditeLayout
 * items, and selectedPosition remembers the last row slid or tapped so the next slide or tap can
 * close it first. Deletes and taps are not applied here but passed as positions to the listeners
 * the caller sets, and a delete is refused while only one account remains.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AccountEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<AccountEntity, BaseViewHolder> {

    /**
     * Layout position of the last row slid or tapped; -1 means none yet.
     */
    private int selectedPosition = -1;
    private OnDeleteAccountListener deleteListener;

    public void setOnDeleteAccountListener(OnDeleteAccountListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AccountAdapter(@Nullable List<AccountEntity> data) {
        super(R.layout.adapter_account, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AccountEntity item) {
        viewHolder.setText(R.id.tv_company_name, item.getCompanyName())
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_account_name, item.getLoginName());

        ImageView ivSelected = viewHolder.getView(R.id.iv_select);

        // The select flag is recomputed on every bind from the current login, so it overrides any
        // value the entity arrived with.
        item.setSelect(item.getLoginName().equals(UserManager.getInstance().getCurrentLoginName(mContext)));
        if (item.isSelect()) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }

        viewHolder.getView(R.id.view_delete).setOnClickListener(v -> {
            // Checked against the whole list, so this click never passes the last remaining
            // account to the delete listener.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少保留一个账号");
                return;
            }
            if (deleteListener != null) {
                // The adapter does not remove the row itself; the listener receives the position
                // at click time and must update the data.
                deleteListener.onDeleteAccount(viewHolder.getLayoutPosition());
            }
        });
        ((SwipeEditeLayout) viewHolder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onSlideChanged(boolean isSlide) {

                // findViewByPosition returns null when no view is laid out for that position, so the
                // close is skipped then.
                if (selectedPosition != -1 && getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition) != null) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    swipeEditeLayout.close();
                }

                // Recorded whether the slide opened or closed the row.
                selectedPosition = viewHolder.getLayoutPosition();
            }

            @Override
            public void onTap() {
                if (selectedPosition != -1 && getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition) != null) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getLayoutManager().findViewByPosition(selectedPosition);
                    swipeEditeLayout.close();
                }

                selectedPosition = viewHolder.getLayoutPosition();

                // Runs after the previously recorded row is closed and this row recorded; with no
                // listener set the tap goes no further.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(viewHolder.getLayoutPosition());
            }
        });

    }

    public interface OnDeleteAccountListener {
        void onDeleteAccount(int position);
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
