/*
 * Serves as a one-argument callback for the avatar bottom dialog and carries the dialog and its
 * view binding. Mode 0 treats the argument as a list view holder and binds one avatar item from
 * it. Any other mode treats the argument as the clicked view and runs the picture-selection
 * handler. Either way, the handler's result is returned.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.lormevio.qygf.databinding.FragmentBottomAvatarBinding;

import kotlin.jvm.functions.Function1;

public final class AvatarSelectAction implements Function1 {
    public final BottomSelectAvatarDialog dialog;
    public final FragmentBottomAvatarBinding binding;
    public final int mode;

    public AvatarSelectAction(BottomSelectAvatarDialog dialog, FragmentBottomAvatarBinding binding, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0 -> {
                return BottomSelectAvatarDialog.bindAvatarItem(dialog, binding, (BindingAdapter.BindingViewHolder) v);
            }
            default -> {
                return BottomSelectAvatarDialog.onSelectPictureClick(dialog, binding, (View) v);
            }
        }
    }
}
