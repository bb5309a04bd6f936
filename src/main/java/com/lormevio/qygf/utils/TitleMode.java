package com.lormevio.qygf.utils;

import enums.EnumEntryList;

public enum TitleMode {
    STYLE,
    TITLE;

    /**
     * Built once from values() in declaration order: STYLE, then TITLE.
     */
    private static final EnumEntryList $ENTRIES = com.bumptech.glide.c_2.v(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
