/*
 * Shows the given strings as a column of tappable text rows and returns the text of the tapped
 * row. initViews prepares one shared set of row layout parameters, and initPopup creates a
 * centered TextView for each string and appends it to the container in the order given.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtil;

public class TextTagPopup extends BasePopup {
    private LinearLayout container;
    private LinearLayout.LayoutParams itemParams;

    /**
     * Replaced by the constructor's varargs; calling the constructor with no strings yields an
     * empty array and no rows.
     */
    private String[] items = new String[0];
    private OnTextSelectListener listener;

    public TextTagPopup(Context context, String... items) {
        super(context);
        this.items = items;
        initPopup();
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        container = findView(R.id.ll_container);
        // A single params object is reused by every row: full width, 30 dp high, with 15 dp
        // margins on the left, top and right.
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 15), 0);
        itemParams.height = DensityUtil.dpToPx(context, 30);
    }

    protected void initPopup() {
        for (String item : items) {
            TextView view = new TextView(context);
            view.setBackgroundResource(R.drawable.text_bg_border);
            view.setTextColor(ContextCompat.getColor(context, R.color.text_main));
            view.setText(item);

            view.setLayoutParams(itemParams);
            view.setGravity(Gravity.CENTER);
            view.setPadding(DensityUtil.dpToPx(context, 5), 0, DensityUtil.dpToPx(context, 5), 0);

            container.addView(view);

            // Without a listener the tap is ignored and the popup stays open.
            view.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onSelect(view.getText().toString());
                    dismiss();
                }
            });
        }
    }

    public void setOnClickListener(OnTextSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_text_tag;
    }

    public interface OnTextSelectListener {
        void onSelect(String text);
    }
}
