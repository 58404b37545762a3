// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** One line: its entries, line colour (setColor), drawing mode and optional fill below it. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private boolean drawFilled;
    /**
     * MPAndroidChart starts its fill colour at Color.rgb(140, 234, 255), not this value.
     */
    private int fillColor = Color.rgb(140, 200, 255);
    private int fillAlpha = 85;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    /** 0..255. */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }
}
