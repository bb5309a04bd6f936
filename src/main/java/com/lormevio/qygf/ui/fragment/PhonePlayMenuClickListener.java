/*
 * Click listener shared by two click targets of the phone play menu dialog; each click forwards
 * the dialog fragment, its view binding and the clicked view to one static handler of
 * PhonePlayMenuDialogFragment, chosen by switchCase.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.lormevio.qygf.databinding.DialogPhonePlayMenuBinding;

public final class PhonePlayMenuClickListener implements View.OnClickListener {
    public final int switchCase;
    public final DialogPhonePlayMenuBinding binding;
    public final PhonePlayMenuDialogFragment fragment;

    public PhonePlayMenuClickListener(PhonePlayMenuDialogFragment phonePlayMenuDialogFragment, DialogPhonePlayMenuBinding dialogPhonePlayMenuBinding, int i) {
        this.switchCase = i;
        this.fragment = phonePlayMenuDialogFragment;
        this.binding = dialogPhonePlayMenuBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Case 0 runs onGroupListClick and every other value runs onResolutionRowClick; nothing is
        // returned because OnClickListener.onClick is void.
        switch (this.switchCase) {
            case 0:
                PhonePlayMenuDialogFragment.onGroupListClick(this.fragment, this.binding, view);
                return;
            default:
                PhonePlayMenuDialogFragment.onResolutionRowClick(this.fragment, this.binding, view);
                return;
        }
    }
}
