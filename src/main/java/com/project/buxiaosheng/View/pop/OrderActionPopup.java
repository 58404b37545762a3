/*
 * Small popup with delete, void and complete actions for an order, where complete can be hidden at
 * construction. Each button calls the listener if one is set and then closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;

/**
 * 订单操作弹窗
 */
public class OrderActionPopup extends BasePopup {

    private TextView deleteButton;
    private TextView voidButton;
    private TextView completeButton;

    /**
     * When true the complete button is GONE, so it takes no space and cannot be tapped.
     */
    private boolean hideComplete;

    private OnOrderActionListener listener;

    public interface OnOrderActionListener {
        void onDelete();

        void onVoid();

        void onComplete();
    }

    public OrderActionPopup(Context context, boolean hideComplete) {
        super(context);
        this.hideComplete = hideComplete;
        initPopup();
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        deleteButton = findView(R.id.tv_delete);
        voidButton = findView(R.id.tv_void);
        completeButton = findView(R.id.tv_complete);
    }

    /**
     * Uses the views looked up in initViews, so it has to run after them; the constructor calls it
     * after storing hideComplete, which it reads.
     */
    protected void initPopup() {
        completeButton.setVisibility(hideComplete ? View.GONE : View.VISIBLE);

        voidButton.setText("作废");
        completeButton.setText("完成");

        // dismiss sits outside the null check, so a tap closes the popup even when no listener is
        // set.
        deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        });
        voidButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVoid();
            }
            dismiss();
        });

        completeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onComplete();
            }
            dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_order_action;
    }

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        this.listener = listener;
    }
}
