/*
 * Names the cities table, its four columns and the asset database files. DBManager deletes the V1
 * file, then copies and opens LATEST_DB_NAME, which is V2.
 */
package com.selmevia.muse.search.db;

public class DBConfig {
    public static final String TABLE_NAME = "cities";
    public static final String COLUMN_C_NAME = "c_name";
    public static final String COLUMN_C_PINYIN = "c_pinyin";
    public static final String COLUMN_C_PROVINCE = "c_province";
    public static final String COLUMN_C_CODE = "c_code";

    public static final String DB_NAME_V1 = "china_cities.db";
    public static final String DB_NAME_V2 = "china_cities_v2.db";
    public static final String LATEST_DB_NAME = DB_NAME_V2;
}
