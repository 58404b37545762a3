/*
 * Does decimal arithmetic on numeric strings with BigDecimal, so results avoid binary
 * floating-point error. parseDecimal is the single entry point for input. Results leave through
 * plain, strip or setScale, and many public methods are aliases of add, subtract, multiply,
 * divide, format or trimZeros.
 */
package com.project.buxiaosheng.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字字符串的精确运算（加减乘除、保留小数、格式化）
 * 服务器返回的数量/金额都是字符串，空串或非数字按 0 计算
 */
public class NumberUtils {
    /** 除法未指定精度时的小数位数 */
    private static final int DEF_DIV_SCALE = 10;

    public static BigDecimal parseDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        // Trimming and removing commas let grouped text such as 1,234.50 parse as 1234.50.
        String s = value.trim().replace(",", "");
        if (s.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            // BigDecimal keeps the scale of the text, so 2.50 stays at two decimals and sums built
            // from it keep them.
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal big(double value) {
        return new BigDecimal(String.valueOf(value));
    }

    /**
     * toPlainString avoids exponent notation, so 1E+3 prints as 1000.
     */
    private static String plain(BigDecimal value) {
        return value.toPlainString();
    }

    /** 去掉末尾多余的 0 */
    private static String strip(BigDecimal value) {
        // Zero is answered directly, so a zero of any scale, such as 0.000, prints as 0.
        if (value.signum() == 0) {
            return "0";
        }
        // stripTrailingZeros can give exponent form, for example 100 becomes 1E+2, which
        // toPlainString prints back as 100.
        return value.stripTrailingZeros().toPlainString();
    }

    // ---------------- 解析 ----------------

    public static double toDouble(String value) {
        // doubleValue can lose precision, so use the string methods when exact decimals matter.
        return parseDecimal(value).doubleValue();
    }

    public static double parseDouble(String value) {
        return toDouble(value);
    }

    public static double parseNumber(String value) {
        return toDouble(value);
    }

    public static double parseValue(String value) {
        return toDouble(value);
    }

    public static double parseAmount(String value) {
        return toDouble(value);
    }

    // ---------------- 加法 ----------------

    public static String add(String v1, String v2) {
        // The sum keeps the larger scale, so 1.50 + 2 = 3.50, and an empty operand counts as 0.
        return plain(parseDecimal(v1).add(parseDecimal(v2)));
    }

    public static String addStrings(String v1, String v2) {
        return add(v1, v2);
    }

    public static String addValues(String v1, String v2) {
        return add(v1, v2);
    }

    public static String sum(String v1, String v2) {
        return add(v1, v2);
    }

    public static String join(String v1, String v2) {
        return add(v1, v2);
    }

    /** 调整后金额：v1 + 调整额 v2（调整额可以是负数），保留两位小数 */
    public static String calculate(String v1, String v2) {
        // For example, 100 and -3.456 give 96.544, which rounds half up to 96.54.
        return format(2, add(v1, v2));
    }

    public static double addAsDouble(String v1, String v2) {
        return parseDecimal(v1).add(parseDecimal(v2)).doubleValue();
    }

    // ---------------- 减法 ----------------

    public static String subtract(String v1, String v2) {
        return plain(parseDecimal(v1).subtract(parseDecimal(v2)));
    }

    public static String minus(String v1, String v2) {
        return subtract(v1, v2);
    }

    /** 从 v2 中扣除 v1：v2 - v1（如应付减实付后再扣抹零） */
    public static String deduct(String v1, String v2) {
        // The operands are swapped, so deduct("3", "10") gives 7.
        return subtract(v2, v1);
    }

    public static double difference(String v1, String v2) {
        // Same as subtract, but converted to double, so the result can carry floating-point error.
        return parseDecimal(v1).subtract(parseDecimal(v2)).doubleValue();
    }

    public static double subtractAsDouble(String v1, String v2) {
        return difference(v1, v2);
    }

    public static double subtractToDouble(String v1, String v2) {
        return difference(v1, v2);
    }


    // ---------------- 乘法 ----------------

    public static String multiply(String v1, String v2) {
        // The scales add, so 1.5 × 2.25 = 3.375 with three decimals.
        return plain(parseDecimal(v1).multiply(parseDecimal(v2)));
    }

    public static String multiply(String v1, String v2, int scale) {
        // Rounds half up after multiplying, so 1.5 × 2.25 at scale 2 gives 3.38.
        return plain(parseDecimal(v1).multiply(parseDecimal(v2)).setScale(scale, RoundingMode.HALF_UP));
    }

    public static String multiplyScaled(String v1, String v2, int scale) {
        return multiply(v1, v2, scale);
    }

    public static String multiplyValues(String v1, String v2) {
        return multiply(v1, v2);
    }

    /** 用量 × 单价，保留 scale 位 */
    public static String calculate(String v1, String v2, int scale) {
        return multiply(v1, v2, scale);
    }

    /** 数量 × 换算率，保留 scale 位 */
    public static String convert(String v1, String v2, int scale) {
        return multiply(v1, v2, scale);
    }

    // ---------------- 除法 ----------------

    /** 除数为 0 时返回 0 */
    public static String divide(String v1, String v2, int scale) {
        BigDecimal divisor = parseDecimal(v2);
        // A zero divisor, including blank or non-numeric text, returns zero at the requested
        // scale, such as 0.00 for scale 2, instead of throwing ArithmeticException.
        if (divisor.signum() == 0) {
            return plain(BigDecimal.ZERO.setScale(scale));
        }
        // Rounds half up at the given scale: 10 / 3 at scale 2 gives 3.33, and 2 / 3 gives 0.67.
        return plain(parseDecimal(v1).divide(divisor, scale, RoundingMode.HALF_UP));
    }

    public static String divide(String v1, String v2) {
        // Divides to 10 places and then strips trailing zeros, so 1 / 4 gives 0.25 and 10 / 3
        // gives 3.3333333333.
        return strip(parseDecimal(divide(v1, v2, DEF_DIV_SCALE)));
    }

    public static String divideScale(String v1, String v2, int scale) {
        return divide(v1, v2, scale);
    }

    public static String divideWithScale(String v1, String v2, int scale) {
        return divide(v1, v2, scale);
    }

    // ---------------- 保留小数 ----------------

    /** 四舍五入保留 scale 位小数 */
    public static String format(int scale, String value) {
        // Pads or rounds to exactly scale decimals: 2.345 at scale 2 gives 2.35, and blank input
        // gives 0.00.
        return plain(parseDecimal(value).setScale(scale, RoundingMode.HALF_UP));
    }

    public static String round(int scale, String value) {
        return format(scale, value);
    }

    public static String roundTo(int scale, String value) {
        return format(scale, value);
    }

    public static String scale(int scale, String value) {
        return format(scale, value);
    }

    public static String scaleValue(int scale, String value) {
        return format(scale, value);
    }

    public static String formatScale(int scale, String value) {
        return format(scale, value);
    }

    public static String formatTo(int scale, String value) {
        return format(scale, value);
    }

    public static String formatNumber(int scale, String value) {
        return format(scale, value);
    }

    public static String formatDecimal(int scale, String value) {
        return format(scale, value);
    }

    public static String formatDecimalText(int scale, String value) {
        return format(scale, value);
    }

    public static String formatAmount(int scale, String value) {
        return format(scale, value);
    }

    public static String formatQuantity(int scale, String value) {
        return format(scale, value);
    }

    public static String parseScaled(int scale, String value) {
        return format(scale, value);
    }

    /** 向上取整保留 scale 位小数 */
    public static String roundUp(int scale, String value) {
        // RoundingMode.UP rounds away from zero, so 2.341 gives 2.35 and -2.341 gives -2.35.
        return plain(parseDecimal(value).setScale(scale, RoundingMode.UP));
    }

    // ---------------- 显示 ----------------

    /** 去掉末尾多余的 0，如 12.50 -> 12.5，3.00 -> 3 */
    public static String trimZeros(String value) {
        return strip(parseDecimal(value));
    }

    public static String format(String value) {
        return trimZeros(value);
    }

    public static String formatNumber(String value) {
        return trimZeros(value);
    }

    public static String formatDecimal(String value) {
        return trimZeros(value);
    }

    public static String formatValue(String value) {
        return trimZeros(value);
    }

    public static String formatQuantity(String value) {
        return trimZeros(value);
    }

    public static String formatTotalNumber(String value) {
        return trimZeros(value);
    }

    /** 金额：保留两位小数 */
    public static String formatAmount(String value) {
        return format(2, value);
    }

    public static String formatMoney(String value) {
        return format(2, value);
    }

    public static String formatPrice(String value) {
        return format(2, value);
    }

    /** v1 - v2 的差值 */
    public static String formatDifference(String v1, String v2) {
        return subtract(v1, v2);
    }

    /** v1 / v2 的百分比，如 (50%) */
    public static String formatRatio(String v1, String v2) {
        // The ratio is taken to 4 places, multiplied by 100, rounded to 2 places and stripped. So
        // 1 and 2 give (50%), 1 and 3 give (33.33%), and a zero v2 gives (0%).
        return "(" + strip(parseDecimal(divide(v1, v2, 4)).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP)) + "%)";
    }

    // ---------------- 比较 ----------------

    public static boolean isGreater(String v1, String v2) {
        // compareTo ignores scale, so 2.0 is not greater than 2, and unreadable text compares as
        // 0.
        return parseDecimal(v1).compareTo(parseDecimal(v2)) > 0;
    }
}
