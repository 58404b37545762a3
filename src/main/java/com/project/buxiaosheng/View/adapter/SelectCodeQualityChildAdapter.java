/*
 * Binds the codes of one batch as selectable cells showing a value and a pin number. Selection is
 * seeded once from selectedIds, then shown through setSelected on both texts. The adapter never
 * toggles isSelect itself; it only reports the tapped position to whichever click or long-click
 * listener has been set, which SelectCodeQualityAdapter does in its bind.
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

import java.util.List;

public class SelectCodeQualityChildAdapter extends BaseQuickAdapter<QueryProStockEntity.ProListBean, BaseViewHolder> {
    private OnChildClickListener codeClickListener;
    private OnChildLongClickListener codeLongClickListener;
    private String selectedIds;

    public SelectCodeQualityChildAdapter(@Nullable List<QueryProStockEntity.ProListBean> data, String selectedIds) {
        super(R.layout.item_pro_stock, data);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryProStockEntity.ProListBean item) {
        // Only on the first bind with contain set is selection seeded by matching the stock id
        // against the ids listed in selectedIds. Clearing contain afterwards keeps later toggles from being
        // reset on rebind. selectedIds must be non-null when contain is true.
        if (mData.get(holder.getLayoutPosition()).isContain()) {
            mData.get(holder.getLayoutPosition()).setSelect(containsId(selectedIds, String.valueOf(item.getStockId())));
        }
        mData.get(holder.getLayoutPosition()).setContain(false);
        TextView value = holder.getView(R.id.tv_code);
        TextView pin = holder.getView(R.id.tv_pinnum);
        View body = holder.getView(R.id.ll_stock_body);
        value.setText(item.getValue());
        pin.setText(item.getPinNumber());
        value.setSelected(item.isSelect());
        pin.setSelected(item.isSelect());
        // Only the child position is reported here; SelectCodeQualityAdapter adds the batch
        // position when it forwards the tap.
        body.setOnClickListener((v) -> {
            if (codeClickListener != null) {
                codeClickListener.onChildClick(holder.getLayoutPosition());
            }
        });
        body.setOnLongClickListener((v) -> {
            if (codeLongClickListener != null) {
                codeLongClickListener.onChildLongClick(holder.getLayoutPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        // An empty pin number hides the pin text, leaving only the value in the cell.
        if (TextUtils.isEmpty(item.getPinNumber())) {
            pin.setVisibility(View.GONE);
        } else {
            pin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Splits ids on every run of non-digit characters and compares whole tokens. For example,
     * "12,34;5" yields 12, 34 and 5, and id "3" matches none of them. A leading separator adds
     * only an empty first token, which cannot equal a non-empty id.
     */
    private boolean containsId(String ids, String id) {
        for (String s : ids.split("\\D+")) {
            if (s.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void setOnCodeClickListener(OnChildClickListener listener) {
        this.codeClickListener = listener;
    }

    public void setOnCodeLongClickListener(OnChildLongClickListener listener) {
        this.codeLongClickListener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    public interface OnChildLongClickListener {
        void onChildLongClick(int position);
    }


}
