/*
 * Adds a fixed gap below every RecyclerView item and paints it in the app's background colour,
 * spanning the list's width inside its padding. The space argument is in dp and is converted to
 * pixels once, in the constructor.
 */
package com.project.buxiaosheng.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DensityUtil;

public class ListDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private Context context;
    private int spacing;
    public ListDecoration(Context context,int space) {
        this.context = context;
        spacing = DensityUtil.dpToPx(this.context,space);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(this.context,R.color.background));
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so the last item also gets a gap below it.
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = child.getBottom();
            child.getPaddingLeft();
            child.getPaddingRight();
            // top and bottom are both the child's bottom edge, so the rect covers exactly the band
            // that getItemOffsets reserved.
            c.drawRect(left, top, right, bottom + spacing, dividerPaint);
        }
    }

}
