/*
 * Shows a horizontal strip of fixed-size white tabs separated by thin white dividers, and reports
 * the tapped tab's title before closing. initViews sizes the popup to its content and prepares the
 * shared tab and divider params. initPopup then adds one tab per title with a divider between
 * neighbours.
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

public class SegmentedTabPopup extends BasePopup {

    private String[] tabs = new String[0];

    private LinearLayout container;

    private LinearLayout.LayoutParams tabParams, dividerParams;

    private OnTabSelectListener listener;

    public interface OnTabSelectListener {
        void onTabSelected(String title);
    }

    public SegmentedTabPopup(Context context, String... tabs) {
        super(context, false);
        this.tabs = tabs;
        initPopup();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        container = findView(R.id.popOptionList_container);
        // Each tab is a fixed 48 by 36 dp cell, so long titles are not given more room.
        tabParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 48), DensityUtil.dpToPx(context, 36));
        dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The divider fills the strip's height minus 8 dp top and bottom and is 1 dp wide.
        dividerParams.setMargins(0, DensityUtil.dpToPx(context, 8),
                0, DensityUtil.dpToPx(context, 8));
        dividerParams.width = DensityUtil.dpToPx(context, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_segment;
    }

    protected void initPopup() {
        // Three titles give three tabs and two dividers; an empty array leaves the container
        // empty.
        for (int i = 0; i < tabs.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(tabs[i]);
            tv.setTextColor(ContextCompat.getColor(context, R.color.white));
            tv.setLayoutParams(tabParams);
            tv.setGravity(Gravity.CENTER);
            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            divider.setLayoutParams(dividerParams);
            container.addView(tv);
            // no divider after the last tab
            if (i != tabs.length - 1) {
                container.addView(divider);
            }
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the tab's text, not its position, and closes only when a listener is
                    // set.
                    listener.onTabSelected(tv.getText().toString());
                    dismiss();
                }
            });
        }
    }
}
