/*
 * Connects the resolution dialog's list hooks to its static handlers. Mode 0 binds a resolution
 * row from a view holder. Mode 1 dismisses the dialog on a click. Any other mode configures the
 * list's divider decoration.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.drake.brv.DefaultDecoration;

public final class PhonePlayResolutionHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final PhonePlayProResolutionDialogFragment fragment;

    public PhonePlayResolutionHandler(PhonePlayProResolutionDialogFragment phonePlayProResolutionDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = phonePlayProResolutionDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return PhonePlayProResolutionDialogFragment.bindResolutionItem(this.fragment, (BindingAdapter.BindingViewHolder)obj);
            case 1:
                return PhonePlayProResolutionDialogFragment.dismissOnClick(this.fragment, (View)obj);
            default:
                // The default branch expects a DefaultDecoration rather than a View or holder, so
                // the handler must be attached to the decoration hook.
                return PhonePlayProResolutionDialogFragment.decorateDivider(this.fragment, (DefaultDecoration)obj);
        }
    }
}
