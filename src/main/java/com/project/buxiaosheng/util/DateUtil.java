/*
 * Converts between timestamps, Date objects and date strings, and builds the current month,
 * quarter and year spans as well as week and day arithmetic on Calendar. Each format or parse call
 * makes its own SimpleDateFormat with Locale.CHINA, so no formatter is shared between threads. The
 * span methods start from Calendar.getInstance, so they follow the device's default time zone.
 */
package com.project.buxiaosheng.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：时间戳/日期格式化、日期区间、周/月计算
 * 日期字符串统一为 yyyy-MM-dd，区间显示为 "开始 至 结束"
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_COMPACT = "yyyyMMdd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Created lazily on the first getInstance call; the class holds no other state.
     */
    private static DateUtil instance;

    public static DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }

    private DateUtil() {
    }

    /**
     * An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
     */
    public String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public String formatTimestamp(long time, String pattern) {
        return format(pattern, new Date(time));
    }

    // ---------------- 时间戳 -> 字符串 ----------------

    /** 时间戳 -> yyyy-MM-dd HH:mm */
    public String formatCompactDateTime(long time) {
        return formatTimestamp(time, DATE_MINUTE);
    }

    /** 时间戳 -> yyyy-MM-dd HH:mm:ss */
    public String formatCompactTimestamp(long time) {
        return formatTimestamp(time, DATE_TIME);
    }

    /** 时间戳 -> yyyy-MM-dd */
    public String formatCompactDate(long time) {
        return formatTimestamp(time, DATE);
    }

    /** 时间戳 -> yyyy-MM-dd */
    public String parseCompactDate(long time) {
        // Gives the same output as formatCompactDate and formatDate(long).
        return formatTimestamp(time, DATE);
    }

    public String formatDate(long time) {
        return formatTimestamp(time, DATE);
    }

    public String formatDate(Date date) {
        return format(DATE, date);
    }

    public String formatDate(String pattern, Date date) {
        return format(pattern, date);
    }

    /** 时间戳是当月的几号 */
    public int getDayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    // ---------------- 字符串 -> 日期 ----------------

    /** yyyyMMdd 或 yyyy-MM-dd -> 当天 0 点 */
    public Date parseCompactDate(String date) {
        // Dashes are removed first, so yyyy-MM-dd and yyyyMMdd inputs both parse with the yyyyMMdd
        // pattern. date must not be null, and text the pattern cannot read yields null.
        return parse(date.replace("-", ""), DATE_COMPACT);
    }

    /** yyyy-MM-dd HH:mm:ss -> Date */
    public Date parseDateTime(String dateTime) {
        return parse(dateTime, DATE_TIME);
    }

    private Date parse(String text, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing; for example, month 13 moves into the next year.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---------------- 当前时间 ----------------

    public String getToday() {
        return formatDate(new Date());
    }

    public String getCurrentDate() {
        return getToday();
    }

    /** 今天 yyyyMMdd */
    public String getTodayCompact() {
        return format(DATE_COMPACT, new Date());
    }

    public String getNowDateTime() {
        return format(DATE_TIME, new Date());
    }

    /** 本月 1 号至月末 */
    public String getCurrentMonthRange() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    /** 本季度第一天至季度末 */
    public String getCurrentQuarterRange() {
        Calendar start = Calendar.getInstance();
        // Integer division maps the current month to its quarter's first month: index 4 (May)
        // gives 4 / 3 * 3 = 3 (April).
        start.set(Calendar.MONTH, start.get(Calendar.MONTH) / 3 * 3);
        // The day is set to 1 before any field is read, so a current day of 31 cannot roll a
        // 30-day month forward.
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        // From day 1 of the quarter's first month, adding two months reaches its last month, and
        // getActualMaximum then gives that month's length, for example 30 for June.
        end.add(Calendar.MONTH, 2);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return range(start, end);
    }

    /** 今年 1 月 1 日至 12 月 31 日 */
    public String getCurrentYearRange() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MONTH, Calendar.JANUARY);
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.MONTH, Calendar.DECEMBER);
        // December always has 31 days, so a fixed value is used.
        end.set(Calendar.DAY_OF_MONTH, 31);
        return range(start, end);
    }

    private String range(Calendar start, Calendar end) {
        return formatDate(start.getTime()) + " 至 " + formatDate(end.getTime());
    }

    // ---------------- 区间显示 ----------------

    /** 一个日期显示该日期，两个日期显示 "开始 至 结束"，其他为空 */
    public String joinRange(List<String> dates) {
        if (dates == null) {
            return "";
        }
        if (dates.size() == 1) {
            return dates.get(0);
        }
        if (dates.size() == 2) {
            return dates.get(0) + " 至 " + dates.get(1);
        }
        return "";
    }

    public String formatDateRange(List<String> dates) {
        return joinRange(dates);
    }

    // ---------------- 日历计算 ----------------

    /** month 从 0 开始 */
    public int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current time fields so that only the year, the month and day 1 remain.
        // February (month 1) of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** month 从 0 开始，显示为 1月 ~ 12月 */
    public String getMonthLabel(int month) {
        return (month + 1) + "月";
    }

    /** 周一为 0 ... 周日为 6 */
    public int getWeekIndex(Calendar calendar) {
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so adding 5 modulo 7 shifts Monday (2) to
        // 0 and Sunday (1) to 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** 到本周一的天数（0 或负数） */
    public int getOffsetToMonday(Calendar calendar) {
        return -getWeekIndex(calendar);
    }

    /** end 比 start 晚的天数，end 在前时为负 */
    public int daysBetween(Calendar start, Calendar end) {
        // The millisecond gap is divided by one day and truncated toward zero, so 36 hours gives 1
        // and -36 hours gives -1. Both calendars' times of day count.
        return (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / DAY_MILLIS);
    }
}
