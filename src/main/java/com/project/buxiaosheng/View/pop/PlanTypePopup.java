/*
 * Shows a popup with two choices and reports the tapped one to the registered listener as an order
 * plan or stock plan value. Neither click dismisses the popup, so closing it after a choice is
 * left to the listener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;

public class PlanTypePopup extends BasePopup {
    private TextView orderPlanView;
    private TextView stockPlanView;

    public PlanTypePopup(Context context) {
        super(context);
    }

    private OnPlanSelectListener listener;

    public void setOnPlanSelectListener(OnPlanSelectListener listener){
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_plan_type;
    }

    @Override
    protected void initViews() {
        // Wrap-content width makes the popup only as wide as its options need.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        orderPlanView = findView(R.id.tv_order_plan);
        stockPlanView = findView(R.id.tv_stock_plan);
        orderPlanView.setOnClickListener(view -> {
            // Taps before a listener is set are ignored.
            if(listener != null){
                listener.onPlanSelected(PlanType.ORDER_PLAN);
            }
        });
        stockPlanView.setOnClickListener(view -> {
            if(listener != null){
                listener.onPlanSelected(PlanType.STOCK_PLAN);
            }
        });
    }

    public interface OnPlanSelectListener{
        void onPlanSelected(PlanType type);
    }

    public enum PlanType{
        ORDER_PLAN,
        STOCK_PLAN
    }
}
