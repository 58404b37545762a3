// Stand-in for the flowlayout library (com.zhy.view.flowlayout) written for this app.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter. A tap on a tag toggles its selected state
 * (android:state_selected), so a selector background shows which tags are chosen.
 */
public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagView(adapter, i);
            if (tag.getLayoutParams() instanceof MarginLayoutParams) {
                addView(tag);
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                addView(tag, lp);
            }
            tag.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
