// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview) written for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the chosen time when the picker's submit button is pressed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
