/*
 * Enum with two constants; its entries list is built once from values() and returned by
 * getEntries.
 */
package com.lormevio.qygf.utils.helper;

import kotlin.enums.EnumEntries;

/**
 * 区分 GUO_YING 与 BGS 两种类型的枚举。
 */
public enum CompanyKind {
    GUO_YING,

    BGS;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
