/*
 * Adapts the game category fragment's refresh callbacks to a one-argument Kotlin function taking a
 * PageRefreshLayout. Mode 0 refreshes the category list and any other mode refreshes the game
 * list.
 */
package com.lormevio.qygf.ui.fragment;

import com.drake.brv.PageRefreshLayout;

public final class GameCategoryListHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final GameCategoryFragment fragment;

    public GameCategoryListHandler(GameCategoryFragment gameCategoryFragment, int mode) {
        this.mode = mode;
        this.fragment = gameCategoryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // The refresh layout that fired is passed through together with the fragment, so
                // the static handler can act on that layout.
                return GameCategoryFragment.refreshCategoryList(this.fragment, (PageRefreshLayout)obj);
            default:
                return GameCategoryFragment.refreshGameList(this.fragment, (PageRefreshLayout)obj);
        }
    }
}
