/*
 * Shows a popup with a three-column grid of filter items and, on confirm, reports the name of the
 * selected item. The ButterKnife binding class fills rvSelect and tvComfirm and routes the confirm
 * click to onViewClicked. The inner adapter reads the outer items list to find the selection.
 */
package com.project.buxiaosheng.View.pop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;

public class StatusFilterPop extends BasePopup {
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    private SelectAdapter adapter;
    private List<FilterItem> items;
    private ConfirmListener listener;

    /**
     * Passes a null context to BasePopup.
     */
    protected StatusFilterPop() {
        super(null);
    }

    @Override
    protected void initViews() {
        // Lays the items out three per row.
        rvSelect.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        if (listener != null) {
            // Sends the selected name, or an empty string when none is selected. The popup is not
            // dismissed here.
            listener.onConfirm(adapter.getSelectedName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_date_status_filt;
    }
    private class SelectAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
        /**
         * A reference to the outer instance so getSelectedName can read its items list.
         */
        StatusFilterPop pop = StatusFilterPop.this;

        protected SelectAdapter() {
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView nameText = helper.getView(R.id.tv_item);
            nameText.setSelected(item.isSelect());
            nameText.setText(item.getName());
        }

        /**
         * Returns the first selected item's name in list order, so when several are selected, the
         * later ones are ignored.
         */
        public String getSelectedName() {
            for (FilterItem item : pop.items) {
                if (item.isSelect()) {
                    return item.getName();
                }
            }
            return "";
        }
    }

    public interface ConfirmListener {
        void onConfirm(String name);
    }
}
