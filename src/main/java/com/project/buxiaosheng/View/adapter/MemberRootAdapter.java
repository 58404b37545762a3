/*
 * Shows authority groups. Each row has a group name and a four-column grid of the group's
 * authority items, drawn by an AuthorityAdapter built with the adapter's roleId. Clicks inside a
 * grid are forwarded unchanged to this adapter's listener. Every row except the first gets a top
 * margin.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class MemberRootAdapter extends BaseQuickAdapter<MemberRootEntity, BaseViewHolder> {

    /**
     * Passed to every nested AuthorityAdapter, and fixed at construction.
     */
    private long roleId = 0;
    private OnAuthorityClickListener listener;

    public MemberRootAdapter(int layoutResId, @Nullable List<MemberRootEntity> data,long roleId) {
        super(layoutResId, data);
        this.roleId = roleId;
    }

    public void setOnAuthorityClickListener(OnAuthorityClickListener listener){
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, MemberRootEntity item) {
        // Every row except the first gets the top margin; the first gets back the layout's 0.
        if (helper.getLayoutPosition() != 0){
            Toasts.setMargin(mContext,helper.itemView,10,0);
        }else {
            Toasts.setMargin(mContext,helper.itemView,0,0);
        }
        RecyclerView recycler = helper.getView(R.id.recycler_authority);
        TextView tvTitle = helper.getView(R.id.tv_group_name);
        tvTitle.setText(item.getName());
        recycler.setLayoutManager(new GridLayoutManager(mContext,4));

        // A new nested adapter is created on each bind over the group's own item list.
        AuthorityAdapter authorityAdapter = new AuthorityAdapter(R.layout.item_authority,item.getItemList(),roleId);
        authorityAdapter.bindToRecyclerView(recycler);
        // Both positions are forwarded exactly as AuthorityAdapter reports them. The listener is
        // read at click time, so a listener registered after binding still receives clicks.
        authorityAdapter.setListener((clickPosition, position) -> {
            if (listener != null){
                listener.onAuthorityClick(clickPosition,position);
            }
        });
    }


    public interface OnAuthorityClickListener{
        void onAuthorityClick(int clickPosition, int position);
    }
}
