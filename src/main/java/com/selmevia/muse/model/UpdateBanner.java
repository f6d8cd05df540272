/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.selmevia.muse.model;

public class UpdateBanner {
}
