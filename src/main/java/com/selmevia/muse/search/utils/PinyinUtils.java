package com.selmevia.muse.search.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Pinyin of Chinese names, through pinyin4j.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * The upper-case first letter of the name's pinyin ("张三" gives "Z", "abc" gives "A");
     * "#" when the name is empty or starts with neither a letter nor a Chinese character.
     */
    public static String getPinYinFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = name.trim().isEmpty() ? ' ' : name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first, FORMAT);
            if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
                char letter = pinyin[0].charAt(0);
                if (letter >= 'A' && letter <= 'Z') {
                    return String.valueOf(letter);
                }
            }
        } catch (Exception e) {
            // not convertible: falls through to "#"
        }
        return "#";
    }
}
