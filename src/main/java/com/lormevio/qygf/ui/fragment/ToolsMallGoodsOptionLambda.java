/*
 * Function1 bundling two click handlers of ToolsMallGoodsOptionDialogFragment, chosen by
 * switchCase: 0 goes to onCloseClicked and every other value to onBuyClicked. Each receives the
 * fragment and the argument cast to View, and the handler's result is returned unchanged.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ToolsMallGoodsOptionLambda implements Function1 {
    public final int switchCase;
    public final ToolsMallGoodsOptionDialogFragment fragment;

    public ToolsMallGoodsOptionLambda(ToolsMallGoodsOptionDialogFragment toolsMallGoodsOptionDialogFragment, int i) {
        this.switchCase = i;
        this.fragment = toolsMallGoodsOptionDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switchCase) {
            case 0:
                return ToolsMallGoodsOptionDialogFragment.onCloseClicked(this.fragment, (View) obj);
            default:
                return ToolsMallGoodsOptionDialogFragment.onBuyClicked(this.fragment, (View) obj);
        }
    }
}
