/*
 * Builds lookup tables that turn enum ordinals into small case numbers for switch statements, one
 * table for the group-control role and one for screen refresh reasons. Each table is sized to its
 * enum's value count, and any slot not set stays 0, which matches no numbered case.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.utils.helper.ScreenRefreshReason;

// Maps enum ordinals to the case numbers used by switch statements.
public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] roleMapping = new int[PhoneGroupControlActivity.ControlRole.values().length];
        try {
            // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only
            // that slot at 0 and class setup still completes; MASTER maps to 1 and CONTROLLED to 2
            // whatever their ordinals.
            roleMapping[PhoneGroupControlActivity.ControlRole.MASTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleMapping[PhoneGroupControlActivity.ControlRole.CONTROLLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = roleMapping;
        int[] reasonMapping = new int[ScreenRefreshReason.values().length];
        try {
            // Reasons map in this order: INITIAL 1, GROUP_CHANGED 2, USER 3, OPERATION_RESULT 4,
            // RESUME 5, AUTO_POLL 6.
            reasonMapping[ScreenRefreshReason.INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ScreenRefreshReason.GROUP_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ScreenRefreshReason.USER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ScreenRefreshReason.OPERATION_RESULT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ScreenRefreshReason.RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMapping[ScreenRefreshReason.AUTO_POLL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = reasonMapping;
    }
}
