/*
 * Builds a drop-down menu with one text row per string given and reports the tapped row's text.
 * initViews prepares the container and shared layout params, and initPopup then adds a row and a
 * thin divider for each item. showAtAnchor positions the popup under the anchor view, shifted left
 * by the width difference between the popup and the anchor.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtil;
import com.project.buxiaosheng.util.Toasts;

public class OptionListPopup extends BasePopup {

    private String[] items = new String[0];

    private LinearLayout container;

    /**
     * Each pair of params is one shared instance reused by every row or divider that initPopup
     * creates.
     */
    private LinearLayout.LayoutParams itemParams, dividerParams;

    private View anchorView;

    private OnItemSelectListener listener;

    public OptionListPopup(Context context, View anchorView, String... items) {
        super(context);
        this.items = items;
        this.anchorView = anchorView;
        initPopup();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        container = findView(R.id.popOptionList_container);
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Divider height is half a dp converted to pixels.
        dividerParams.height = DensityUtil.dpToPx(context, 0.5f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_option_list;
    }

    protected void initPopup() {
        // Every item, the last included, is followed by a divider, so n items add 2n views; an
        // empty array adds none.
        for (String item : items) {
            TextView tv = new TextView(context);
            tv.setText(item);
            tv.setTextColor(ContextCompat.getColor(context, R.color.black));
            tv.setLayoutParams(itemParams);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 12), DensityUtil.dpToPx(context, 15));
            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_4));
            divider.setLayoutParams(dividerParams);
            container.addView(tv);
            container.addView(divider);
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the row's text rather than its index, so two identical strings
                    // cannot be told apart by the listener.
                    listener.onItemSelected(tv.getText().toString());
                    dismiss();
                }
            });
        }
    }

    public void showAtAnchor() {
        int y = Toasts.getPopupOffset(anchorView, contentView);
        // Always zero or negative: a 300 px popup under a 100 px anchor gives x = -200, and a 100
        // px popup under a 300 px anchor also gives -200 because of the absolute value.
        int x = -Math.abs(contentView.getMeasuredWidth() - anchorView.getWidth());
        showAsDropDown(anchorView, x, y);
    }

    public interface OnItemSelectListener {
        void onItemSelected(String content);
    }
}
