/*
 * Binds stock-conversion rows whose layout depends on storage type. Type 0 edits the quantity and
 * count of the first stock item in two fields, type 1 lists every stock item through a nested
 * StockExchangeChildAdapter with a summary line, and other types hide both sections. Product-name
 * and code-item clicks are forwarded as positions to listeners the screen sets, and each is
 * skipped while its listener is null. Deleting keeps at least one row, and the remark field writes
 * back to the row entity on every change. Watchers are stored in view tags so each bind can detach
 * the previous ones first.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AddStockConvertEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.DecimalInputWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

public class StockExchangeAdapter extends BaseQuickAdapter<AddStockConvertEntity, BaseViewHolder> {
    private ProductClickListener listener;
    private CodeClickListener codeClickListener;

    public void setOnCodeClickListener(CodeClickListener listener) {
        this.codeClickListener = listener;
    }

    public void setOnProductClickListener(ProductClickListener listener) {
        this.listener = listener;
    }

    public StockExchangeAdapter(int layoutResId, @Nullable List<AddStockConvertEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AddStockConvertEntity item) {
        helper.setText(R.id.product_name, item.getProduct());
        helper.setText(R.id.product_color, item.getProductColor());
        EditText numberText = helper.getView(R.id.number_edit);
        EditText totalText = helper.getView(R.id.amount_edit);
        // Detaches the previous bind's watchers before any setText below, so a recycled view does
        // not carry another row's watcher.
        clearWatcher(numberText);
        clearWatcher(totalText);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        switch (item.getStorageType()) {
            case 0:
                helper.getView(R.id.number_layout).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout1).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.layout1).setVisibility(View.VISIBLE);
                helper.getView(R.id.number_layout).setVisibility(View.GONE);
                String num = "0";
                // Sums the item numbers as strings through NumberUtils.add, starting from "0". The
                // line then shows the item count and that sum; for example, three items give a
                // count of 3.
                for (int i = 0; i < item.getStockItems().size(); i++) {
                    num = NumberUtils.add(num, item.getStockItems().get(i).getNumber());
                }
                helper.setText(R.id.code_num_text, "细码 (条数 " + item.getStockItems().size() + " 数量 " + num + ")");
                break;
            default:
                helper.getView(R.id.number_layout).setVisibility(View.GONE);
                helper.getView(R.id.layout1).setVisibility(View.GONE);
                break;
        }
        helper.getView(R.id.product_name).setOnClickListener(v -> {
            if (null != listener) {
                listener.onProductItemClick(helper.getLayoutPosition());
            }

        });

        // Type 1 shows codes in the nested list, and code clicks report the parent row and the
        // child index.
        if (item.getStorageType() == 1) {
            StockExchangeChildAdapter adapter = new StockExchangeChildAdapter(R.layout.item_stock_detail_code, item.getStockItems());
            adapter.bindToRecyclerView(recyclerView);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (null != codeClickListener) {
                    codeClickListener.onCodeItemClick(helper.getLayoutPosition(), position);
                }

            });
        } else {
            // When the list is null or empty, the two fields are neither filled nor watched.
            if (null != item.getStockItems() && item.getStockItems().size() > 0) {
                numberText.setText(item.getStockItems().get(0).getNumber());
                totalText.setText(String.valueOf(item.getStockItems().get(0).getTotal()));
                DecimalInputWatcher numberWatcher = new DecimalInputWatcher(1) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // Writes to the captured item's first stock item, so only the row this
                        // bind shows is changed.
                        item.getStockItems().get(0).setNumber(s.toString());
                    }
                };
                numberText.addTextChangedListener(numberWatcher);
                numberText.setTag(numberWatcher);
                DecimalInputWatcher totalWatcher = new DecimalInputWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // Clearing the field leaves the stored total as it was instead of parsing
                        // an empty string.
                        if (!TextUtils.isEmpty(s)) {
                            item.getStockItems().get(0).setTotal(Integer.parseInt(s.toString()));
                        }
                    }
                };
                totalText.addTextChangedListener(totalWatcher);
                totalText.setTag(totalWatcher);
            }
        }
        helper.getView(R.id.code_delete_helper).setOnClickListener(v -> {
            // The last remaining row is never removed; a toast is shown instead.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少保留一条");
            } else {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }

        });

        EditText remarksEdit = helper.getView(R.id.remarks_edit);
        // The field shows this row's remark, not the text a recycled view kept from another row.
        RowWatchers.replace(remarksEdit, null);
        remarksEdit.setText(item.getRemark());
        RowWatchers.replace(remarksEdit, new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Writes to the entity at the current layout position on every change.
                mData.get(helper.getLayoutPosition()).setRemark(s.toString());
            }
        });
    }

    /**
     * Removes a watcher kept in the view's plain tag and clears the tag, so a later call finds
     * nothing to remove twice.
     */
    private static void clearWatcher(EditText edit) {
        Object old = edit.getTag();
        if (old instanceof TextWatcher) {
            edit.removeTextChangedListener((TextWatcher) old);
            edit.setTag(null);
        }
    }

    public interface ProductClickListener {
        void onProductItemClick(int position);
    }

    public interface CodeClickListener {
        void onCodeItemClick(int pIndex, int cIndex);
    }
}
