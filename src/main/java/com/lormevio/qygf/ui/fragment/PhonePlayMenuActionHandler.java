/*
 * Dispatches the play menu dialog's one-argument callbacks to its static handlers. Several button
 * clicks take a View, and two list-binding steps take a view holder. Four group-control toggles
 * take a boxed Boolean. The mode chosen at construction decides which handler runs and how the
 * argument is cast. Unlisted modes fall back to the menu dismiss click.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;

public final class PhonePlayMenuActionHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Valid explicit modes are 0 to 11. Any other value, such as 12, reaches the default branch,
     * which treats the argument as a View.
     */
    public final int mode;
    public final PhonePlayMenuDialogFragment fragment;

    public PhonePlayMenuActionHandler(PhonePlayMenuDialogFragment phonePlayMenuDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = phonePlayMenuDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return PhonePlayMenuDialogFragment.onClipboardClick(this.fragment, (View)obj);
            case 1:
                return PhonePlayMenuDialogFragment.onMenuModelClick(this.fragment, (View)obj);
            case 2:
                return PhonePlayMenuDialogFragment.onMenuModelToggleClick(this.fragment, (View)obj);
            case 3:
                return PhonePlayMenuDialogFragment.onMenuDismissAndPlayClick(this.fragment, (View)obj);
            case 4:
                // This mode and mode 11 are both view-holder binders, one for phone items and one
                // for group-control phones. An adapter hook must use the matching mode.
                return PhonePlayMenuDialogFragment.onBindPhoneItem(this.fragment, (BindingAdapter.BindingViewHolder)obj);
            case 5:
                // Modes 5 to 8 unbox a Boolean from a checked-state callback. A null argument
                // throws NullPointerException before the handler runs.
                boolean soundChecked = ((Boolean)obj).booleanValue();
                return PhonePlayMenuDialogFragment.onGroupControlSoundToggled(this.fragment, soundChecked);
            case 6:
                boolean inputChecked = ((Boolean)obj).booleanValue();
                return PhonePlayMenuDialogFragment.onGroupControlInputToggled(this.fragment, inputChecked);
            case 7:
                boolean soundDismissChecked = ((Boolean)obj).booleanValue();
                return PhonePlayMenuDialogFragment.onGroupControlSoundDismiss(this.fragment, soundDismissChecked);
            case 8:
                boolean navChecked = ((Boolean)obj).booleanValue();
                return PhonePlayMenuDialogFragment.onGroupControlNavToggleDismiss(this.fragment, navChecked);
            case 9:
                return PhonePlayMenuDialogFragment.onCloseClick(this.fragment, (View)obj);
            case 10:
                return PhonePlayMenuDialogFragment.onFileUploadRowClick(this.fragment, (View)obj);
            case 11:
                return PhonePlayMenuDialogFragment.onBindGroupControlPhone(this.fragment, (BindingAdapter.BindingViewHolder)obj);
            default:
                return PhonePlayMenuDialogFragment.onMenuDismissClick(this.fragment, (View)obj);
        }
    }
}
