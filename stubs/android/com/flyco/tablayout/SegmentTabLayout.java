// Stand-in for FlycoTabLayout (com.flyco.tablayout) written for this app.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

/** A segmented control: the selected segment is filled with the accent colour. */
public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        showTabs(Arrays.asList(titles));
    }

    @Override
    void styleTab(TextView tab, int position, boolean selected) {
        tab.setTextColor(selected ? 0xFFFFFFFF : ACCENT);
        tab.setBackgroundColor(selected ? ACCENT : 0x00000000);
    }

    @Override
    boolean drawsIndicator() {
        return false;
    }
}
