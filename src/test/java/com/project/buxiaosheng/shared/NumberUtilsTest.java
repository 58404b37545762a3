package com.project.buxiaosheng.shared;

import static org.junit.Assert.assertEquals;

import com.project.buxiaosheng.util.NumberUtils;

import org.junit.Test;

/** Sums of the order screens: exact decimal arithmetic on the server's numeric strings. */
public class NumberUtilsTest {

    @Test
    public void arithmeticIsExactAndTreatsBlankAsZero() {
        assertEquals("0.3", NumberUtils.add("0.1", "0.2"));
        assertEquals("5", NumberUtils.add("", "5"));
        assertEquals("-1.5", NumberUtils.subtract("1", "2.5"));
        assertEquals(0.3, NumberUtils.difference("0.5", "0.2"), 0);
        // arrears: payable 100 - paid 30, then the trim 5 deducted; an adjustment may be negative
        assertEquals("65", NumberUtils.deduct("5", NumberUtils.subtract("100", "30")));
        assertEquals("850.00", NumberUtils.calculate("1000", "-150"));
        assertEquals("1.21", NumberUtils.multiply("1.1", "1.1"));
        assertEquals("0.05", NumberUtils.divide("5", "100"));
        // a zero divisor gives zero instead of an exception
        assertEquals("0.0", NumberUtils.divide("3", "0", 1));
    }

    @Test
    public void roundingIsHalfUpAtTheGivenScale() {
        // 2.25 is 2.249999... as a double; the string form rounds up
        assertEquals("2.3", NumberUtils.format(1, "2.25"));
        assertEquals("10.00", NumberUtils.format(2, "10"));
        assertEquals("0.914", NumberUtils.multiply("1", "0.9144", 3));
        assertEquals("0.333", NumberUtils.divide("1", "3", 3));
        assertEquals("12.5", NumberUtils.trimZeros("12.50"));
    }
}
