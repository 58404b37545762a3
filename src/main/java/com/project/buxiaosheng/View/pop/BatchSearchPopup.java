/*
 * Lets the user pick a batch number in one of two ways: from a given list of strings, narrowed by
 * what is typed into a search field, or by typing a number directly and confirming. The full list
 * is kept in batches and the visible subset in filteredBatches, which the adapter is built on.
 * Each search edit refills filteredBatches in place and refreshes the adapter. Either path hands
 * one string to the BatchSelectListener and dismisses the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.View.adapter.BatchSelectAdapter;
import com.project.buxiaosheng.observer.DecimalInputWatcher;

import java.util.ArrayList;
import java.util.List;

public class BatchSearchPopup extends BasePopup {

    private View inputContainer;
    private EditText searchInput;
    private EditText batchNumberInput;
    private RecyclerView batchRecycler;

    private TextView confirmButton;

    private BatchSelectAdapter batchAdapter;
    /**
     * This is the list given to the adapter. It is only cleared and refilled, never reassigned,
     * and the click handler reads the tapped position from it.
     */
    private List<String> filteredBatches = new ArrayList<>();
    private List<String> batches;

    private BatchSelectListener listener;

    /**
     * When false, initPopup hides the manual-entry container, so only the list can be used.
     */
    private boolean showInput = true;

    public BatchSearchPopup(Context context, @NonNull List<String> batches) {
        super(context);
        this.batches = batches;
        initPopup();
    }

    public BatchSearchPopup(Context context, @NonNull List<String> batches, boolean showInput) {
        super(context);
        this.batches = batches;
        this.showInput = showInput;
        initPopup();
    }


    @Override
    protected void initViews() {
        setAnimationStyle(R.style.BottomPopupAnimation);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        searchInput = findView(R.id.search_input);
        batchNumberInput = findView(R.id.batch_input);
        confirmButton = findView(R.id.confirm_filter_button);
        batchRecycler = findView(R.id.batch_recycler);
        inputContainer = findView(R.id.input_container);
        batchRecycler.setNestedScrollingEnabled(false);
    }

    protected void initPopup() {
        inputContainer.setVisibility(showInput ? View.VISIBLE : View.GONE);

        filteredBatches.addAll(batches);
        batchAdapter = new BatchSelectAdapter(R.layout.batch_select_item_layout, filteredBatches);
        batchAdapter.bindToRecyclerView(batchRecycler);
        // position refers to filteredBatches, so the string returned is the one shown at that row
        // even while a search is active.
        batchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onSelect(filteredBatches.get(position));
                dismiss();
            }
        });

        searchInput.addTextChangedListener(new DecimalInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Clearing the search restores the whole list rather than running filterBatches
                // with an empty query.
                if (TextUtils.isEmpty(s.toString())) {
                    filteredBatches.clear();
                    filteredBatches.addAll(batches);
                    batchAdapter.notifyDataSetChanged();
                } else {
                    filterBatches(s);
                }
            }
        });

        // The typed number is passed as it stands, without checking it against batches. If no
        // listener is set, the popup stays open.
        confirmButton.setOnClickListener(v -> {
            if (! TextUtils.isEmpty(batchNumberInput.getText().toString())) {
                if (listener != null) {
                    listener.onSelect(batchNumberInput.getText().toString());
                    dismiss();
                }
            } else
                showToast("请先输入批号");
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.batch_select_popup;
    }

    /**
     * Keeps the order of batches and matches by case-sensitive substring. For example, with
     * batches [A12, B123, C9] and query 12, filteredBatches becomes [A12, B123].
     */
    private void filterBatches(CharSequence s) {
        filteredBatches.clear();

        for (String batch : batches) {
            if (batch.contains(s)) {
                filteredBatches.add(batch);
            }
        }

        // 更新适配器数据
        batchAdapter.notifyDataSetChanged();

    }

    public void setOnSelectBatchClickListener(BatchSelectListener listener) {
        this.listener = listener;
    }

    public interface BatchSelectListener {
        void onSelect(String batchNumber);
    }
}
