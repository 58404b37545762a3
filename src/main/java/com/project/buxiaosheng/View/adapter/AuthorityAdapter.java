/*
 * Lists members with an avatar, a name and a delete icon whose visibility depends on who is logged
 * in. A tap on delete reports the member's parent id and id through OnDeleteListener. The
 * selectedId fixed at construction is compared with the current user id from UserManager.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.session.UserManager;

import java.util.List;

public class AuthorityAdapter extends BaseQuickAdapter<MemberRootEntity.ItemListBean, BaseViewHolder> {
    /**
     * Compared with the logged-in user's id on every bind; it stays 0 unless the constructor is
     * given another value.
     */
    private long selectedId = 0;

    public AuthorityAdapter(int layoutResId, @Nullable List<MemberRootEntity.ItemListBean> data, long selectId) {
        super(layoutResId, data);
        this.selectedId = selectId;
        notifyDataSetChanged();
    }

    private OnDeleteListener listener;

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;

    }

    @Override
    protected void convert(BaseViewHolder holder, final MemberRootEntity.ItemListBean item) {
        ImageView del = holder.getView(R.id.iv_del);
        TextView name = holder.getView(R.id.tv_name);
        ImageView logo = holder.getView(R.id.item_member_logo);
        // The item's own flag is applied first, but every branch of the UserManager check below
        // sets visibility again, so that check decides the final state.
        if (item.isShowDelete()) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }
        // An empty or null logo skips Glide entirely.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Glide.with(mContext)
                    .load(item.getLogo())
                    .into(logo);
        }

        name.setText(item.getName());

        // Delete is hidden when the logged-in user's id equals selectedId; otherwise it shows only
        // for user type 1. For example, selectedId 5 and user id 5 hide it whatever the type.
        if (UserManager.getInstance().getUserId(mContext) == selectedId) {
            del.setVisibility(View.GONE);
        } else if (UserManager.getInstance().getUserType(mContext) == 1) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }

        // With no listener set, the tap does nothing.
        del.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteClick(item.getParentId(), item.getId());

            }
        });

    }

    public interface OnDeleteListener {

        void onDeleteClick(int parentId, int id);

    }
}
