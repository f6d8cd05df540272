package com.selmevia.common.util;

import java.util.regex.Pattern;

/**
 * Format checks for phone numbers, ID cards and business licence codes.
 */
public class RegexUtils {

    /** Mainland mobile number: 11 digits starting with 1[3-9]. */
    public static boolean checkMobile(String text) {
        return text != null && Pattern.matches("^1[3-9]\\d{9}$", text);
    }

    /** Landline, e.g. 010-12345678 or 0571-1234567 (area code optional). */
    public static boolean checkPhone(String text) {
        return text != null && Pattern.matches("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$", text);
    }

    /** 18-digit resident ID: date part and check digit are verified. */
    public static boolean checkIdCard(String text) {
        if (text == null || !Pattern.matches("^[1-9]\\d{5}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", text)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(text.charAt(17)) == checks.charAt(sum % 11);
    }

    /** 18-character unified social credit code (business licence). */
    public static boolean isLicense18(String text) {
        return text != null && Pattern.matches("^[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}$", text.toUpperCase());
    }
}
