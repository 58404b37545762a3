/*
 * Chart marker with a single text view. It shows "label：value" for pie slices and the bare value
 * for other entries, and then places itself centred above the highlighted point.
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
 * 饼图点击时显示的标记：名称和数值
 */
public class MyMarkView extends MarkerView {
    private TextView contentText;

    public MyMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The y value goes through String.valueOf and then trimZeros, and the result is used in
        // both branches.
        String value = NumberUtils.trimZeros(String.valueOf(e.getY()));
        if (e instanceof PieEntry) {
            contentText.setText(((PieEntry) e).getLabel() + "：" + value);
        } else {
            contentText.setText(value);
        }
        // Called after setText so that the library measures the marker with its new text before
        // getOffset reads its size.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // 标记显示在点的正上方
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
