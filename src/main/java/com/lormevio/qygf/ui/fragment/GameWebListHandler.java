/*
 * Supplies two-argument setup callbacks for the game web fragment. Modes 0 to 3 receive an adapter
 * and its RecyclerView: three configure the recommend, mine and more lists, and the fourth sets up
 * a further adapter. Any other mode builds a section holder from a view holder and an int.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;

public final class GameWebListHandler implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final GameWebFragment fragment;

    public GameWebListHandler(GameWebFragment gameWebFragment, int mode) {
        this.mode = mode;
        this.fragment = gameWebFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return GameWebFragment.setupRecommendList(this.fragment, (BindingAdapter)obj, (RecyclerView)obj2);
            case 1:
                return GameWebFragment.setupMineList(this.fragment, (BindingAdapter)obj, (RecyclerView)obj2);
            case 2:
                return GameWebFragment.setupMoreList(this.fragment, (BindingAdapter)obj, (RecyclerView)obj2);
            case 3:
                return GameWebFragment.setupAdapter(this.fragment, (BindingAdapter)obj, (RecyclerView)obj2);
            default:
                // Unlike modes 0 to 3, this branch reads the pair as a view holder and a boxed
                // Integer. A null second argument throws NullPointerException when it is unboxed.
                return GameWebFragment.createSectionHolder(this.fragment, (BindingAdapter.BindingViewHolder)obj, ((Integer)obj2).intValue());
        }
    }
}
