/*
 * Passes an integer argument, together with the mine screen's view binding, to one of its menu
 * handlers. Mode 0 goes to the common-menu handler and any other mode to the game-menu handler.
 */
package com.lormevio.qygf.ui.fragment;

import com.lormevio.qygf.databinding.FragmentMineBinding;

import kotlin.jvm.functions.Function1;

public final class MineIntAction implements Function1 {
    public final int mode;
    public final FragmentMineBinding binding;

    public MineIntAction(FragmentMineBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public Object invoke(Object p) {
        switch (mode) {
            case 0 -> {
                // The argument is unboxed from Integer, so a null argument throws
                // NullPointerException.
                return MineFragment.onCommonMenuClick(binding, ((Integer) p).intValue());
            }
            default -> {
                return MineFragment.onGameMenuClick(binding, ((Integer) p).intValue());
            }
        }
    }
}
