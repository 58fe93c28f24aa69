package com.garvebex.pangmaobao.util.common;

/**
 * 校验
 */
public class ValidateUtil {

    /**
     * 密码必须包含数字和字母，与StringValidator同一规则
     */
    public static boolean hasDigitAndLetter(String password) {
        // Delegates to StringValidator so both classes apply one rule.
        return StringValidator.hasDigitAndLetter(password);
    }
}
