/*
 * Chart marker that shows the highlighted entry in two text views. The name comes from the pie
 * slice label and the value from the entry's y. After both texts are set, the marker is measured,
 * and getOffset then uses that size to centre the marker above the tapped point.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

/**
 * 分析饼图点击时显示的标记：名称一行，数值一行
 */
public class ClothMarkView extends MarkerView {
    private TextView nameText;
    private TextView valueText;

    public ClothMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        nameText = findViewById(R.id.tv_name);
        valueText = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only pie entries carry a label; for any other Entry type the name line is blank, not a
        // stale value.
        nameText.setText(e instanceof PieEntry ? ((PieEntry) e).getLabel() : "");
        valueText.setText(NumberUtils.trimZeros(String.valueOf(e.getY())));
        // The library's refreshContent measures and lays out the marker view. Calling it after the
        // texts change means getWidth and getHeight in getOffset reflect the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is added to the touch point. For a marker 200 px wide and 80 px tall it is
        // (-100, -80), so the marker's bottom centre sits on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
