/*
 * Routes one-argument callbacks from the game phone list dialog to its static handlers. Mode 0
 * binds a list row from a view holder. Mode 1 handles the upload-status click and any other mode
 * handles the dismiss click; both of these take the clicked View.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;

public final class GamePhoneListHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final GamePhoneListDialogFragment fragment;

    public GamePhoneListHandler(GamePhoneListDialogFragment gamePhoneListDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = gamePhoneListDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The argument type depends on the mode: a view holder for mode 0 and a View otherwise. A
        // mismatch fails at the cast.
        switch (mode) {
            case 0:
                return GamePhoneListDialogFragment.bindPhoneItem(this.fragment, (BindingAdapter.BindingViewHolder)obj);
            case 1:
                return GamePhoneListDialogFragment.onUploadStatusClick(this.fragment, (View)obj);
            default:
                return GamePhoneListDialogFragment.onDismissClick(this.fragment, (View)obj);
        }
    }
}
