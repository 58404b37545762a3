// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A pie: one coloured slice per entry, sized by its share of the total, with the value (or its
 * percentage) and the label written on it. A tap highlights the slice under it and shows the marker.
 */
public class PieChart extends Chart<ChartData<IPieDataSet>> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private float entryLabelTextSize = 13f;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are drawn as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Kept only: the stand-in draws no transparent circle. */
    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /**
     * The alpha is only stored as well; MPAndroidChart applies it to the transparent circle it
     * draws around the hole, which this stub never draws.
     */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Angle (degrees) at which the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    private IPieDataSet dataSet() {
        return data == null || data.getDataSetCount() == 0 ? null : data.getDataSetByIndex(0);
    }

    private float total(IPieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return sum;
    }

    @Override
    protected List<LegendEntry> legendFromData() {
        List<LegendEntry> rows = new ArrayList<>();
        IPieDataSet set = dataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            rows.add(new LegendEntry(set.getEntryForIndex(i).getLabel(), null, Float.NaN, Float.NaN, null, set.getColor(i)));
        }
        return rows;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        IPieDataSet set = dataSet();
        centerX = area.centerX();
        centerY = area.centerY();
        radius = 0f;
        if (set == null) {
            return;
        }
        float shift = dp(set.getSelectionShift());
        radius = Math.max(0f, Math.min(area.width(), area.height()) / 2f - shift);
        float sum = total(set);
        if (sum <= 0f) {
            return;
        }
        int selected = highlighted == null ? -1 : (int) highlighted[0].getX();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / sum;
            float r = radius + (i == selected ? shift : 0f);
            paint.setColor(set.getColor(i));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle, sweep, true, paint);
            // Gaps are painted as white outlines over each slice, while MPAndroidChart cuts the
            // gap out of the slice shapes, so the chart's background shows through there instead
            // of white.
            if (set.getSliceSpace() > 0f && set.getEntryCount() > 1) {
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set.getSliceSpace()));
                canvas.drawArc(new RectF(centerX - r, centerY - r, centerX + r, centerY + r), angle, sweep, true, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius / 2f, paint);
        }
        drawTexts(canvas, set, sum);
        if (marker != null && selected >= 0 && selected < set.getEntryCount()) {
            float[] p = sliceCenter(set, sum, selected);
            marker.refreshContent(set.getEntryForIndex(selected), highlighted[0]);
            marker.draw(canvas, p[0], p[1]);
        }
    }

    private void drawTexts(Canvas canvas, IPieDataSet set, float sum) {
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float[] p = sliceCenter(set, sum, i);
            float y = p[1];
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
                IValueFormatter f = set.getValueFormatter();
                String text = f != null ? f.getFormattedValue(value, e, 0, null) : String.format(Locale.US, "%.1f", value);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                canvas.drawText(text, p[0], y, paint);
                y += paint.getFontSpacing();
            }
            if (e.getLabel() != null && !e.getLabel().isEmpty()) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(entryLabelTextSize));
                canvas.drawText(e.getLabel(), p[0], y, paint);
            }
        }
    }

    /** Point at two thirds of the radius in the middle of slice i. */
    private float[] sliceCenter(IPieDataSet set, float sum, int index) {
        float angle = rotationAngle;
        for (int i = 0; i < index; i++) {
            angle += 360f * Math.abs(set.getEntryForIndex(i).getValue()) / sum;
        }
        angle += 180f * Math.abs(set.getEntryForIndex(index).getValue()) / sum;
        double rad = Math.toRadians(angle);
        float r = radius * 2f / 3f;
        return new float[]{centerX + (float) (r * Math.cos(rad)), centerY + (float) (r * Math.sin(rad))};
    }

    /** Index of the slice at a point, or -1 outside the pie. */
    private int sliceAt(float x, float y) {
        IPieDataSet set = dataSet();
        float dx = x - centerX;
        float dy = y - centerY;
        if (set == null || radius <= 0f || Math.sqrt(dx * dx + dy * dy) > radius) {
            return -1;
        }
        float sum = total(set);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += 360f * Math.abs(set.getEntryForIndex(i).getValue()) / sum;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || data == null) {
            return super.onTouchEvent(event);
        }
        // Only a lifted finger is handled, so dragging never turns the pie, unlike MPAndroidChart,
        // where rotating a pie chart by touch is on by default.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = sliceAt(event.getX(), event.getY());
            if (index < 0 || (highlighted != null && (int) highlighted[0].getX() == index)) {
                highlightValues(null);
            } else {
                highlightValues(new Highlight[]{new Highlight(index, dataSet().getEntryForIndex(index).getValue(), 0)});
            }
            performClick();
        }
        return true;
    }
}
