/*
 * Edits a list of process steps held as strings. Each row gets a title 工序N from its position, a
 * random color swatch, a delete button and an add-type button. Deleting edits mData directly and
 * refreshes the whole list so the titles renumber. An add-type tap is forwarded by position
 * through OnTypeClickListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.Toasts;

import java.util.List;
import java.util.Random;

public class ProfessionScheduleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Random random;

    public ProfessionScheduleAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        random = new Random();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView colorView = helper.getView(R.id.cp_desc_color_iv);
        helper.getView(R.id.cp_desc_del_iv).setOnClickListener(v -> {
            // Row 0 cannot be removed, and trying shows a toast that at least one process must be
            // kept. For example, deleting row 2 of 3 removes it, and the old row 3 is retitled
            // 工序2.
            if (helper.getLayoutPosition() == 0) {
                Toasts.showShortToast(mContext, "最少需保留一道工序");
            } else {
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
            }
        });
        // nextInt(255) gives 0–254 for each channel, and a new color is drawn on every bind, so a
        // row's swatch changes whenever it is rebound.
        int r = random.nextInt(255),g = random.nextInt(255),b= random.nextInt(255);
        colorView.setBackgroundColor(Color.argb(255,r,g,b));

        // The 1-based title follows the row position, so it must be recomputed after any removal,
        // which the full refresh does.
        helper.setText(R.id.cp_left_title_tv, "工序" + (helper.getLayoutPosition() + 1));

        helper.getView(R.id.cp_desc_add_tv).setOnClickListener(v -> {
            if (typeClickListener != null) {
                typeClickListener.onTypeClick(helper.getLayoutPosition());
            }
        });

    }

    private OnTypeClickListener typeClickListener;

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.typeClickListener = listener;
    }

    public interface OnTypeClickListener {
        void onTypeClick(int position);
    }
}
