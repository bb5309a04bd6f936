/*
 * Packs a bottom-sheet behavior into a Runnable so that expanding it can happen later. Mode 0
 * calls the phone-list dialog's expand helper and any other mode calls the resolution dialog's
 * helper, both with the same behavior.
 */
package com.lormevio.qygf.ui.fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandRunnable implements Runnable {
    public final int mode;
    public final BottomSheetBehavior behavior;

    public BottomSheetExpandRunnable(BottomSheetBehavior behavior, int mode) {
        this.mode = mode;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                PhonePlayProPhoneListDialogFragment.expandSheet(this.behavior);
            }
            default -> {
                PhonePlayProResolutionDialogFragment.expandBottomSheet(this.behavior);
            }
        }
    }
}
