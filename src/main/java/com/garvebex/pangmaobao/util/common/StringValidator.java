package com.garvebex.pangmaobao.util.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringValidator {

    // 11 digits, starting with 1 and a second digit from 3 to 9.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    // At least one digit and one letter; the rest may be digits, letters or ASCII symbols.
    private static final Pattern NUM_AND_LETTER = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z])[\\x21-\\x7e]+$");

    /**
     * 手机号码格式
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 密码必须包含数字和字母
     */
    public static boolean hasDigitAndLetter(String password) {
        return password != null && NUM_AND_LETTER.matcher(password).matches();
    }

    /**
     * 当前系统时间，按pattern格式化
     */
    public static String getSystemTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
