/*
 * Formats amounts, percentages and phone numbers for display. The string methods go through parse,
 * which removes grouping commas and gives null for blank or non-numeric text; the callers then
 * return "0.00" for blank input or the input unchanged otherwise. All rounding is HALF_UP on
 * BigDecimal, so the decimal text is rounded as written.
 */
package com.garvebex.pangmaobao.util.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 数字格式化
 */
public class NumberFormatUtil {

    /**
     * Three digits, four digits, four digits. Only the outer groups are captured, so the middle
     * four can be masked.
     */
    private static final Pattern PHONE_CENTER = Pattern.compile("(\\d{3})\\d{4}(\\d{4})");

    /**
     * 千分位，保留两位小数："1234567.5" -> "1,234,567.50"。
     * Already grouped text is read again ("1,234.5" -> "1,234.50"); an empty value gives "0.00",
     * and text that is no number comes back unchanged.
     */
    public static String toThousands(String number) {
        BigDecimal value = parse(number);
        if (value == null) {
            return isBlank(number) ? "0.00" : number;
        }
        // Chinese locale symbols fix the decimal point as '.' and the grouping mark as ','.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
        // Rounding is applied to the exact decimal: "2.005" gives "2.01".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * 保留两位小数，不分组，结果可再用Double.parseDouble解析："60.0" -> "60.00"
     */
    public static String keepTwoDecimal(String number) {
        BigDecimal value = parse(number);
        if (value == null) {
            return isBlank(number) ? "0.00" : number;
        }
        // toPlainString never uses exponent notation: "1E+3" gives "1000.00".
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数，不分组
     */
    public static String keepTwoDecimal(double number) {
        // valueOf goes through Double.toString, so 2.675 is rounded as the decimal 2.675 and gives
        // "2.68".
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留四位小数，不分组
     */
    public static String keepFourDecimal(double number) {
        return BigDecimal.valueOf(number).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 手机号中间四位替换为*："13812345678" -> "138****5678"
     */
    public static String phoneReplaceCenter(String phone) {
        if (phone == null) {
            return "";
        }
        // Only the first run of eleven digits is masked; text without one comes back unchanged.
        return PHONE_CENTER.matcher(phone).replaceFirst("$1****$2");
    }

    /**
     * 百分比：0.67, 0 -> "67%"
     */
    public static String getPercentFormat(double number, int fractionDigits) {
        // The percent format multiplies by 100 first: 0.12345 with 2 digits gives "12.35%".
        NumberFormat format = NumberFormat.getPercentInstance(Locale.CHINA);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    // Server amounts may come grouped ("...Fmt" values), so commas are dropped before parsing.
    private static BigDecimal parse(String number) {
        if (isBlank(number)) {
            return null;
        }
        try {
            // "1,234.5" becomes 1234.5; surrounding spaces are trimmed after the commas are
            // removed.
            return new BigDecimal(number.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
