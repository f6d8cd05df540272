package com.selmevia.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conversions between string arrays and lists.
 */
public class ArrayUtils {

    public static List<String> getList(String[] array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static ArrayList<String> getStringList(String[] array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static String[] getStringArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    /** The list's entries joined with the separator ("" for null). */
    public static String getStringArray(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
