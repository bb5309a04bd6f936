/*
 * The two distribution channels, official or other, also exposed as a Kotlin EnumEntries list.
 */
package com.lormevio.qygf.utils;

import kotlin.enums.EnumEntries;

public enum AppChannel {
    OFFICIAL,
    OTHERS;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
