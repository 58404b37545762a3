/*
 * Binds each code entry of a batch as a value and pin-number pair, drawing its selection through
 * the views' selected flag. On a bind where an entry's contain flag is set, its selection is
 * seeded from whether its stockId appears in selectedIds. The flag is then cleared, so later binds
 * keep the user's own choice. A tap toggles the entry and posts "update_select_num" and
 * "handler_check" on EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectCodeWeavingChildAdapter extends BaseQuickAdapter<QueryProStockEntity.ProListBean, BaseViewHolder> {
    private String selectedIds;//已经选中的码号id集合
    public SelectCodeWeavingChildAdapter(int layoutResId, @Nullable List<QueryProStockEntity.ProListBean> data,String selectedIds) {
        super(layoutResId, data);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProStockEntity.ProListBean proListBean) {
        if (mData.get(helper.getLayoutPosition()).isContain()){
            // Example: selectedIds "12,35;7" splits on non-digit runs into "12", "35" and "7", so
            // an entry with stockId 35 starts selected and one with stockId 3 does not.
            mData.get(helper.getLayoutPosition()).setSelect(Arrays.asList(selectedIds.split("[^0-9]+")).contains(String.valueOf(proListBean.getStockId())));
        }
        // Cleared on every bind, whether or not it was set, so the seeding from selectedIds
        // happens at most once per entry.
        mData.get(helper.getLayoutPosition()).setContain(false);

        TextView numTv = helper.getView(R.id.num_tv);
        TextView pinNumberTv = helper.getView(R.id.pin_number_tv);
        View layout = helper.getView(R.id.layout);
        numTv.setText(proListBean.getValue());
        pinNumberTv.setText(proListBean.getPinNumber());
        numTv.setSelected(proListBean.isSelect());
        pinNumberTv.setSelected(proListBean.isSelect());

        layout.setOnClickListener(v->{
            // Only entries whose locked value is numerically below their value can be toggled. For
            // example, lockValue "5" with value "5" ignores the tap.
            if (NumberUtils.toDouble(proListBean.getLockValue()) < NumberUtils.toDouble(proListBean.getValue())){
                mData.get(helper.getLayoutPosition()).setSelect(!mData.get(helper.getLayoutPosition()).isSelect());
                numTv.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
                pinNumberTv.setSelected(mData.get(helper.getLayoutPosition()).isSelect());
                EventBus.getDefault().post("","update_select_num");
                EventBus.getDefault().post("","handler_check");
            }
        });


        // The pin-number view is hidden when the pin number is empty, so such entries show only
        // their value.
        if (TextUtils.isEmpty(proListBean.getPinNumber())){
            pinNumberTv.setVisibility(View.GONE);
        }else {
            pinNumberTv.setVisibility(View.VISIBLE);
        }
    }
}
