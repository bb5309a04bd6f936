/*
 * Gives the phone-list bottom dialog one callback shape for three jobs, chosen by mode. Mode 0
 * binds a list item from its view holder, mode 1 handles the close click, and any other value
 * configures the list's divider decoration. Each path hands the fragment and the cast argument to
 * a static handler on the dialog and returns that handler's result.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.drake.brv.DefaultDecoration;

import kotlin.jvm.functions.Function1;

public final class PhoneListDialogAction implements Function1 {
    public final int mode;
    public final PhonePlayProPhoneListDialogFragment fragment;

    public PhoneListDialogAction(PhonePlayProPhoneListDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p) {
        switch (mode) {
            case 0 -> {
                return PhonePlayProPhoneListDialogFragment.bindPhoneViewHolder(fragment, (BindingAdapter.BindingViewHolder) p);
            }
            case 1 -> {
                return PhonePlayProPhoneListDialogFragment.onCloseClick(fragment, (View) p);
            }
            default -> {
                return PhonePlayProPhoneListDialogFragment.setupGroupDivider(fragment, (DefaultDecoration) p);
            }
        }
    }
}
