/*
 * Builds a three-level tree in which each Province holds CityBean entries and each CityBean holds
 * AreaBean entries. Each level's toString returns its name, or "" when the name is null.
 */
package com.alretro.factoryhouse.model;

import java.io.Serializable;
import java.util.List;

/**
 * One province of assets/province.json: {"name", "city": [{"name", "area": [{"name"}]}]}.
 * toString gives the name, which the address picker shows.
 */
public class Province implements Serializable {
    private String name;
    /**
     * Null when never filled; getCity returns the stored list itself.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String toString() {
        // Returning "" keeps a null name from reaching callers that format the item.
        return name == null ? "" : name;
    }

    public static class CityBean implements Serializable {
        private String name;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        @Override
        public String toString() {
            return name == null ? "" : name;
        }
    }

    public static class AreaBean implements Serializable {
        /**
         * Starts as "", unlike the other two levels, but toString still checks for null because a
         * deserializer can overwrite the field with null.
         */
        private String name = "";

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name == null ? "" : name;
        }
    }
}
