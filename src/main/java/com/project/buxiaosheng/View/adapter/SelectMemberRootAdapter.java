/*
 * Shows one titled group per MemberRootEntity, each with its own four-column grid of authority
 * items whose select flag toggles on click, and gathers the chosen ids into a comma-separated
 * string. Selection is stored in the item objects rather than in the adapters, so getSelectedIds
 * reads it back from mData.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class SelectMemberRootAdapter extends BaseQuickAdapter<MemberRootEntity,BaseViewHolder> {

    public SelectMemberRootAdapter(int layoutResId, @Nullable List<MemberRootEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRootEntity item) {
        RecyclerView rRcvList = helper.getView(R.id.rRcv_list);
        TextView tvTitleTag = helper.getView(R.id.tv_title_tag);
        tvTitleTag.setText(item.getName());
        rRcvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A new child adapter is built on every bind; selection survives rebinds because each
        // click writes to the item's own list.
        SelectAuthorityAdapter authorityAdapter = new SelectAuthorityAdapter(R.layout.list_select_authority_data_item, item.getItemList());
        authorityAdapter.bindToRecyclerView(rRcvList);

        authorityAdapter.setOnItemClickListener((adapter, view, position) -> {
            item.getItemList().get(position).setSelect(!item.getItemList().get(position).isSelect());
            authorityAdapter.notifyDataSetChanged();
        });
        Toasts.setMargin(mContext,helper.itemView,10,0);
    }

    /**
     * Appends each selected child id, then the group id once if any child in that group is
     * selected, all comma-separated, and trims the final comma. Example: group 7 with children 3
     * and 5 selected and group 8 with none gives "3,5,7"; with nothing selected it returns an
     * empty string.
     */
    public String getSelectedIds() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            boolean select = false;
            for (int i1 = 0; i1 < mData.get(i).getItemList().size(); i1++) {
                if (mData.get(i).getItemList().get(i1).isSelect()){
                    stringBuffer.append(mData.get(i).getItemList().get(i1).getId());
                    stringBuffer.append(",");
                    select = true;
                }
            }
            if (select){
                stringBuffer.append(mData.get(i).getId());
                stringBuffer.append(",");
            }
        }

        return TextUtils.isEmpty(stringBuffer.toString())?"":stringBuffer.toString().substring(0,stringBuffer.length()-1);

    }
}
