package com.project.buxiaosheng.View.adapter;

import android.text.TextWatcher;
import android.widget.TextView;

/**
 * One text watcher per field of a recycled row: binding the row again replaces the watcher that the
 * last bind attached, instead of adding one more.
 */
final class RowWatchers {

    private RowWatchers() {
    }

    /**
     * Detaches the watcher last attached here to the field and attaches the given one, if any.
     */
    static void replace(TextView view, TextWatcher watcher) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.setTag(view.getId(), watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }
}
