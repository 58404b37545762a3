/*
 * Holds ten fixed hex colour strings for list swatches and a mutable global network flag that
 * starts as true.
 */
package com.project.buxiaosheng.observer;

/**
 * 列表色块用的颜色，以及网络是否可用的全局标记
 */
public class ColorPalette {
    public static final String[] COLORS = {"#2F7CF6", "#FF8A00", "#19B26B", "#E8453C", "#8E5CF7",
            "#00A8C6", "#F5B700", "#D6458B", "#5B6B7F", "#7CB342"};
    public static boolean networkAvailable = true;
}
