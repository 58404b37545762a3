package com.project.buxiaosheng.Widget;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

/**
 * 圆角矩形控件
 */

public class RoundRectDrawable extends GradientDrawable {

    /**
     * With cornerType -1 only radii[0] is used, for all corners. Otherwise setCornerRadii takes 8
     * values, an x and y pair per corner from top-left clockwise.
     */
    public RoundRectDrawable(int cornerType, @ColorInt int color, float... radii) {
        if(cornerType==-1) {
            setCornerRadius(radii[0]);
        }else{
            setCornerRadii(radii);
        }
        setColor(color);
        setAlpha(255);
    }

    /**
     * 圆角矩形
     *
     * @param radius 局部圆角半径
     * @param color  圆角矩形颜色
     * @param alpha  透明度
     */
    public RoundRectDrawable(int color, float radius, int alpha) {
        setCornerRadius(radius);
        setColor(color);
        setAlpha(alpha);
    }
    /**
     * @param radius 圆角半径
     * @param color  填充颜色
     */
    public RoundRectDrawable(int color, float radius) {
        setCornerRadius(radius);
        setColor(color);

    }
}
