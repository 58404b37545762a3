/*
 * Date-range popup with a month header. The current year and month are kept in fields; the arrow
 * buttons step them by one month, rolling over the year boundary, and then refresh both the header
 * text and the calendar grid. Confirm passes the calendar's selected dates to the listener, if one
 * is set, and dismisses; cancel only dismisses.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopup;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.FilterCalendar;
import com.project.buxiaosheng.util.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 只有日历的日期区间选择（不带背景遮罩），确定后回调选中的日期（yyyy-MM-dd，开始、结束）
 */
public class OnlyCalendarNoShadowPop extends BasePopup {
    private FilterCalendar calendar;
    private TextView monthText;
    /**
     * Together with month, this tracks the month shown in the header, and the calendar is moved to
     * match on every step.
     */
    private int year;
    /**
     * Zero-based like java.util.Calendar: 0 is January and 11 is December.
     */
    private int month;
    private OnResultListener listener;

    public OnlyCalendarNoShadowPop(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        calendar = findView(R.id.calendar);
        calendar.setMode(FilterCalendar.SelectMode.DATE);
        monthText = findView(R.id.tv_month);
        // The header starts at the current month. The calendar itself is not given a year and
        // month here, so this code relies on the calendar starting on the same month.
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);
        showMonth();
        findView(R.id.iv_month_left).setOnClickListener(v -> moveMonth(-1));
        findView(R.id.iv_month_right).setOnClickListener(v -> moveMonth(1));
        findView(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findView(R.id.tv_comfirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(calendar.getData());
            }
            dismiss();
        });
    }

    /**
     * Correct only for steps of -1 and +1, which are the only values passed in. A larger step
     * would be clamped to 0 or 11 instead of carrying over.
     */
    private void moveMonth(int step) {
        month += step;
        // Stepping back from January (month 0) gives -1, which becomes December (11) of the
        // previous year. Stepping forward from 11 becomes 0 of the next year.
        if (month < 0) {
            month = 11;
            year--;
        } else if (month > 11) {
            month = 0;
            year++;
        }
        showMonth();
        // The header is refreshed first, and then the grid moves to the same year and month, so
        // both always show the same month.
        calendar.setYearMonth(year, month);
    }

    private void showMonth() {
        monthText.setText(year + "年" + DateUtil.getInstance().getMonthLabel(month));
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_only_calendar;
    }

    public interface OnResultListener {
        void onResult(List<String> dates);
    }
}
