/*
 * Handles play menu callbacks that need both the dialog fragment and its view binding. Mode 0
 * handles the group-control mode click on a View. Mode 1 handles a selected group and mode 2 a
 * selected resolution, each given as a MenuTxtCheckBean.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.lormevio.qygf.bean.MenuTxtCheckBean;
import com.lormevio.qygf.databinding.DialogPhonePlayMenuBinding;

public final class PhonePlayMenuHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final DialogPhonePlayMenuBinding binding;
    public final PhonePlayMenuDialogFragment fragment;

    /**
     * The two-argument constructor always fixes mode 2, so handlers built this way only ever
     * forward resolution selections.
     */
    public PhonePlayMenuHandler(PhonePlayMenuDialogFragment phonePlayMenuDialogFragment, DialogPhonePlayMenuBinding dialogPhonePlayMenuBinding) {
        this.mode = 2;
        this.binding = dialogPhonePlayMenuBinding;
        this.fragment = phonePlayMenuDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return PhonePlayMenuDialogFragment.onGroupControlModeClick(this.fragment, this.binding, (View)obj);
            case 1:
                // Modes 1 and 2 pass the binding before the fragment, the reverse of mode 0's
                // argument order.
                return PhonePlayMenuDialogFragment.onGroupSelected(this.binding, this.fragment, (MenuTxtCheckBean)obj);
            default:
                return PhonePlayMenuDialogFragment.onResolutionSelected(this.binding, this.fragment, (MenuTxtCheckBean)obj);
        }
    }

    /**
     * This constructor accepts any mode. Values other than 0 and 1 still end up in the resolution
     * branch.
     */
    public PhonePlayMenuHandler(PhonePlayMenuDialogFragment phonePlayMenuDialogFragment,
                                DialogPhonePlayMenuBinding dialogPhonePlayMenuBinding, int mode) {
        this.mode = mode;
        this.fragment = phonePlayMenuDialogFragment;
        this.binding = dialogPhonePlayMenuBinding;
    }
}
