package com.lormevio.qygf.utils;

import enums.EnumEntryList;

public enum TitleMode {
    STYLE,
    TITLE;

    /**
     * Built once from values() in declaration order: STYLE, then TITLE.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
