/*
 * A City built from a name only, adding nothing beyond City's constructor.
 */
package com.selmevia.muse.search.model;

public class HotCity extends City {
    public HotCity(String name) {
        super(name);
    }
}
