/*
 * Draws a solid colored strip between RecyclerView rows: getItemOffsets reserves a gap of spacing
 * dp for each row and onDraw fills that gap with the paint color, inset by the parent's padding
 * plus the optional left and right padding. The two methods share the offset field, so the strip
 * height drawn is whichever gap was last computed.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.util.DensityUtil;

public class CustomItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private Context context;
    /**
     * Gap height in dp, converted to pixels with DensityUtil on each layout and draw.
     */
    private float spacing = 1f;
    private float leftPadding = 0f;
    private float rightPadding = 0f;

    private boolean inverted = false;

    public CustomItemDecoration(Context context, int color) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    public CustomItemDecoration(Context context, int color, float spacing) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        this.spacing = spacing;
    }

    public CustomItemDecoration(Context context, int color, float spacing, float leftSpacing, float rightSpacing) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        this.spacing = spacing;
        leftPadding = leftSpacing;
        rightPadding = rightSpacing;
    }

    /**
     * Pixel height of the last gap computed; stays 0 until a row other than position 0 is measured
     * in normal mode.
     */
    private float offset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(inverted){
            outRect.bottom = DensityUtil.dpToPx(context, spacing);
            if(parent.getChildAdapterPosition(view) != 0){
                offset = outRect.bottom;
            }else {
                // Position 0 uses the same positive offset, since it is shared by all items.
                offset = outRect.bottom;
            }
        }else {
            // In normal mode the first adapter position gets no top gap, so nothing separates it
            // from the list's top edge.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = DensityUtil.dpToPx(context, spacing);
                offset = outRect.top;
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // For a child whose top is at 100 px with offset 3 px, the strip spans y 97 to 100,
            // filling the gap reserved above it; position 0 is skipped unless inverted.
            if (parent.getChildAdapterPosition(view) != 0 || inverted) {
                float bottom = view.getTop() - offset;
                float startX = parent.getPaddingLeft() + DensityUtil.dpToPx(context, leftPadding);
                float top = view.getTop();
                c.drawRect(startX, bottom, parent.getWidth() - parent.getPaddingRight() - DensityUtil.dpToPx(context, rightPadding), top, paint);
            }
        }
    }
}
