// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.components;

/** A y axis; the stand-in line chart keeps its on/off state and draws no y labels. */
public class YAxis extends AxisBase {
}
