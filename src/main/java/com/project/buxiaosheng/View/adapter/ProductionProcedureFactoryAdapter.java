/*
 * Lists the factories assigned to one procedure, with start and planned end dates and a status
 * label driven by remainingType. It also shows demand, completed and uncompleted figures, and a
 * distribute button that sends the factory id to the owner's listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ProductionProcedureFactoryAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProcedureJsonBean.FactoryJsonBean, BaseViewHolder> {
    /**
     * Null until setOnAssignClickListener is called; distribute taps are ignored while it is null.
     */
    private OnAssignClickListener assignListener;
    public ProductionProcedureFactoryAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProcedureJsonBean.FactoryJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProcedureJsonBean.FactoryJsonBean item) {
        helper.setText(R.id.tv_procedure_factory_name, item.getFactoryName());
        helper.setText(R.id.tv_procedure_create_time, item.getStartDate());
        helper.setText(R.id.tv_procedure_plan_finish_time, item.getEndDate());
        TextView tvFinishDate = helper.getView(R.id.tv_finish_state);
        // A null or empty type hides the label. "0" shows the overdue label with getRemaining()
        // days, "1" the finished label, and "2" the days-left label; for example, type "2" with 5
        // remaining reads 剩余5天. Other values leave the label as it was.
        if (TextUtils.isEmpty(item.getRemainingType())){
            tvFinishDate.setVisibility(View.GONE);
        }else if (item.getRemainingType().equals("0")){
            tvFinishDate.setVisibility(View.VISIBLE);
            tvFinishDate.setBackground(ContextCompat.getDrawable(mContext,R.drawable.label_expire_bg));
            tvFinishDate.setText("已超" + item.getRemaining() + "天");
        }else if (item.getRemainingType().equals("1")){
            tvFinishDate.setVisibility(View.VISIBLE);
            tvFinishDate.setBackground(ContextCompat.getDrawable(mContext,R.drawable.label_oninsurance_bg));
            tvFinishDate.setText("已完成");
        }else if (item.getRemainingType().equals("2")){
            tvFinishDate.setVisibility(View.VISIBLE);
            tvFinishDate.setBackground(ContextCompat.getDrawable(mContext,R.drawable.label_near_bg));
            tvFinishDate.setText("剩余" + item.getRemaining() + "天");
        }
        // Only demand is formatted through NumberUtils.format(1, …); completed and uncompleted are
        // shown exactly as returned.
        helper.setText(R.id.tv_procedure_need_num, NumberUtils.format(1,item.getDemand()));
        helper.setText(R.id.tv_complete_num, item.getCompleted());
        helper.setText(R.id.tv_uncomplete_num, item.getUnCompleted());
        // The distribute view passes only this factory's id; ProductionProcedureAdapter adds the
        // procedure id on top.
        helper.getView(R.id.tv_distribute).setOnClickListener(v->{
            if (assignListener!=null){
                assignListener.onAssignClick(item.getFactoryId());
            }
        });
    }

    public interface OnAssignClickListener{
        void onAssignClick(long factoryId);
    }

    public void setOnAssignClickListener(OnAssignClickListener listener){
        assignListener = listener;
    }
}
