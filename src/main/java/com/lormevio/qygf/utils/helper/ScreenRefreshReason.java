/*
 * Lists the reasons a screen refresh can start. Every reason except AUTO_POLL forces a screenshot,
 * and getEntries exposes the constants as a Kotlin EnumEntries list.
 */
package com.lormevio.qygf.utils.helper;

import com.bumptech.glide.c_2;

public enum ScreenRefreshReason {
    INITIAL,
    RESUME,
    USER,
    GROUP_CHANGED,
    AUTO_POLL,
    OPERATION_RESULT;

    // 枚举 entries
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES_LAZY;
    }

    private static final kotlin.enums.EnumEntries ENTRIES_LAZY =
            kotlin.enums.EnumEntriesKt.enumEntries(values());

    public boolean getForceScreenShot() {
        // 除自动轮询外，其余原因都强制截图
        return this != AUTO_POLL;
    }
}
