package com.litesuits.orm.db.enums;

/**
 * Replacement for LiteOrm: who gives a primary key its value.
 */
public enum AssignType {
    /**
     * The database numbers new rows; a key of 0 means "not stored yet".
     */
    AUTO_INCREMENT,
    /**
     * The object brings its own key; saving it again replaces the stored row.
     */
    BY_MYSELF
}
