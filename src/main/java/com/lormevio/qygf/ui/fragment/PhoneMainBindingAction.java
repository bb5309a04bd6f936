/*
 * Gives the phone main fragment and its view binding a click callback for three menu controls.
 * Mode 0 is the group menu, mode 1 is the menu, and any other value is the renew control. The
 * clicked view goes to the fragment's static handler together with both stored references, and the
 * handler's result is returned.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.lormevio.qygf.databinding.FragmentPhoneMainBinding;

import kotlin.jvm.functions.Function1;

public final class PhoneMainBindingAction implements Function1 {
    public final int mode;
    public final PhoneMainFragment fragment;
    public final FragmentPhoneMainBinding binding;

    public PhoneMainBindingAction(PhoneMainFragment fragment, FragmentPhoneMainBinding binding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0 -> {
                return PhoneMainFragment.initViewClickGroupMenu(fragment, binding, (View) v);
            }
            case 1 -> {
                return PhoneMainFragment.initViewClickMenu(fragment, binding, (View) v);
            }
            default -> {
                return PhoneMainFragment.initViewClickRenew(fragment, binding, (View) v);
            }
        }
    }
}
