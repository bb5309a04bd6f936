/*
 * Two load modes, each carrying a flag read through getLoadRemote: LOCAL_PREVIEW gives false and
 * FRESH_RESULT gives true.
 */
package com.lormevio.qygf.utils.helper;

import kotlin.enums.EnumEntries;

/**
 * 控制预览请求时的数据获取策略。
 */
public enum PreviewLoadMode {
    /**
     * 仅展示本地数据，不请求远端。
     */
    LOCAL_PREVIEW(false),

    /**
     * 允许拉取远程结果。
     */
    FRESH_RESULT(true);

    /** 是否需要请求远端预览数据 */
    private final boolean loadRemote;

    PreviewLoadMode(boolean loadRemote) {
        this.loadRemote = loadRemote;
    }

    /**
     * @return 是否应该请求远端预览数据
     */
    public final boolean getLoadRemote() {
        return this.loadRemote;
    }

    /**
     * 获取枚举的条目列表。
     */
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Enum static fields are initialized after the constants are created, so values() here already
     * returns both modes.
     */
    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

}
