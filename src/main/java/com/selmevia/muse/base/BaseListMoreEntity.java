package com.selmevia.muse.base;

/**
 * Reply of the newer list endpoints: like BaseEntity, its data holds the list (or a holder of
 * lists).
 */
public class BaseListMoreEntity<T> extends BaseEntity<T> {
}
