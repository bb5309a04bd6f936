/*
 * Wraps the game category screen's error handlers in a two-argument Kotlin function. The caller
 * supplies the AndroidScope and the Throwable, and this class adds the held screen binding. Mode 0
 * forwards to the category error handler, and any other mode forwards to the game error handler.
 * The handler's result is returned as is.
 */
package com.lormevio.qygf.ui.fragment;

import com.drake.net.scope.AndroidScope;
import com.lormevio.qygf.databinding.FragmentGameCategoryBinding;

public final class GameCategoryHandler implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final FragmentGameCategoryBinding binding;

    public GameCategoryHandler(FragmentGameCategoryBinding fragmentGameCategoryBinding, int mode) {
        this.mode = mode;
        this.binding = fragmentGameCategoryBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        // The arguments arrive untyped, so callers must pass a scope and then a Throwable, or
        // these casts throw ClassCastException.
        AndroidScope androidScope = (AndroidScope)obj;
        Throwable error = (Throwable)obj2;
        switch (mode) {
            case 0:
                return GameCategoryFragment.handleCategoryError(this.binding, androidScope, error);
            default:
                return GameCategoryFragment.handleGameError(this.binding, androidScope, error);
        }
    }
}
