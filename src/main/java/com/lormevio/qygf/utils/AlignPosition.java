package com.lormevio.qygf.utils;

import enums.EnumEntryList;

public enum AlignPosition {
    CENTER,
    TOP,
    BOTTOM;

    /**
     * Built once from values() in declaration order: CENTER, TOP, BOTTOM.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
