// Stand-in for FlycoTabLayout (com.flyco.tablayout) written for this app: the tab row the three layouts share.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * A row of equally wide text tabs. The selected tab is drawn in the accent colour with a bar under
 * it; a tap selects a tab and tells the listener.
 */
abstract class TabStrip extends LinearLayout {

    static final int ACCENT = 0xFF3A7AF2;
    static final int TEXT = 0xFF666666;

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private OnTabSelectListener listener;
    int currentTab;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(ACCENT);
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Replaces the tabs by these titles, keeping the current index. */
    void showTabs(List<? extends CharSequence> titles) {
        removeAllViews();
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i), i, i == currentTab);
        }
        invalidate();
    }

    void styleTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? ACCENT : TEXT);
    }

    boolean drawsIndicator() {
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = currentTab < getChildCount() ? getChildAt(currentTab) : null;
        if (tab != null && drawsIndicator()) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
