// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview) written for this app.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A dialog with a title bar (cancel, title, submit), a date picker when the type asks for year,
 * month or day, and a 24-hour time picker when it asks for hours or minutes. Submit hands the
 * chosen time to the listener and closes the dialog; fields the type leaves out keep the first
 * time shown.
 */
public class TimePickerView {
    private final PickerOptions options;
    private final Dialog dialog;
    private final Calendar initial;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        initial = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent());
        dialog.setCanceledOnTouchOutside(options.cancelable);
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(Color.rgb(245, 245, 245));
        TextView cancel = barText(options.textContentCancel, Color.rgb(0, 122, 255));
        TextView title = barText(options.textContentTitle, Color.BLACK);
        TextView submit = barText(options.textContentConfirm, Color.rgb(0, 122, 255));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        boolean[] type = options.type;
        if (type[0] || type[1] || type[2]) {
            // The platform DatePicker and TimePicker stand in for the scrolling wheels that
            // Android-PickerView draws itself, so the cyclic and center-label settings have no
            // effect here.
            datePicker = new DatePicker(options.context);
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
            root.addView(datePicker);
        }
        // This stub never reads type[5], so seconds can't be picked here and a submitted time
        // keeps the seconds of the first time shown; the library's picker adds a seconds wheel
        // when type[5] is set.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(options.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(initial.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(this::submit);
        return root;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(options.context);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16f);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    private void submit(View v) {
        Calendar chosen = (Calendar) initial.clone();
        boolean[] type = options.type;
        if (datePicker != null) {
            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            if (type[3]) {
                chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            }
            if (type[4]) {
                chosen.set(Calendar.MINUTE, timePicker.getMinute());
            }
        }
        if (options.startDate != null && chosen.before(options.startDate)) {
            chosen = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && chosen.after(options.endDate)) {
            chosen = (Calendar) options.endDate.clone();
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), v);
        }
        dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
