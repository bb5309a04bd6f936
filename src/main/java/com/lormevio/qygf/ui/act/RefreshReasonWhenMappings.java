/*
 * Holds a table from ScreenRefreshReason ordinals to switch case numbers 1 to 6, built once when
 * the class loads.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.utils.helper.ScreenRefreshReason;

public abstract class RefreshReasonWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized to all enum constants; any constant not set below keeps 0, which
        // matches no case.
        int[] mapping = new int[ScreenRefreshReason.values().length];
        // Each NoSuchFieldError catch lets the table still load if that constant is absent from
        // the enum at run time.
        try {
            mapping[ScreenRefreshReason.INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScreenRefreshReason.GROUP_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScreenRefreshReason.USER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScreenRefreshReason.OPERATION_RESULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScreenRefreshReason.RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ScreenRefreshReason.AUTO_POLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
