package com.selmevia.common.widget.xpopupext.bean;

import java.util.List;

/**
 * One province of the city data (asset BRCity.json):
 * {"name": province, "city": [{"name": city, "area": [{"name": area}]}]}.
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return area;
        }
    }

    public static class AreaBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
