/*
 * Adapts two-argument callbacks of the group phone list dialog, always passing along the fragment
 * and its binding. Which constructor is called fixes the mode. Mode 0 sets up the group list
 * adapter on its RecyclerView, and mode 1 handles a phone list refresh from a StateLayout.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.databinding.FragmentPhonePlayProPhoneListDialogBinding;

public final class PhonePlayProPhoneListHandler implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final FragmentPhonePlayProPhoneListDialogBinding binding;

    /**
     * Binding first, then fragment, selects mode 0, the group list setup.
     */
    public PhonePlayProPhoneListHandler(FragmentPhonePlayProPhoneListDialogBinding fragmentPhonePlayProPhoneListDialogBinding, PhonePlayProPhoneListDialogFragment phonePlayProPhoneListDialogFragment) {
        this.mode = 0;
        this.binding = fragmentPhonePlayProPhoneListDialogBinding;
        this.fragment = phonePlayProPhoneListDialogFragment;
    }

    public final PhonePlayProPhoneListDialogFragment fragment;

    /**
     * Fragment first, then binding, selects mode 1, the phone list refresh.
     */
    public PhonePlayProPhoneListHandler(PhonePlayProPhoneListDialogFragment phonePlayProPhoneListDialogFragment, FragmentPhonePlayProPhoneListDialogBinding fragmentPhonePlayProPhoneListDialogBinding) {
        this.mode = 1;
        this.fragment = phonePlayProPhoneListDialogFragment;
        this.binding = fragmentPhonePlayProPhoneListDialogBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return PhonePlayProPhoneListDialogFragment.setupGroupList(this.binding, this.fragment, (BindingAdapter)obj, (RecyclerView)obj2);
            default:
                // The second argument is forwarded uncast, as the refresh callback supplied it.
                return PhonePlayProPhoneListDialogFragment.onPhoneListRefresh(this.fragment, this.binding, (StateLayout)obj, obj2);
        }
    }
}
