/*
 * Shows a bottom sheet with two choice rows and a cancel button, and reports a tapped row to a
 * registered ChoiceListener as index 0 or 1. initViews finds the views, hides each row for which
 * PermissionUtil reports no permission, and then calls initPopup to wire the clicks.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.PermissionUtil;

/**
 * <p>功能：弹出两项选择的弹框
 */

public class ChoosePopup extends BasePopup {
    private View firstOption, secondOption;
    private TextView cancelView;
    private ChoiceListener listener;

    public ChoosePopup(Context context) {
        super(context);
    }

    public void setOnChoiceListener(ChoiceListener listener){
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        this.setAnimationStyle(R.style.bottomPopStyle);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        firstOption = findView(R.id.view_first_choice);
        secondOption = findView(R.id.view_second_choice);
        cancelView = findView(R.id.tv_cancel);
        // Each row's visibility is set separately, so the sheet may show both rows, one, or only
        // the cancel button.
        if (PermissionUtil.hasFirstChoicePermission(context)){
            firstOption.setVisibility(View.VISIBLE);
        } else{
            firstOption.setVisibility(View.GONE);
        }
        if (PermissionUtil.hasSecondChoicePermission(context)){
            secondOption.setVisibility(View.VISIBLE);
        } else{
            secondOption.setVisibility(View.GONE);
        }
        // initPopup attaches listeners to the fields found just above, so it must run after them.
        initPopup();
    }

    protected void initPopup() {
        // A choice does not dismiss the popup, and a tap with no listener set does nothing.
        firstOption.setOnClickListener(view -> {
            if (listener != null){
                listener.onChoice(0);
            }
        });
        secondOption.setOnClickListener(view -> {
            if (listener != null){
                listener.onChoice(1);
            }
        });
        // Cancel only dismisses, and no callback fires for it.
        cancelView.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_choose_layout;
    }

    /**
     * 选择监听
     */
    public interface ChoiceListener{
        void onChoice(int choice);
    }
}
