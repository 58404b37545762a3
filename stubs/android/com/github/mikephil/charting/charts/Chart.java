// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * A view that keeps the data it is given and draws it plainly: the no-data text while it has no
 * data, else the legend and the subclass's drawing. Values are read at draw time, so there is
 * nothing to recompute when the entries change; there is no animation.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    /**
     * Kept only so it can be configured: this stub never draws the description, whereas
     * MPAndroidChart draws its text at the bottom right when enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * The marker and the highlighted values are stored but never drawn here, whereas
     * MPAndroidChart draws highlight lines and the marker for them.
     */
    protected MarkerView marker;
    protected Highlight[] highlighted;
    protected boolean highlightPerTap = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private final float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef = 0.9f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Drops the data; the chart shows its no-data text again. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /**
     * Does nothing in this stub, whereas MPAndroidChart recomputes the data's ranges and the
     * chart's offsets here.
     */
    public void notifyDataSetChanged() {
    }

    /** Extra space (dp) around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** No animation: the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Highlights these values, or none for null. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * Stored as given and never read, whereas MPAndroidChart clamps the value to at least 0 and
     * below 1 and uses it to slow flings.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Rows taken from the data when no custom legend is set. */
    protected abstract List<LegendEntry> legendFromData();

    /** Draws the data inside the given area. */
    protected abstract void drawData(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(noDataTextColor);
                paint.setTextSize(dp(12f));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        RectF area = new RectF(dp(extraOffsets[0]), dp(extraOffsets[1]),
                getWidth() - dp(extraOffsets[2]), getHeight() - dp(extraOffsets[3]));
        if (legend.isEnabled()) {
            drawLegend(canvas, area);
        }
        drawData(canvas, area);
    }

    /** Draws the legend at its alignment and, unless drawn inside, takes its room from the area. */
    private void drawLegend(Canvas canvas, RectF area) {
        LegendEntry[] rows = legend.getEntries();
        if (rows == null) {
            rows = legendFromData().toArray(new LegendEntry[0]);
        }
        if (rows.length == 0) {
            return;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(dp(legend.getTextSize()));
        float lineHeight = paint.getFontSpacing();
        float gap = dp(4f);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[rows.length];
        float width = 0f;
        float height = 0f;
        for (int i = 0; i < rows.length; i++) {
            float form = Float.isNaN(rows[i].formSize) ? legend.getFormSize() : rows[i].formSize;
            widths[i] = dp(form) + gap + paint.measureText(rows[i].label == null ? "" : rows[i].label);
            if (vertical) {
                width = Math.max(width, widths[i]);
                height += lineHeight + (i > 0 ? dp(legend.getYEntrySpace()) : 0f);
            } else {
                width += widths[i] + (i > 0 ? dp(legend.getXEntrySpace()) : 0f);
                height = lineHeight;
            }
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT: x = area.right - width; break;
            case CENTER: x = area.centerX() - width / 2f; break;
            default: x = area.left;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case BOTTOM: y = area.bottom - height - dp(legend.getYOffset()); break;
            case CENTER: y = area.centerY() - height / 2f; break;
            default: y = area.top + dp(legend.getYOffset());
        }
        float cx = x;
        float cy = y;
        for (int i = 0; i < rows.length; i++) {
            LegendEntry row = rows[i];
            float form = dp(Float.isNaN(row.formSize) ? legend.getFormSize() : row.formSize);
            float mid = cy + lineHeight / 2f;
            paint.setColor(row.formColor);
            if (row.form == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(cx + form / 2f, mid, form / 2f, paint);
            } else if (row.form == Legend.LegendForm.LINE) {
                canvas.drawRect(cx, mid - dp(1f), cx + form, mid + dp(1f), paint);
            } else if (row.form != Legend.LegendForm.NONE && row.form != Legend.LegendForm.EMPTY) {
                canvas.drawRect(cx, mid - form / 2f, cx + form, mid + form / 2f, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(row.label == null ? "" : row.label, cx + form + gap, mid - (paint.ascent() + paint.descent()) / 2f, paint);
            if (vertical) {
                cy += lineHeight + dp(legend.getYEntrySpace());
            } else {
                cx += widths[i] + dp(legend.getXEntrySpace());
            }
        }
        if (!legend.isDrawInsideEnabled()) {
            if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                area.left += width + gap;
            } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                area.right -= width + gap;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                area.top = y + height + gap;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                area.bottom = y - gap;
            }
        }
    }
}
