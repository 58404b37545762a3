/*
 * Filter popup for account flows. bindList gives each of the four FilterItem lists its own
 * adapter, and a tap selects that item alone or, on a selected item, clears the whole group. The
 * lists are shared with the caller and hold the selection state themselves. Confirm reads the
 * first selected id per list through selectedId. Reset clears all four lists, notifies the reset
 * listener and dismisses the popup. Tapping the operator name only tells the member-select
 * listener; picking a member happens outside this class.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.model.FilterItem;

import java.util.List;

/**
 * 账户流水筛选：业务类型、收支方向、银行（仅总账户）、门店和经手人。
 * 每组单选，再点一次取消；确认时未选的一组回传 -1。
 */
public class FilterPopup2 extends BasePopup {

    /**
     * These lists are the caller's own objects. Selection is written into their items, so a
     * selection survives into the next popup built from the same lists.
     */
    private List<FilterItem> typeItems, directionItems, bankItems, shopItems;
    /**
     * Controls only whether the bank group is shown. Its list is still bound, and a bank selected
     * earlier is still reported on confirm.
     */
    private boolean showBank;
    private String operatorName;

    private OnConfirmListener confirmListener;
    private OnMemberSelectListener memberSelectListener;
    private OnResetClickListener resetClickListener;

    public interface OnConfirmListener {
        void onConfirm(int recordType, int incomeType, int bankId, int companyShopId);
    }

    public interface OnMemberSelectListener {
        void onMemberSelect();
    }

    public interface OnResetClickListener {
        void onReset();
    }

    public FilterPopup2(Context context, List<FilterItem> typeItems, List<FilterItem> directionItems,
                        List<FilterItem> bankItems, List<FilterItem> shopItems, boolean showBank,
                        String operatorName, int operatorId) {
        super(context);
        this.typeItems = typeItems;
        this.directionItems = directionItems;
        this.bankItems = bankItems;
        this.shopItems = shopItems;
        this.showBank = showBank;
        this.operatorName = operatorName;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popup_anim_in_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter2;
    }

    private void initPopup() {
        bindList(R.id.filter_list_type, typeItems);
        bindList(R.id.filter_list_direction, directionItems);
        bindList(R.id.filter_list_bank, bankItems);
        bindList(R.id.filter_list_shop, shopItems);
        findView(R.id.filter_group_bank).setVisibility(showBank ? View.VISIBLE : View.GONE);
        // shopItems must not be null; an empty shop list hides the whole shop group.
        findView(R.id.filter_group_shop).setVisibility(shopItems.size() > 0 ? View.VISIBLE : View.GONE);

        TextView tvOperator = findView(R.id.tv_operator);
        // An empty or null operator name is shown as "全部".
        tvOperator.setText(TextUtils.isEmpty(operatorName) ? "全部" : operatorName);
        tvOperator.setOnClickListener(v -> {
            if (memberSelectListener != null) {
                memberSelectListener.onMemberSelect();
            }
        });
        // Reset changes only the selection flags and does not refresh the adapters; the popup is
        // dismissed right after, so the stale rows are never seen.
        findView(R.id.filter_btn_reset).setOnClickListener(v -> {
            clear(typeItems);
            clear(directionItems);
            clear(bankItems);
            clear(shopItems);
            if (resetClickListener != null) {
                resetClickListener.onReset();
            }
            dismiss();
        });
        // Confirm reports one id per group and leaves dismissal to the listener. With type B
        // selected, no direction, no bank and shop 5 selected, it calls onConfirm(idB, -1, -1, 5).
        findView(R.id.tv_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(selectedId(typeItems), selectedId(directionItems),
                        selectedId(bankItems), selectedId(shopItems));
            }
        });
    }

    private void bindList(int listId, List<FilterItem> items) {
        RecyclerView list = findView(listId);
        CommonFilterAdapter adapter = new CommonFilterAdapter(R.layout.item_filter, items);
        adapter.setOnItemClickListener((a, view, position) -> {
            // One pass gives single choice with toggle-off. With B selected, tapping B clears
            // every item; tapping C then selects only C.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(i == position && !items.get(i).isSelect());
            }
            a.notifyDataSetChanged();
        });
        list.setAdapter(adapter);
    }

    private static void clear(List<FilterItem> items) {
        for (FilterItem item : items) {
            item.setSelect(false);
        }
    }

    /**
     * 选中项的 id，未选为 -1
     */
    static int selectedId(List<FilterItem> items) {
        // Returns the first selected item. bindList keeps at most one selected per list, so this
        // is that item.
        for (FilterItem item : items) {
            if (item.isSelect()) {
                return item.getId();
            }
        }
        return -1;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnMemberSelectListener(OnMemberSelectListener listener) {
        this.memberSelectListener = listener;
    }

    public void setOnResetClickListener(OnResetClickListener listener) {
        this.resetClickListener = listener;
    }
}
