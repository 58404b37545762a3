// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lines through the entries of each data set, scaled to the data's x and y range, with optional fill
 * below, values above the points and x labels from the x axis. Touch gestures are not handled.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    /**
     * Both y axes can be configured but are never drawn or read: y always spans the data plus 10%
     * padding. MPAndroidChart draws a left and a right axis by default.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Kept only: the stand-in does not drag, scale or zoom. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    @Override
    protected List<LegendEntry> legendFromData() {
        List<LegendEntry> rows = new ArrayList<>();
        for (ILineDataSet set : data.getDataSets()) {
            rows.add(new LegendEntry(set.getLabel(), null, Float.NaN, Float.NaN, null, set.getColor(0)));
        }
        return rows;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float padY = maxY > minY ? (maxY - minY) * 0.1f : 1f;
        minY -= padY;
        maxY += padY;
        if (maxX == minX) {
            maxX = minX + 1f;
        }
        paint.setTextSize(dp(xAxis.getTextSize()));
        float labelHeight = xAxis.isEnabled() ? paint.getFontSpacing() : 0f;
        RectF plot = new RectF(area);
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            plot.top += labelHeight;
        } else {
            plot.bottom -= labelHeight;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(plot, paint);
        }
        if (xAxis.isEnabled()) {
            drawXAxis(canvas, plot, minX, maxX);
        }
        for (ILineDataSet set : data.getDataSets()) {
            drawLine(canvas, plot, set, minX, maxX, minY, maxY);
        }
    }

    private void drawXAxis(Canvas canvas, RectF plot, float minX, float maxX) {
        int count = Math.max(2, xAxis.getLabelCount());
        float step = Math.max(xAxis.getGranularity(), (maxX - minX) / (count - 1));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = minX; x <= maxX + step / 1000f; x += step) {
            float px = plot.left + (x - minX) / (maxX - minX) * plot.width();
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(1f);
                canvas.drawLine(px, plot.top, px, plot.bottom, paint);
            }
            String label = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getFormattedValue(x, xAxis)
                    : String.format(Locale.US, "%.0f", x);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            float py = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? plot.top - paint.descent()
                    : plot.bottom - paint.ascent();
            canvas.drawText(label, px, py, paint);
        }
    }

    private void drawLine(Canvas canvas, RectF plot, ILineDataSet set, float minX, float maxX, float minY, float maxY) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path line = new Path();
        float prevX = 0f, prevY = 0f;
        float[][] points = new float[set.getEntryCount()][];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = plot.left + (e.getX() - minX) / (maxX - minX) * plot.width();
            float py = plot.bottom - (e.getY() - minY) / (maxY - minY) * plot.height();
            points[i] = new float[]{px, py};
            if (i == 0) {
                line.moveTo(px, py);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (prevX + px) / 2f;
                line.cubicTo(midX, prevY, midX, py, px, py);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(px, prevY);
                line.lineTo(px, py);
            } else {
                line.lineTo(px, py);
            }
            prevX = px;
            prevY = py;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // Always fills down to the plot's bottom edge, whereas MPAndroidChart's default fill
            // formatter fills to zero when a set has values on both sides of it.
            fill.lineTo(prevX, plot.bottom);
            fill.lineTo(points[0][0], plot.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor(0));
        // A fixed 1dp stroke, whereas MPAndroidChart uses each set's line width, which is 2.5dp by
        // default.
        paint.setStrokeWidth(dp(1f));
        canvas.drawPath(line, paint);
        // No circles are drawn at the points, whereas MPAndroidChart's LineDataSet draws them by
        // default.
        paint.setStyle(Paint.Style.FILL);
        if (set.isDrawValuesEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setColor(set.getValueTextColor());
            IValueFormatter f = set.getValueFormatter();
            int index = data.getDataSets().indexOf(set);
            for (int i = 0; i < points.length; i++) {
                Entry e = set.getEntryForIndex(i);
                // Passes null where MPAndroidChart passes the chart's ViewPortHandler.
                String text = f != null ? f.getFormattedValue(e.getY(), e, index, null) : String.format(Locale.US, "%.1f", e.getY());
                canvas.drawText(text, points[i][0], points[i][1] - dp(4f), paint);
            }
        }
    }
}
