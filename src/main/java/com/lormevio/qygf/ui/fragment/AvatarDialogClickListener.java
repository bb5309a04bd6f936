/*
 * Routes clicks in the avatar bottom dialog to its static handlers, passing the dialog and the
 * clicked view. Mode 0 goes to the cancel handler and every other mode to the confirm handler.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

public final class AvatarDialogClickListener implements View.OnClickListener {
    public final BottomSelectAvatarDialog dialog;

    public final int mode;

    public AvatarDialogClickListener(BottomSelectAvatarDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                BottomSelectAvatarDialog.onCancelClick(dialog, v);
            }
            default -> {
                BottomSelectAvatarDialog.onConfirmClick(dialog, v);
            }
        }
    }
}
