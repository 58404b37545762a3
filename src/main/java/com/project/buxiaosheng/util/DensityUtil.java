/*
 * Scales dp by the display density and adds 0.5 before truncating, so 10 dp at density 2.75 gives
 * 28.
 */
package com.project.buxiaosheng.util;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
