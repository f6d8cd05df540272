/*
 * Declares an empty type with no fields or methods.
 */
package com.selmevia.muse.message.data;

public class PrizeModel {
}
