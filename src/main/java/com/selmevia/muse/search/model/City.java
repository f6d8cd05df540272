package com.selmevia.muse.search.model;

/**
 * A city of the city database. Cities sort by pinyin; getPinyin gives the section letter
 * (the upper-case first letter of the pinyin, "#" when there is none) that the A-Z list groups by.
 */
public class City implements Comparable<City> {
    private String name;
    private String province;
    private String pinyin;
    private String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        if (pinyin == null || pinyin.isEmpty() || !Character.isLetter(pinyin.charAt(0))) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public int compareTo(City other) {
        String a = pinyin == null ? "" : pinyin.toLowerCase();
        String b = other.pinyin == null ? "" : other.pinyin.toLowerCase();
        return a.compareTo(b);
    }
}
