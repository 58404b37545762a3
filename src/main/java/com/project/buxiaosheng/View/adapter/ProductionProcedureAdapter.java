/*
 * Lists the procedures of a production plan, each with a 1-based step label, its name, a nested
 * list of assigned factories and a drawn bottom marker. Assign taps from a factory row are
 * combined with this procedure's id and passed to the owner's listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.util.DensityUtil;

import java.util.List;

public class ProductionProcedureAdapter extends BaseQuickAdapter<ProductionPlanDetailEntity.ProcedureJsonBean, BaseViewHolder> {

    /**
     * Null until set; assign taps are dropped while it is null.
     */
    private OnAssignClickListener assignListener;

    public ProductionProcedureAdapter(@LayoutRes int layoutResId, @Nullable List<ProductionPlanDetailEntity.ProcedureJsonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductionPlanDetailEntity.ProcedureJsonBean item) {
        helper.setText(R.id.tv_process, "工序" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_process_name, item.getProcedureName());
        RecyclerView rvFactory = helper.getView(R.id.rv_choose_factory);
        rvFactory.setNestedScrollingEnabled(false);
        ImageView ivBottom = helper.getView(R.id.iv_bottom);
        rvFactory.setNestedScrollingEnabled(false);
        // A new ProductionProcedureFactoryAdapter is created on each bind over this procedure's
        // factory list. Its listener is set before it is bound to the RecyclerView.
        ProductionProcedureFactoryAdapter adapter = new ProductionProcedureFactoryAdapter(R.layout.item_production_procedure_factory, item.getFactoryJson());
        // The child reports only a factory id, so the lambda adds item.getProcedureId() to tell
        // the owner both which procedure and which factory.
        adapter.setOnAssignClickListener(factoryId -> {
            if (assignListener != null) {
                assignListener.onAssignClick(item.getProcedureId(),factoryId);
            }
        });
        adapter.bindToRecyclerView(rvFactory);
        // Builds a RoundRectDrawable from a fixed color and four 3dp values converted to pixels
        // through DensityUtil, so the shape scales with screen density.
        RoundRectDrawable drawable = new RoundRectDrawable(0, android.graphics.Color.parseColor("#F84229"),
                DensityUtil.dpToPx(mContext, 3.0F), DensityUtil.dpToPx(mContext, 3.0F), 0.0F, 0.0F, 0.0F, 0.0F,
                DensityUtil.dpToPx(mContext, 3.0F), DensityUtil.dpToPx(mContext, 3.0F));
        ivBottom.setImageDrawable(drawable);
    }

    public interface OnAssignClickListener{
        void onAssignClick(long procedureId,long factoryId);
    }

    public void setOnAssignClickListener(OnAssignClickListener listener){
        this.assignListener = listener;
    }
}
