package com.lormevio.qygf.utils;

import enums.EnumEntryList;

public enum AppChannel {
    OFFICIAL,
    OTHERS;

    /**
     * Built once from values() in declaration order: OFFICIAL, then OTHERS.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
