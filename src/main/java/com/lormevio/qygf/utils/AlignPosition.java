/*
 * Three vertical alignment choices, also exposed as a Kotlin EnumEntries list in declaration
 * order.
 */
package com.lormevio.qygf.utils;

import kotlin.enums.EnumEntries;

public enum AlignPosition {
    CENTER,
    TOP,
    BOTTOM;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
