package com.selmevia.muse.utils;

import android.text.TextUtils;

/**
 * Masks bank card numbers for display.
 */
public class HideDataUtil {

    /**
     * Keeps the first 4 and last 4 digits, e.g. "6222021234567890123" gives
     * "6222 **** **** 0123". Numbers of 8 digits or fewer show only their last 4.
     */
    public static String hideCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        String digits = cardNo.replace(" ", "");
        if (digits.length() <= 4) {
            return digits;
        }
        if (digits.length() <= 8) {
            return "**** " + digits.substring(digits.length() - 4);
        }
        return digits.substring(0, 4) + " **** **** " + digits.substring(digits.length() - 4);
    }
}
