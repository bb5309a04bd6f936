/*
 * Forwards view-holder binding callbacks for the game web fragment's three lists. Mode 0 binds
 * "more" rows, mode 1 binds "mine" rows, and any other mode binds recommended rows. Each call
 * passes the fragment and the holder.
 */
package com.lormevio.qygf.ui.fragment;

import com.drake.brv.BindingAdapter;

public final class GameWebHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final GameWebFragment fragment;

    public GameWebHandler(GameWebFragment gameWebFragment, int mode) {
        this.mode = mode;
        this.fragment = gameWebFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return GameWebFragment.bindMoreItem(this.fragment, (BindingAdapter.BindingViewHolder)obj);
            case 1:
                return GameWebFragment.bindMineItem(this.fragment, (BindingAdapter.BindingViewHolder)obj);
            default:
                return GameWebFragment.bindRecommendItem(this.fragment, (BindingAdapter.BindingViewHolder)obj);
        }
    }
}
