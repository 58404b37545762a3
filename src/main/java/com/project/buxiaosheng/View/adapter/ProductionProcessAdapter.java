/*
 * Binds each process step of a production plan to a card numbered from one. Popups let the user
 * pick the step's procedure, output product and color, and each choice is written both to the
 * card's text and to the step at the holder's current position. Each step also holds its own
 * factory list, which is shown by a nested ProductionProcessFactoryAdapter over that same list
 * object. Adding a factory or deleting a step refreshes the whole list, which rebinds and
 * renumbers every card.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.View.pop.ProcedureSelectPopup;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;

/**
 * The list passed in is changed in place by sort numbers, selections, added factories and removed
 * steps, so the caller reads the finished plan from that same list.
 */
public class ProductionProcessAdapter extends BaseQuickAdapter<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean, BaseViewHolder> {

    public ProductionProcessAdapter(int layoutResId, @Nullable List<ProductionPlanEntity.PlanJsonBean.MaterielJsonBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ProductionPlanEntity.PlanJsonBean.MaterielJsonBean item) {
        // The sort number is rewritten from the position on every bind, so the step at position 2
        // gets "3", and a refresh after a removal renumbers the later steps.
        mData.get(holder.getLayoutPosition()).setProcedureSort(String.valueOf(holder.getLayoutPosition() + 1));
        holder.setText(R.id.txt_title, "工序" + (holder.getLayoutPosition() + 1));
        TextView txt_product_name = holder.getView(R.id.txt_product_name);
        TextView txt_color = holder.getView(R.id.txt_color);
        TextView txt_vendor_name = holder.getView(R.id.id_7f080613);
        RecyclerView recycler_view = holder.getView(R.id.recycler_view);
        recycler_view.setNestedScrollingEnabled(false);
        // Listeners are set again on every bind and look up the step through
        // holder.getLayoutPosition() when they fire, so a recycled card writes to the step it now
        // shows.
        txt_vendor_name.setOnClickListener(view -> {
            ProcedureSelectPopup procedureSelectPopup = new ProcedureSelectPopup(mContext);
            procedureSelectPopup.setOnProcedureSelectListener(entity -> {
                txt_vendor_name.setText(entity.getName());
                mData.get(holder.getLayoutPosition()).setProcedureName(entity.getName());
                mData.get(holder.getLayoutPosition()).setProcedureId(entity.getId());
            });
            procedureSelectPopup.showAtGravity(holder.itemView, Gravity.END);
        });
        txt_product_name.setOnClickListener(view -> {
            ProductSelectPopup2 productSelectPopup = new ProductSelectPopup2(mContext);
            productSelectPopup.setOnProductSelectListener(entity -> {
                txt_product_name.setText(entity.getName());
                // Picking a product clears the color on screen and in the step (id 0, empty name),
                // since a color search is tied to one product id.
                txt_color.setText("");
                holder.setText(R.id.id_7f080553, "/" + entity.getUnitName());
                mData.get(holder.getLayoutPosition()).setProductColorId(0L);
                mData.get(holder.getLayoutPosition()).setProductColorName("");
                mData.get(holder.getLayoutPosition()).setProductName(entity.getName());
                mData.get(holder.getLayoutPosition()).setUnit(entity.getUnitName());
                mData.get(holder.getLayoutPosition()).setProductId(entity.getId());
            });
            productSelectPopup.showAtGravity(holder.itemView, Gravity.END);
        });
        txt_color.setOnClickListener(view -> {
            // A product id of 0 means no product has been chosen yet, and the color popup needs
            // that id, so the click stops here with a toast.
            if (mData.get(holder.getLayoutPosition()).getProductId() == 0) {
                Toasts.showShortToast(mContext, "请选择产出品名");
                return;
            }
            ColorSearchPopup colorSearchPopup = new ColorSearchPopup(mContext, mData.get(holder.getLayoutPosition()).getProductId());
            colorSearchPopup.setOnColorPickedListener(entity -> {
                txt_color.setText(entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
                mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());
            });
            colorSearchPopup.showAtLocation(holder.itemView, Gravity.END, 0, 0);
        });
        holder.getView(R.id.ll_add_factory).setOnClickListener(view -> {
            // An empty factory is appended to this step, and the full refresh rebinds the card
            // with a new inner adapter that shows the new row.
            mData.get(holder.getLayoutPosition()).getFactoryJson().add(new ProductionPlanEntity.PlanJsonBean.MaterielJsonBean.MaterielFactoryJsonBean());
            notifyDataSetChanged();
        });
        holder.getView(R.id.ll_del).setOnClickListener(view -> {
            // With only one step left, the delete is refused, so the plan always keeps at least
            // one step.
            if (mData.size() == 1) {
                Toasts.showShortToast(mContext, "最少需保留一个工序");
                return;
            }
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });

        // Values are filled in after the listeners are set, so a recycled card shows this step
        // rather than the previous one.
        txt_vendor_name.setText(item.getProcedureName());
        txt_product_name.setText(item.getProductName());
        txt_color.setText(item.getProductColorName());

        // A new inner adapter is made on each bind over the step's own factory list, so edits in
        // the inner rows go straight into this step.
        ProductionProcessFactoryAdapter adapter = new ProductionProcessFactoryAdapter(R.layout.item_product_processing_factory, item.getFactoryJson());
        adapter.bindToRecyclerView(recycler_view);
    }
}
