/*
 * Maps each screen-refresh reason's ordinal to a fixed case number from 1 to 6. A switch over the
 * reason can then index this table and stay correct even if the enum's declaration order changes.
 */
package com.lormevio.qygf.ui.fragment;

import com.lormevio.qygf.utils.helper.ScreenRefreshReason;

public abstract class RefreshReasonSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ScreenRefreshReason.values().length];
        try {
            // Each entry sits in its own try, so a constant missing at runtime raises
            // NoSuchFieldError for that entry alone. That slot stays 0 and the remaining slots
            // still fill.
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
