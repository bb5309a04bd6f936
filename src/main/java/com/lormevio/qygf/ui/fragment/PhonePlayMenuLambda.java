/*
 * Function2 that packs nine PhonePlayMenuDialogFragment callbacks into one class, chosen by the
 * switchCase fixed at construction. Each call casts the two untyped arguments to the types its
 * handler expects, forwards them with the fragment to a static method and returns that method's
 * result, so the caller must pair each switchCase with matching argument types.
 */
package com.lormevio.qygf.ui.fragment;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.net.scope.AndroidScope;
import com.drake.statelayout.StateLayout;

import kotlin.jvm.functions.Function2;

public final class PhonePlayMenuLambda implements Function2 {
    public final int switchCase;
    public final PhonePlayMenuDialogFragment fragment;

    public PhonePlayMenuLambda(PhonePlayMenuDialogFragment phonePlayMenuDialogFragment, int i) {
        this.switchCase = i;
        this.fragment = phonePlayMenuDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 4 take a BindingAdapter and RecyclerView, 2 a StateLayout and an untyped
        // value, 3 an AndroidScope and Throwable; 1, 5, 6, 7 and the default take a CompoundButton
        // and its checked flag.
        switch (this.switchCase) {
            case 0:
                return PhonePlayMenuDialogFragment.setupPhoneListAdapter(this.fragment, (BindingAdapter) obj, (RecyclerView) obj2);
            case 1:
                // The Boolean is unboxed, so a null second argument throws NullPointerException
                // here and in every other toggle case.
                return PhonePlayMenuDialogFragment.onGroupControlNavToggled(this.fragment, (CompoundButton) obj, ((Boolean) obj2).booleanValue());
            case 2:
                return PhonePlayMenuDialogFragment.onGroupListRefresh(this.fragment, (StateLayout) obj, obj2);
            case 3:
                return PhonePlayMenuDialogFragment.onRefreshMenuError(this.fragment, (AndroidScope) obj, (Throwable) obj2);
            case 4:
                return PhonePlayMenuDialogFragment.setupGroupControlPhoneAdapter(this.fragment, (BindingAdapter) obj, (RecyclerView) obj2);
            case 5:
                return PhonePlayMenuDialogFragment.onNavToggled(this.fragment, (CompoundButton) obj, ((Boolean) obj2).booleanValue());
            case 6:
                return PhonePlayMenuDialogFragment.onMenuDismissOnToggle(this.fragment, (CompoundButton) obj, ((Boolean) obj2).booleanValue());
            case 7:
                return PhonePlayMenuDialogFragment.onMenuDismissToggled(this.fragment, (CompoundButton) obj, ((Boolean) obj2).booleanValue());
            default:
                return PhonePlayMenuDialogFragment.onSoundToggled(this.fragment, (CompoundButton) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
