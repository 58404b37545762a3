/*
 * Text watcher that limits how many digits may follow the first decimal point in an editable
 * field; the no-argument constructor builds a disabled watcher that changes nothing.
 */
package com.project.buxiaosheng.observer;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalInputWatcher implements TextWatcher {
    private int maxDecimals = 2;
    private boolean enabled = false;

    public DecimalInputWatcher(int maxDecimals) {
        this.maxDecimals = maxDecimals;
        enabled = true;
    }

    public DecimalInputWatcher() {
        this.enabled = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!enabled) return;
        String text = s.toString();
        int pointIndex = text.indexOf(".");
        // Text without a point is left alone; otherwise, with maxDecimals 2, "1.234" has 3 digits
        // after the point at index 1, so index 4 is deleted, giving "1.23", and the edit calls
        // this method again, which then finds 2 and stops.
        if (pointIndex < 0) {
            return;
        } else if (text.length() - pointIndex - 1 > maxDecimals) {
            // drop the first digit past the allowed decimal places
            s.delete(pointIndex + maxDecimals + 1, pointIndex + maxDecimals + 2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
