/*
 * Renders a strip of custom order buttons whose name and color come from
 * SaleOrderButtonListEntity. Entries with a non-zero id are real buttons: tinted from their own
 * color, outlined when selected, and opening an edit or delete popup on long press that reports
 * through ButtonClickListener. An entry with id 0 is drawn as a dashed item with an edit icon and
 * no long press. The host supplies the listener through setOnClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.SegmentedTabPopup;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.util.DensityUtil;

import java.util.List;

public class SaleOrderButtonAdapter extends BaseQuickAdapter<SaleOrderButtonListEntity, BaseViewHolder> {

    /**
     * Set by the host; while it is null, edit and delete choices are ignored.
     */
    private ButtonClickListener buttonListener;

    public SaleOrderButtonAdapter(@Nullable List<SaleOrderButtonListEntity> data) {
        super(R.layout.item_sale_order_button, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleOrderButtonListEntity entity) {
        TextView nameText = holder.getView(R.id.tv_name);

        nameText.setText(entity.getName());

        if (entity.getId() != 0) {
            // Both drawables start from the button's color and then get the same faint fill; only
            // the selected one also gets a 1 px stroke in the full color.
            GradientDrawable drawable = new RoundRectDrawable(Color.parseColor(entity.getColor()), 36f);
            GradientDrawable drawableNo = new RoundRectDrawable(Color.parseColor(entity.getColor()), 36f);

            // Prefixes alpha 0D to the hex digits, so #FF5722 becomes #0DFF5722, an alpha of 13
            // out of 255, about 5% opacity. The color must be six hex digits, with or without '#',
            // for the result to parse.
            drawable.setColor(Color.parseColor(String.format("#0D%s", entity.getColor().replace("#", ""))));
            drawableNo.setColor(Color.parseColor(String.format("#0D%s", entity.getColor().replace("#", ""))));
            drawableNo.setStroke(1, Color.parseColor(entity.getColor()));

            StateListDrawable stateListDrawable = new StateListDrawable();
            // The selected state is added first because a StateListDrawable uses the first
            // matching entry, and the empty state set matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableNo);// 选中
            stateListDrawable.addState(new int[]{}, drawable);

            nameText.setBackground(stateListDrawable);
            nameText.setTextColor(Color.parseColor(entity.getColor()));
            // Selection is taken from the entity, so the stroke follows the model rather than
            // whatever state the recycled view had.
            nameText.setSelected(entity.isSelect());
            // Clears the edit icon that a recycled id-0 row may have left on this view.
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            // Returning true consumes the long press, so no click fires when the finger lifts.
            nameText.setOnLongClickListener(view -> {
                SegmentedTabPopup tab = new SegmentedTabPopup(mContext,
                        "编辑",
                        "删除");
                tab.showAbove(nameText);
                tab.setOnTabSelectListener(selectedTabEntity -> {
                    switch (selectedTabEntity) {
                        case "编辑":
                            if (buttonListener != null)
                                buttonListener.onEdit(entity.getId(), entity.getName(), entity.getColor());
                            break;
                        case "删除":
                            if (buttonListener != null)
                                buttonListener.onDelete(entity.getId());
                            break;
                        default:
                            break;
                    }
                });
                return true;
            });
        } else {
            // The id-0 entry gets a dashed border: a 1 px stroke with dashes of 4 dp and gaps of 2
            // px.
            GradientDrawable drawableNo = new RoundRectDrawable(ContextCompat.getColor(mContext, R.color.tab_layout_select), 36f);
            drawableNo.setStroke(1, ContextCompat.getColor(mContext, R.color.bg_content), DensityUtil.dpToPx(mContext, 4f), 2f);
            nameText.setTextColor(ContextCompat.getColor(mContext, R.color.bg_content));
            nameText.setBackground(drawableNo);
            nameText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_order_edit), null, null, null);
            // Removed so a recycled row that once showed a real button does not keep its edit and
            // delete popup.
            nameText.setOnLongClickListener(null);
        }
    }

    /**
     * Replaces any earlier listener. Rows read the field only when a popup choice is made, so
     * setting it after binding still takes effect.
     */
    public void setOnClickListener(ButtonClickListener listener) {
        buttonListener = listener;
    }

    public interface ButtonClickListener {
        /**
         * Receives the button's id, name and color string so the host can edit it.
         */
        void onEdit(int id, String name, String color);

        void onDelete(int id);
    }
}
