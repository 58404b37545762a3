/*
 * Edits the procedures of a plan, one row per procedure with its product, color and procedure
 * name, plus a nested list of factories shown by AddPlanningFactoryAdapter. Popups let the user
 * pick a procedure, a product or a color; each pick is written both to the row's views and to
 * mData at the row's current position, without refreshing the list. The more menu adds an empty
 * factory or, after confirmation, deletes the procedure and renumbers the rest. Each bind makes
 * sure the factory list exists with at least one entry and builds a fresh nested adapter over it.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.IconListEntity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.IconSelectPopup;
import com.project.buxiaosheng.View.pop.ProcedureSelectPopup;
import com.project.buxiaosheng.View.pop.ProductSelectPopup2;
import com.project.buxiaosheng.util.Toasts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * description: 计划工序列表
 */
public class AddPlanningAdapter extends BaseQuickAdapter<PricingPlanningEntity.MaterielJsonBean, BaseViewHolder> {

    public AddPlanningAdapter(@Nullable List<PricingPlanningEntity.MaterielJsonBean> data) {
        super(R.layout.adapter_add_planning, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PricingPlanningEntity.MaterielJsonBean item) {
        RecyclerView factoryList = viewHolder.getView(R.id.rv_header);
        // Titles are 1-based, so the row at position 0 reads 工序1 while its sort value is 0.
        viewHolder.setText(R.id.tv_procedure_title, String.format(Locale.getDefault(), "工序%d", viewHolder.getLayoutPosition() + 1));
        viewHolder.setText(R.id.tv_produce, item.getProductName());
        // The sort order follows the displayed position and is rewritten on each bind; removals
        // also renumber every row, including those off screen.
        item.setProcedureSort(viewHolder.getLayoutPosition());
        viewHolder.setText(R.id.tv_product_color, item.getProductColorName());
        viewHolder.setText(R.id.tv_work, item.getProcedureName());
        viewHolder.getView(R.id.view_work).setOnClickListener(v -> {
            ProcedureSelectPopup popup = new ProcedureSelectPopup(mContext);
            popup.setOnProcedureSelectListener(entity -> {
                // The view is updated directly because no notify follows this change.
                viewHolder.setText(R.id.tv_work, entity.getName());
                mData.get(viewHolder.getLayoutPosition()).setProcedureName(entity.getName());
                mData.get(viewHolder.getLayoutPosition()).setProcedureId(entity.getId());
            });
            popup.showAtGravity(viewHolder.itemView, Gravity.END);
        });

        viewHolder.getView(R.id.view_produce).setOnClickListener(v -> {
            ProductSelectPopup2 popup = new ProductSelectPopup2(mContext);
            popup.setOnProductSelectListener(entity -> {
                viewHolder.setText(R.id.tv_produce, String.format("%s (%s)", entity.getName(), entity.getUnitName()));
                // A new product clears the shown color and sets the color id to 0, so a color must
                // be picked again for this product.
                viewHolder.setText(R.id.tv_product_color, "");
                mData.get(viewHolder.getLayoutPosition()).setProductColorId(0);
                mData.get(viewHolder.getLayoutPosition()).setProductName(entity.getName());
                mData.get(viewHolder.getLayoutPosition()).setProductId(entity.getId());
                mData.get(viewHolder.getLayoutPosition()).setUnitName(entity.getUnitName());
            });
            popup.showAtGravity(viewHolder.itemView, Gravity.END);
        });

        viewHolder.getView(R.id.tv_more).setOnClickListener(v -> {
            List<IconListEntity> list = new ArrayList<>();
            list.add(new IconListEntity(R.mipmap.more_change_factory, "添加厂商"));
            list.add(new IconListEntity(R.mipmap.more_delete_procedure_number, "删除工序"));

            IconSelectPopup selectPopup = new IconSelectPopup(mContext, list);
            selectPopup.showAlignedTo(viewHolder.getView(R.id.tv_more));
            selectPopup.setOnItemCLickListener(s -> {
                // Matches on the label text, so these cases must exactly match the labels added to
                // the list above.
                switch (s) {
                    case "添加厂商":
                        mData.get(viewHolder.getLayoutPosition()).getFactoryJson().add(new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX());
                        // The full refresh rebinds the row, which builds a new factory adapter
                        // that includes the added empty entry.
                        notifyDataSetChanged();
                        selectPopup.dismiss();
                        break;
                    case "删除工序":
                        ConfirmDialog dialog = new ConfirmDialog(mContext);
                        dialog.setTitle("是否删除当前工序");
                        dialog.setOnConfirmListener(() -> {
                            // This path never removes the last procedure; the toast shows instead.
                            if (mData.size() <= 1) {
                                Toasts.showShortToast(mContext, "至少保留一个工序");
                            } else {
                                mData.remove(viewHolder.getLayoutPosition());
                                // Example: deleting the middle of three rows leaves sort values 0
                                // and 1 instead of 0 and 2.
                                for (int i = 0; i < mData.size(); i++) {
                                    mData.get(i).setProcedureSort(i);
                                }
                                notifyDataSetChanged();
                            }
                            selectPopup.dismiss();
                        });
                        dialog.setOnCancelListener(dialog::dismiss);
                        dialog.show();
                        break;
                }
            });
        });

        viewHolder.getView(R.id.view_product_color).setOnClickListener(v -> {
            // A product id of 0 means no product is chosen yet. The color search is scoped to the
            // chosen product, so it cannot open before one is picked.
            if (mData.get(viewHolder.getLayoutPosition()).getProductId() == 0) {
                Toasts.showShortToast(mContext, "请选择产出品名");
                return;
            }
            ColorSearchPopup popup = new ColorSearchPopup(mContext, mData.get(viewHolder.getLayoutPosition()).getProductId());
            popup.setOnColorPickedListener(entity -> {
                viewHolder.setText(R.id.tv_product_color, entity.getName());
                mData.get(viewHolder.getLayoutPosition()).setProductColorName(entity.getName());
                mData.get(viewHolder.getLayoutPosition()).setProductColorId(entity.getId());
            });
            popup.showAtLocation(viewHolder.itemView, Gravity.END, 0, 0);

        });

        // A missing or empty factory list gets one blank entry, so after each bind the nested list
        // shows at least one factory row.
        if (item.getFactoryJson() == null) {
            item.setFactoryJson(new ArrayList<>());
        }

        if (item.getFactoryJson().size() == 0) {
            item.getFactoryJson().add(new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX());
        }
        // A new adapter is built on every bind over the item's own factory list.
        AddPlanningFactoryAdapter factoryAdapter = new AddPlanningFactoryAdapter(item.getFactoryJson());
        factoryAdapter.bindToRecyclerView(factoryList);
    }
}
