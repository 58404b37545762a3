// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.components;

/** The chart's description label; the stand-in charts keep only its on/off state. */
public class Description extends ComponentBase {
}
