/*
 * Checks DateUtil's parsing, formatting and calendar helpers on fixed days. The compact and dashed
 * forms must parse to equal dates, and a parsed date-time must format back without its seconds.
 * The week checks start from a Sunday, and the range text depends only on how many dates are
 * given.
 */
package com.project.buxiaosheng.shared;

import static org.junit.Assert.assertEquals;

import com.project.buxiaosheng.util.DateUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** The date filters: weeks start on Monday, ranges show as "start 至 end". */
public class DateUtilTest {
    private final DateUtil util = DateUtil.getInstance();

    @Test
    public void compactAndDashedDatesParseToTheSameDay() {
        assertEquals(util.parseCompactDate("20240301"), util.parseCompactDate("2024-03-01"));
        assertEquals("2024-03-01", util.formatDate(util.parseCompactDate("20240301")));
        assertEquals("2024-03-01 08:05", util.formatCompactDateTime(util.parseDateTime("2024-03-01 08:05:09").getTime()));
    }

    @Test
    public void weekAndMonthArithmetic() {
        Calendar sunday = Calendar.getInstance();
        sunday.setTime(util.parseCompactDate("20240303"));
        // Weeks start on Monday, so Sunday has index 6 and lies 6 days after Monday; the offset
        // back to Monday is therefore -6.
        assertEquals(6, util.getWeekIndex(sunday));
        assertEquals(-6, util.getOffsetToMonday(sunday));
        Calendar friday = (Calendar) sunday.clone();
        friday.add(Calendar.DATE, -2);
        // Counted from the first argument to the second, so a day two days earlier gives -2.
        assertEquals(-2, util.daysBetween(sunday, friday));
        // The month is the 0-based Calendar constant, and a leap-year February gives 29.
        assertEquals(29, util.getDaysInMonth(2024, Calendar.FEBRUARY));
    }

    @Test
    public void rangeTextByCount() {
        assertEquals("2024-03-01", util.joinRange(Collections.singletonList("2024-03-01")));
        assertEquals("2024-03-01 至 2024-03-07", util.joinRange(Arrays.asList("2024-03-01", "2024-03-07")));
        // An empty list gives the empty string, a single date stands alone, and two dates are
        // joined with " 至 ".
        assertEquals("", util.joinRange(Collections.emptyList()));
    }
}
