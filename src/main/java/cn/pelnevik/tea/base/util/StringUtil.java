/*
 * String checks where null counts as empty and never as a mobile number.
 */
package cn.pelnevik.tea.base.util;

import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Mainland mobile number: 11 digits, "1" followed by 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isMobileNO(String mobile) {
        // matches() needs the whole string to fit, so spaces or a country prefix make it fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
