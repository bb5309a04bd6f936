/*
 * Maps each AlignPosition ordinal to a fixed case number for switch statements: TOP is 1, CENTER
 * is 2 and BOTTOM is 3, and any entry not set stays 0.
 */
package com.lormevio.qygf.utils;

public abstract class AlignPositionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the enum and indexed by ordinal, not by case number.
        int[] iArr = new int[AlignPosition.values().length];
        try {
            iArr[AlignPosition.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AlignPosition.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AlignPosition.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
