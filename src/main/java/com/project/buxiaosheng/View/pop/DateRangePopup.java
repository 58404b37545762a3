/*
 * Shows ten date-range presets in a full-width popup, reports the chosen range to a listener, and
 * highlights the preset that matches the dates it was opened with. The constructor copies the
 * incoming dates and inflates the views with the clear option selected. It then asks
 * detectRangeType which preset the dates form and marks that one. A click builds one date for a
 * single day, or a start and end pair for a range, all formatted by DateUtil, then hands them to
 * the listener and closes the popup. Highlighting is computed only at construction, never after a
 * click.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateRangePopup extends PopupWindow implements View.OnClickListener{

    /**
     * Labels for the ranges detectRangeType can recognize; CUSTOMDATE is the fallback for anything
     * else.
     */
    public enum DateRangeType {
        TODAY,YESTODAY,WEEK,LASTWEEK,MONTH,LASTMONTH,CUSTOMDATE,YEAR,LASTYEAR
    }

    public interface OnDateSelectListener {
        void onDateRangeSelected(List<String> dateList);
        void onCustomDate();
    }

    private TextView todayText, yesterdayText, weekText, lastWeekText, monthText, lastMonthText, customDateText,yearText,lastYearText, clearText;

    private Context context;
    private View contentView;
    private OnDateSelectListener dateListener;

    /**
     * Holds the dates the popup was opened with; detectRangeType reads this field instead of
     * taking a parameter.
     */
    private List<String> dates = new ArrayList<>();

    /**
     * dates must not be null, since addAll throws on null; an empty list leaves only the clear
     * option highlighted.
     */
    public DateRangePopup(Context context, List<String> dates) {
        this.context = context;
        this.dates.clear();
        this.dates.addAll(dates);
        initViews();
        updateSelection(this.dates);
    }

    /**
     * Replaces the dates field with the given list before detection; a null or empty list changes
     * nothing. Each case clears every highlight first so only one option stays selected, and the
     * custom case also shows the joined range as its text.
     */
    private void updateSelection(List<String> dateList) {
        dates = dateList;
        if (dates != null && dates.size() > 0 ) {
            switch (detectRangeType()) {
                case TODAY:
                    clearSelection();
                    todayText.setSelected(true);
                    break;
                case YESTODAY:
                    clearSelection();
                    yesterdayText.setSelected(true);
                    break;
                case WEEK:
                    clearSelection();
                    weekText.setSelected(true);
                    break;
                case LASTWEEK:
                    clearSelection();
                    lastWeekText.setSelected(true);
                    break;
                case MONTH:
                    clearSelection();
                    monthText.setSelected(true);
                    break;
                case LASTMONTH:
                    clearSelection();
                    lastMonthText.setSelected(true);
                    break;
                case CUSTOMDATE:
                    clearSelection();
                    customDateText.setSelected(true);
                    customDateText.setText(DateUtil.getInstance().joinRange(dateList));
                    break;
                case YEAR:
                    clearSelection();
                    yearText.setSelected(true);
                    break;
                case LASTYEAR:
                    clearSelection();
                    lastYearText.setSelected(true);
                    break;
            }
        }
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_daterange, null, false);
        todayText = contentView.findViewById(R.id.pop_daterange_today);
        yesterdayText = contentView.findViewById(R.id.pop_daterange_yesterday);
        weekText = contentView.findViewById(R.id.pop_daterange_week);
        lastWeekText = contentView.findViewById(R.id.pop_daterange_lastweek);
        monthText = contentView.findViewById(R.id.pop_daterange_month);
        lastMonthText = contentView.findViewById(R.id.pop_daterange_lastmonth);
        customDateText = contentView.findViewById(R.id.pop_daterange_custom);
        yearText = contentView.findViewById(R.id.pop_daterange_year);
        lastYearText = contentView.findViewById(R.id.pop_daterange_lastyear);
        clearText = contentView.findViewById(R.id.pop_daterange_clear);

        todayText.setOnClickListener(this);
        yesterdayText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        lastWeekText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        lastMonthText.setOnClickListener(this);
        customDateText.setOnClickListener(this);
        yearText.setOnClickListener(this);
        lastYearText.setOnClickListener(this);
        clearText.setOnClickListener(this);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow.setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            this.setElevation(10.0f);
        }
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        // Default state before any dates are matched: only the clear option is highlighted.
        clearSelection();
        clearText.setSelected(true);
    }

    /**
     * Classifies the dates by their day span and by how far the end lies from today, both measured
     * with daysBetween from midnight. Lists of any size other than one or two, and any pair that
     * matches no rule, fall through to CUSTOMDATE.
     */
    private DateRangeType detectRangeType() {
        if (dates.size() == 2) {
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
            nowCalendar.set(Calendar.MINUTE, 0);
            nowCalendar.set(Calendar.SECOND, 0);
            nowCalendar.set(Calendar.MILLISECOND, 0);
            // The clones only carry the calendar settings; setTime then replaces their whole
            // instant with the parsed dates. Unlike the single-date branch, these strings are
            // parsed without removing hyphens.
            Calendar startCalendar = (Calendar) nowCalendar.clone();
            Calendar endCalendar = (Calendar) nowCalendar.clone();
            startCalendar.setTime(DateUtil.getInstance().parseCompactDate(dates.get(0)));
            endCalendar.setTime(DateUtil.getInstance().parseCompactDate(dates.get(1)));

            // length is the span from start to end, 6 for a Monday-to-Sunday pair built by
            // onClick. fromNow is the distance from today to the end, negative when the end is in
            // the past. days is the length of the end's month, using the zero-based Calendar
            // month.
            int length = DateUtil.getInstance().daysBetween(startCalendar, endCalendar);
            int fromNow = DateUtil.getInstance().daysBetween(nowCalendar, endCalendar);
            int days = DateUtil.getInstance().getDaysInMonth(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH));
            // This year runs from Jan 1 of the current year to today.
            if (startCalendar.get(Calendar.DAY_OF_YEAR) == 1 && startCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) && fromNow == 0) {
                return DateRangeType.YEAR;
            }
            // Jan 1 to Dec 31 is 364 days apart, or 365 in a leap year. A span of that size lying
            // in neither the previous nor the current year is reported as custom.
            if (length >= 364 && length <= 365) {
                if (nowCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR) == 1 && nowCalendar.get(Calendar.YEAR) - endCalendar.get(Calendar.YEAR) == 1) {
                    return DateRangeType.LASTYEAR;
                }
                if (nowCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR) == 0 && nowCalendar.get(Calendar.YEAR) - endCalendar.get(Calendar.YEAR) == 0) {
                    return DateRangeType.YEAR;
                }
            } else if (length == 6) {
                // This week requires the end to be 0 to 6 days after today.
                if (fromNow >= 0 && fromNow <= length) {
                    return DateRangeType.WEEK;
                } else if (fromNow < 0 && Math.abs(fromNow) <= length * 2 + 1) {
                    return DateRangeType.LASTWEEK;
                }
            } else if (length == days - 1) {
                if (fromNow >= 0 && fromNow <= length) {
                    return DateRangeType.MONTH;
                } else if (fromNow < 0 && Math.abs(fromNow) == nowCalendar.get(Calendar.DAY_OF_MONTH)) {
                    return DateRangeType.LASTMONTH;
                }
            }
        } else if (dates.size() == 1) {
            Calendar nowCalendar = Calendar.getInstance();
            // Today is moved to hour 0 here too, so a date one day ahead counts as 1.
            nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
            nowCalendar.set(Calendar.MINUTE, 0);
            nowCalendar.set(Calendar.SECOND, 0);
            nowCalendar.set(Calendar.MILLISECOND, 0);
            Calendar startCalendar = (Calendar) nowCalendar.clone();
            // Hyphens are stripped before parsing in this branch only.
            startCalendar.setTime(DateUtil.getInstance().parseCompactDate(dates.get(0).replace("-", "")));

            int fromNow  = DateUtil.getInstance().daysBetween(nowCalendar, startCalendar);
            // An offset of 0 counts as today, and exactly -1 as yesterday.
            if (fromNow == 0) {
                return DateRangeType.TODAY;
            } else if (fromNow < 0 && -fromNow == 1) {
                return DateRangeType.YESTODAY;
            }
        }
        return DateRangeType.CUSTOMDATE;
    }

    @Override
    public void onClick(View view) {
        // nowDate keeps the current time of day; each case moves it to the wanted day and passes
        // on only the formatted date. dateListener is called without a null check, so
        // setOnDateListener must be called before the popup can be clicked.
        Calendar nowDate = Calendar.getInstance();
        List<String> select = new ArrayList<>();
        switch (view.getId()) {
            case R.id.pop_daterange_today://今天
                select.clear();
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_yesterday://昨天
                nowDate.add(Calendar.DAY_OF_MONTH, -1);
                select.clear();
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_week://本周
                // Moves to Monday by the offset getOffsetToMonday returns; the end is that day
                // plus 6, the span detectRangeType treats as a week.
                nowDate.add(Calendar.DAY_OF_MONTH, DateUtil.getInstance().getOffsetToMonday(nowDate));
                select.clear();
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                nowDate.add(Calendar.DAY_OF_MONTH, 6);
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_lastweek://上周
                // Steps back 7 days before applying the Monday offset.
                nowDate.add(Calendar.DAY_OF_MONTH, -7);
                nowDate.add(Calendar.DAY_OF_MONTH, DateUtil.getInstance().getOffsetToMonday(nowDate));
                select.clear();
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                nowDate.add(Calendar.DAY_OF_MONTH, 6);
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_month://本月
                // Start is the 1st; adding the month length minus one lands on the last day, so 1
                // plus 29 gives the 30th in a 30-day month.
                nowDate.set(Calendar.DAY_OF_MONTH, 1);
                select.clear();
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                nowDate.add(Calendar.DAY_OF_MONTH, DateUtil.getInstance().getDaysInMonth(nowDate.get(Calendar.YEAR),nowDate.get(Calendar.MONTH))-1);
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_lastmonth://上月
                // In January the month argument becomes -1, which the default lenient Calendar
                // rolls to December of the previous year.
                nowDate.set(nowDate.get(Calendar.YEAR),nowDate.get(Calendar.MONTH)-1,1);
                select.clear();
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                nowDate.add(Calendar.DAY_OF_MONTH, DateUtil.getInstance().getDaysInMonth(nowDate.get(Calendar.YEAR),nowDate.get(Calendar.MONTH))-1);
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_custom://自定义
                dateListener.onCustomDate();
                dismiss();
                break;
            case R.id.pop_daterange_year://今年
                // The end is today, not Dec 31, which is why detectRangeType requires fromNow to
                // be 0 for this option.
                Calendar yearStart = (Calendar) nowDate.clone();
                yearStart.set(yearStart.get(Calendar.YEAR), 0, 1);
                select.clear();
                select.add(DateUtil.getInstance().formatDate(yearStart.getTime()));
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_lastyear://去年
                // Both dates fall in the previous year, which is what the LASTYEAR test in
                // detectRangeType checks.
                nowDate.set(nowDate.get(Calendar.YEAR) - 1, 0, 1);
                select.clear();
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                // the year is already last year after the previous set
                nowDate.set(nowDate.get(Calendar.YEAR), 11, 31);
                select.add(DateUtil.getInstance().formatDate(nowDate.getTime()));
                dateListener.onDateRangeSelected(select);
                dismiss();
                break;
            case R.id.pop_daterange_clear://清除
                // The listener receives null, not an empty list, for this option.
                dateListener.onDateRangeSelected(null);
                dismiss();
                break;

        }
    }

    public void setOnDateListener(OnDateSelectListener listener) {
        dateListener = listener;
    }

    /**
     * Unselects all ten options, including clear; each caller then selects exactly one.
     */
    private void clearSelection() {
        todayText.setSelected(false);
        yesterdayText.setSelected(false);
        weekText.setSelected(false);
        lastWeekText.setSelected(false);
        monthText.setSelected(false);
        lastMonthText.setSelected(false);
        customDateText.setSelected(false);
        yearText.setSelected(false);
        lastYearText.setSelected(false);
        clearText.setSelected(false);
    }
}
