// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview) written for this app.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The settings a builder collects for its picker. */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Year, month, day, hours, minutes, seconds: which of them can be picked. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "OK";
    public String textContentTitle = "";
    public boolean cancelable = true;
    public boolean cyclic;
    public boolean isCenterLabel = true;
}
