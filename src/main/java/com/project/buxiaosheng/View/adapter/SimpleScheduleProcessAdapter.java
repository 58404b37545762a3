/*
 * Shows each process of a plan detail as a row with its step label, process name and colour
 * stripe. Inside each row it nests a SimpleScheduleProcessFactoryAdapter for that process's
 * factories. The edit icon reports the row's layout position to an OnProcessClickListener when one
 * is set.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.ColorPalette;

import java.util.List;

public class SimpleScheduleProcessAdapter extends BaseQuickAdapter<PlanDetailEntity.ProcedureJsonBean, BaseViewHolder> {
    private OnProcessClickListener processClickListener;

    public SimpleScheduleProcessAdapter(@LayoutRes int layoutResId, @Nullable List<PlanDetailEntity.ProcedureJsonBean> data) {
        super(layoutResId, data);
    }

    public void setOnProcessClickListener(OnProcessClickListener listener) {
        processClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanDetailEntity.ProcedureJsonBean item) {
        holder.setText(R.id.tv_seqnumber, "工序" + item.getProcedureSort());
        holder.setText(R.id.tv_purchase_type, item.getProcedureName());

        RecyclerView recyclerView = holder.getView(R.id.recycle_view_factory);
        // A new nested adapter over the process's factory list is built and bound on every convert
        // call.
        SimpleScheduleProcessFactoryAdapter adapter = new SimpleScheduleProcessFactoryAdapter(R.layout.item_simple_schedule_process_factory, item.getFactoryJson());
        adapter.bindToRecyclerView(recyclerView);

        holder.getView(R.id.iv_edit).setOnClickListener(v -> {
            if (processClickListener != null) {
                processClickListener.onClick(holder.getLayoutPosition());
            }
        });

        ImageView ivColor = holder.getView(R.id.iv_color_view);
        // The stripe colour repeats every ten rows; for example, position 11 uses COLORS[1].
        ivColor.setBackgroundColor(Color.parseColor(ColorPalette.COLORS[holder.getLayoutPosition() % 10]));
    }

    /**
     * Receives the layout position of the process row whose edit icon was tapped.
     */
    public interface OnProcessClickListener {
        void onClick(int pos);
    }
}
