/*
 * Two title modes, style or title, also exposed as a Kotlin EnumEntries list.
 */
package com.lormevio.qygf.utils;

import kotlin.enums.EnumEntries;

public enum TitleMode {
    STYLE,
    TITLE;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
