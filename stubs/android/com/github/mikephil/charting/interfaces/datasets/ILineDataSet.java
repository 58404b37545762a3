// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting) written for this app.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/** A line data set. */
public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();
}
