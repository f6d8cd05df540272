package com.selmevia.muse.utils.pickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One province of assets/province.json:
 * {"name": "广东省", "city": [{"name": "深圳市", "area": ["南山区", ...]}, ...]}.
 */
public class Data {

    private String name;
    private List<City> city;

    public String getName() {
        return name == null ? "" : name;
    }

    public List<City> getCity() {
        return city == null ? new ArrayList<>() : city;
    }

    /** A city with its districts. */
    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name == null ? "" : name;
        }

        public List<String> getArea() {
            return area == null ? new ArrayList<>() : area;
        }
    }
}
