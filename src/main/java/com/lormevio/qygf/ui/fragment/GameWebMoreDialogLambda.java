/*
 * Function1 that serves as two GameWebMoreDialog callbacks, picked by switchCase: binding a list
 * item from a BindingViewHolder, or handling a View click, each forwarded to a static handler
 * whose result is returned.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;

import kotlin.jvm.functions.Function1;

public final class GameWebMoreDialogLambda implements Function1 {
    public final int switchCase;
    public final GameWebMoreDialog dialog;

    public GameWebMoreDialogLambda(GameWebMoreDialog gameWebMoreDialog, int i) {
        this.switchCase = i;
        this.dialog = gameWebMoreDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 reaches onBindItem; every other value casts the argument to View, so a view
        // holder passed there throws ClassCastException.
        switch (this.switchCase) {
            case 0:
                return GameWebMoreDialog.onBindItem(this.dialog, (BindingAdapter.BindingViewHolder) obj);
            default:
                return GameWebMoreDialog.dismissClick(this.dialog, (View) obj);
        }
    }
}
