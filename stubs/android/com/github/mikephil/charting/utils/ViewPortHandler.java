// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.utils;

/** Named by the value formatter signature only; the stand-in charts pass null for it. */
public class ViewPortHandler {
}
