/*
 * Offers up to four selectable filter lists plus confirm, reset and clear buttons, and turns the
 * current selections into sort orders and two ids when confirm is pressed. The two constructors
 * differ in how they map arguments to the lists: the three-list form stores its first two
 * arguments crosswise and leaves the third list null. Both end in initPopup, which builds one
 * adapter per list, sets group visibility and attaches the selection and button handlers. The item
 * lists are shared with the caller, and taps mutate their select flags in place, so the caller's
 * objects reflect the choices.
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
import com.project.buxiaosheng.session.UserManager;

import java.util.List;

public class FilterPopup5 extends BasePopup {

    private RecyclerView firstList, secondList, thirdList, fourthList;
    private List<FilterItem> firstItems, secondItems, thirdItems, fourthItems;
    private TextView confirmButton, resetButton, clearButton;

    private CommonFilterAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter;

    private View firstGroupView, titleGroupView;

    private String title;
    /**
     * Together with title, this decides whether the reset button shows as selected with the title
     * as its text; zero means it stays plain.
     */
    private int selectedCount = 0;

    private OnFilterConfirmListener confirmListener;

    private OnResetListener resetListener;

    private OnClearListener clearListener;

    public void setOnClearListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    public interface OnFilterConfirmListener {
        /**
         * Receives two sort strings, each "ASC" or "DESC", then the chosen third-list id (0 when
         * none) and fourth-list id (-1 when none).
         */
        void onConfirm(String param1, String param2, int customerId, int colorId);
    }

    public FilterPopup5(Context context, List<FilterItem> firstItems, List<FilterItem> secondItems
            , List<FilterItem> fourthItems) {
        super(context);
        // Crosswise on purpose of the code as written: the second argument becomes firstItems and
        // the first becomes secondItems, and thirdItems stays null.
        this.firstItems = secondItems;
        this.secondItems = firstItems;
        this.fourthItems = fourthItems;
        title = null;
        selectedCount = 0;
        initPopup();
    }

    public FilterPopup5(Context context, List<FilterItem> secondItems, List<FilterItem> firstItems
            , List<FilterItem> fourthItems, List<FilterItem> thirdItems, String title, int selectedCount) {
        super(context);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        this.fourthItems = fourthItems;
        this.title = title;
        this.selectedCount = selectedCount;
        initPopup();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popup_anim_in_out);
        firstList = findView(R.id.filter_list_first);
        secondList = findView(R.id.filter_list_second);
        thirdList = findView(R.id.filter_list_third);
        fourthList = findView(R.id.filter_fourth);
        resetButton = findView(R.id.filter_btn_reset);
        confirmButton = findView(R.id.tv_confirm);
        clearButton = findView(R.id.filter_btn_clear);
        firstGroupView = findView(R.id.filter_group_first);
        titleGroupView = findView(R.id.filter_group_title);
        // Without a confirm listener the button neither reports nor closes.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                String param1 = "DESC";
                // Stops at the first selected item: id 0 gives "DESC" and any other id gives
                // "ASC". With ids [0, 1] and index 1 selected the result is "ASC", and with
                // nothing selected it stays "DESC".
                for (int i = 0; i < firstItems.size(); i++) {
                    if (firstItems.get(i).isSelect()) {
                        if (firstItems.get(i).getId() == 0) {
                            param1 = "DESC";
                        } else {
                            param1 = "ASC";
                        }
                        break;
                    }
                }
                String param2 = "ASC";
                // Has no break, so the last selected item decides: id 0 gives "ASC" and any other
                // id gives "DESC", and with nothing selected it stays "ASC".
                for (int i = 0; i < secondItems.size(); i++) {
                    if (secondItems.get(i).isSelect()) {
                        if (secondItems.get(i).getId() == 0) {
                            param2 = "ASC";
                        } else {
                            param2 = "DESC";
                        }
                    }
                }
                // thirdItems may be null when the three-list constructor is used, hence the guard;
                // the value stays 0 when nothing is picked.
                int param3 = 0;
                if (thirdItems != null) {
                    for (int i = 0; i < thirdItems.size(); i++) {
                        if (thirdItems.get(i).isSelect()) {
                            param3 = thirdItems.get(i).getId();
                        }
                    }
                }
                int param4 = -1;
                // fourthItems is read without a null check, so both constructors need a non-null
                // fourth list before confirm is pressed.
                for (int i = 0; i < fourthItems.size(); i++) {
                    if (fourthItems.get(i).isSelect()) {
                        param4 = fourthItems.get(i).getId();
                    }
                }
                confirmListener.onConfirm(param1, param2, param3, param4);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter5;
    }

    protected void initPopup() {
        firstAdapter = new CommonFilterAdapter(R.layout.item_filter_xx, firstItems);
        secondAdapter = new CommonFilterAdapter(R.layout.item_filter, secondItems);
        thirdAdapter = new CommonFilterAdapter(R.layout.item_filter, thirdItems);
        fourthAdapter = new CommonFilterAdapter(R.layout.item_filter, fourthItems);
        // The first group is shown only when there are third items and the user's role is 1; an
        // empty or null third list always hides it.
        if (thirdItems == null || thirdItems.size() == 0) {
            firstGroupView.setVisibility(View.GONE);
        } else {
            if (UserManager.getInstance().getRole(context) == 1) {
                firstGroupView.setVisibility(View.VISIBLE);
            } else {
                firstGroupView.setVisibility(View.GONE);
            }
        }
        // Only a null title hides the title group; an empty string still shows it.
        if (title == null) {
            titleGroupView.setVisibility(View.GONE);
        } else {
            titleGroupView.setVisibility(View.VISIBLE);
        }
        firstAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The first and second lists are single-choice: a tap selects that row and clears
            // every other one, so a row cannot be deselected by tapping it again.
            for (int i = 0; i < firstItems.size(); i++) {
                if (position == i) {
                    firstItems.get(i).setSelect(true);
                } else {
                    firstItems.get(i).setSelect(false);
                }
            }
            firstAdapter.notifyDataSetChanged();
        });
        secondAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < secondItems.size(); i++) {
                if (position == i) {
                    secondItems.get(i).setSelect(true);
                } else {
                    secondItems.get(i).setSelect(false);
                }
            }
            secondAdapter.notifyDataSetChanged();
        });
        if (thirdItems != null) {
            // Third and fourth lists toggle instead: tapping the selected row clears it and leaves
            // nothing selected, which confirm reads as 0 or -1.
            thirdAdapter.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < thirdItems.size(); i++) {
                    if (position == i) {
                        thirdItems.get(i).setSelect(!thirdItems.get(i).isSelect());
                    } else {
                        thirdItems.get(i).setSelect(false);
                    }
                }
                thirdAdapter.notifyDataSetChanged();
            });
        }

        // The fourth adapter is bound with bindToRecyclerView, while the other three only get
        // setAdapter further down.
        fourthAdapter.bindToRecyclerView(fourthList);
        if (fourthItems != null && fourthItems.size() > 0) {
            fourthAdapter.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < fourthItems.size(); i++) {
                    if (position == i) {
                        fourthItems.get(i).setSelect(!fourthItems.get(i).isSelect());
                    } else {
                        fourthItems.get(i).setSelect(false);
                    }
                }
                fourthAdapter.notifyDataSetChanged();
            });
        }
        // For example, title "Red" with selectedCount 2 gives a selected reset button reading
        // "Red"; an empty title or a count of 0 leaves the button unselected with its layout text.
        if (TextUtils.isEmpty(title) || selectedCount == 0) {
            resetButton.setSelected(false);
        } else {
            resetButton.setSelected(true);
            resetButton.setText(title);
        }
        resetButton.setOnClickListener(v -> {
            if (resetListener != null) {
                // Reset only reports the tap and keeps the popup open, unlike confirm and clear.
                resetListener.onReset();
            }
        });
        firstList.setAdapter(firstAdapter);
        secondList.setAdapter(secondAdapter);
        thirdList.setAdapter(thirdAdapter);
        clearButton.setOnClickListener(v -> {
            if (clearListener != null) {
                // Clear reports and closes only when a listener is set; otherwise the tap is
                // ignored.
                clearListener.onClear();
                dismiss();
            }
        });
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnResetListener(OnResetListener listener) {
        this.resetListener = listener;
    }

    public interface OnResetListener {
        void onReset();
    }

    public interface OnClearListener {
        void onClear();
    }


}
