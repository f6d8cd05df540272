package com.selmevia.common;

/**
 * App-wide constants and switches shared by the base library and the screens.
 */
public class AppConstants {
    /** First page of every paged list; some screens set it back to 1 before reloading. */
    public static int mDefaultPage = 1;
    /** Rows asked for per page; a shorter page means there is nothing more to load. */
    public static int mDefaultPageSize = 10;

    /** Feature switches copied from the version check (1 = on). */
    public static int messageSwitch;
    public static int reportSwitch;
    public static int informationSwitch;
    public static int commentSwitch;
}
