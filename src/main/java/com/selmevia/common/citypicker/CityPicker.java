package com.selmevia.common.citypicker;

/**
 * City choice state of a screen (PlaceFragment holds one).
 */
public class CityPicker {
}
