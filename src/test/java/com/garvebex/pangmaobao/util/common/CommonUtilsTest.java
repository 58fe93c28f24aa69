package com.garvebex.pangmaobao.util.common;

import com.garvebex.pangmaobao.PangmaobaoApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The util.common helpers with the inputs their callers hand in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Before
    public void setUp() {
        // Normally set by the application's onCreate.
        PangmaobaoApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void toThousandsGroupsMoneyAndToleratesEmptyAndFormattedText() {
        assertEquals("1,234,567.50", NumberFormatUtil.toThousands("1234567.5"));
        assertEquals("0.00", NumberFormatUtil.toThousands("0"));
        assertEquals("-1,000.01", NumberFormatUtil.toThousands("-1000.005"));
        // a missing key reads as ""; a map lookup may give null
        assertEquals("0.00", NumberFormatUtil.toThousands(""));
        assertEquals("0.00", NumberFormatUtil.toThousands(null));
        // "...Fmt" values arrive already grouped
        assertEquals("12,345.60", NumberFormatUtil.toThousands("12,345.6"));
        assertEquals("1,234,567.50", NumberFormatUtil.toThousands(NumberFormatUtil.toThousands("1234567.5")));
    }

    @Test
    public void keepDecimalsGiveUngroupedParseableText() {
        assertEquals("60.00", NumberFormatUtil.keepTwoDecimal("60.0"));
        assertEquals("12345.68", NumberFormatUtil.keepTwoDecimal("12,345.678"));
        assertEquals("0.00", NumberFormatUtil.keepTwoDecimal(""));
        // interest + "" may come in exponent form
        assertEquals("0.00", NumberFormatUtil.keepTwoDecimal(1.0E-4 + ""));
        assertEquals("12345000.00", NumberFormatUtil.keepTwoDecimal(1.2345E7 + ""));
        Double couponsMoney = 66.665;
        assertEquals("66.67", NumberFormatUtil.keepTwoDecimal(couponsMoney));
        // 10000 at 8% for one day of 360
        String daily = NumberFormatUtil.keepFourDecimal(10000 * 8.0 / 100 / 360);
        assertEquals("2.2222", daily);
        assertEquals(2.2222, Double.parseDouble(daily), 0);
        assertEquals("12345.6000", NumberFormatUtil.keepFourDecimal(12345.6));
    }

    @Test
    public void phoneAndPercentFormats() {
        assertEquals("138****5678", NumberFormatUtil.phoneReplaceCenter("13812345678"));
        assertEquals("", NumberFormatUtil.phoneReplaceCenter(""));
        // the list shows a purchase ratio of 66.2 as 67%
        assertEquals("67%", NumberFormatUtil.getPercentFormat(Math.ceil(66.2) / 100, 0));
        assertEquals("100%", NumberFormatUtil.getPercentFormat(Math.ceil(100.0) / 100, 0));
        assertEquals("0%", NumberFormatUtil.getPercentFormat(0, 0));
    }

    @Test
    public void stringValidatorChecksPhoneAndPassword() {
        assertTrue(StringValidator.isValidPhone("13812345678"));
        assertFalse(StringValidator.isValidPhone("1381234567"));
        assertFalse(StringValidator.isValidPhone("23812345678"));
        assertFalse(StringValidator.isValidPhone("12812345678"));
        assertFalse(StringValidator.isValidPhone(""));

        assertTrue(StringValidator.hasDigitAndLetter("abc12345"));
        assertTrue(StringValidator.hasDigitAndLetter("Abc_123!"));
        assertFalse(StringValidator.hasDigitAndLetter("12345678"));
        assertFalse(StringValidator.hasDigitAndLetter("abcdefgh"));
        assertFalse(StringValidator.hasDigitAndLetter("abc 1234"));
        assertFalse(StringValidator.hasDigitAndLetter("密码abc123"));
        assertFalse(StringValidator.hasDigitAndLetter(""));
        // ModifyLoginPasswordActivity checks through ValidateUtil: the same rule
        assertTrue(ValidateUtil.hasDigitAndLetter("abc12345"));
        assertFalse(ValidateUtil.hasDigitAndLetter("12345678"));

        assertTrue(StringValidator.getSystemTime("yyyy-MM-dd HH:mm").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }
}
