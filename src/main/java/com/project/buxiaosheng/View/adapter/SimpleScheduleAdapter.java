/*
 * Edits a list of process steps. Each row shows the step's number, factory, attrition, unit,
 * prices, type and pricing mode, and offers delete, type-pick and add-factory actions. Deleting
 * removes the entity from the shared data list, redraws the whole list and posts an EventBus event
 * tagged "cacl_profession_num". The first row can't be deleted, so at least one step always
 * remains. A step whose sort is -1 takes its position plus one as its sort number when first
 * bound.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.observer.ColorPalette;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;

public class SimpleScheduleAdapter extends BaseQuickAdapter<SimpleFactoryInfoEntity, BaseViewHolder> {

    public SimpleScheduleAdapter(@LayoutRes int layoutResId, @Nullable List<SimpleFactoryInfoEntity> data) {
        super(layoutResId, data);
        new Random();
    }

    @Override
    protected void convert(final BaseViewHolder holder, SimpleFactoryInfoEntity item) {
        ImageView ivColor = holder.getView(R.id.iv_color_view);
        TextView tvType = holder.getView(R.id.tv_purchase_type);

        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            // Position 0 is refused with a toast ("at least one process must be kept"), so this
            // button can never empty the list.
            if (holder.getLayoutPosition() != 0) {
                mData.remove(holder.getLayoutPosition());
                // A full refresh rebinds every row, so the position-based colours of the rows
                // after the removed one are drawn again.
                notifyDataSetChanged();
                // The event carries an empty string; subscribers are matched by the tag.
                EventBus.getDefault().post("", "cacl_profession_num");
            } else {
                Toasts.showShortToast(mContext, "最少需保留一道工序");
            }
        });

        ivColor.setBackgroundColor(Color.parseColor(ColorPalette.COLORS[holder.getLayoutPosition() % 10]));
        // -1 marks a step with no number yet; for example, the row at position 2 becomes sort 3.
        // Since the number is assigned only once, later deletions don't renumber the remaining
        // steps.
        if (item.getSort() == -1) {
            mData.get(holder.getLayoutPosition()).setSort(holder.getLayoutPosition() + 1);
        }

        holder.setText(R.id.tv_order, "工序" + item.getSort());
        tvType.setOnClickListener(v -> {
            if (typeClickListener != null) {
                typeClickListener.onClick(holder.getLayoutPosition());
            }
        });

        holder.getView(R.id.ll_add_factory).setOnClickListener(v -> {
            if (factoryAddClickListener != null) {
                // The item's color value is passed as the listener's type argument, together with
                // the type text the row currently shows.
                factoryAddClickListener.onClick(holder.getLayoutPosition(), item.getColor(), tvType.getText().toString());
            }
        });

        if (!TextUtils.isEmpty(item.getFactoryName())) {
            holder.getView(R.id.ll_factory_name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_factory_name).setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_factory, item.getFactoryName());
        // Attrition is shown with a percent sign, so "5" becomes "5%". When attrition is empty,
        // the view's text is left as it was.
        if (!TextUtils.isEmpty(item.getArrition())) {
            holder.setText(R.id.tv_arrition, item.getArrition() + "%");
        }
        holder.setText(R.id.tv_unit, item.getSalesUnit());
        holder.setText(R.id.tv_process_money, item.getUnitPrice());
        holder.setText(R.id.tv_other_charges, item.getOtherPrice());
        holder.setText(R.id.tv_purchase_type, item.getType());
        // salesType 0 shows pre-production pricing and 1 shows post-production pricing. Any other
        // value leaves tv_spec unchanged.
        if (item.getSalesType() == 0) {
            holder.setText(R.id.tv_spec, "产前计价");
        } else if (item.getSalesType() == 1) {
            holder.setText(R.id.tv_spec, "产后计价");
        }
    }

    /**
     * 加工方的添加监听
     */
    private OnFactoryAddClickListener factoryAddClickListener;
    /**
     * Both listeners are optional; taps are ignored until the host sets them.
     */
    private OnTypeClickListener typeClickListener;

    public void setOnAddFactoryClickListener(OnFactoryAddClickListener listener) {
        factoryAddClickListener = listener;
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        typeClickListener = listener;
    }

    public interface OnFactoryAddClickListener {
        void onClick(int pos, int type, String typeName);
    }

    public interface OnTypeClickListener {
        void onClick(int pos);
    }
}
