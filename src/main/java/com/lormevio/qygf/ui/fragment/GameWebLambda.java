/*
 * One Function1 class stands in for three View callbacks of GameWebFragment, chosen by switchCase;
 * each call forwards the fragment, the captured game and the argument cast to View to a static
 * handler and returns its result.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.lormevio.qygf.bean.res.game.GameWebGame;

import kotlin.jvm.functions.Function1;

public final class GameWebLambda implements Function1 {
    public final int switchCase;
    public final GameWebFragment fragment;
    public final GameWebGame game;

    public GameWebLambda(GameWebFragment gameWebFragment, GameWebGame gameWebGame, int i) {
        this.switchCase = i;
        this.fragment = gameWebFragment;
        this.game = gameWebGame;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Case 0 calls launchMineGame and 1 calls launchRecommendGame; any other value, negative
        // ones included, falls to launchMoreGame.
        switch (this.switchCase) {
            case 0:
                return GameWebFragment.launchMineGame(this.fragment, this.game, (View) obj);
            case 1:
                return GameWebFragment.launchRecommendGame(this.fragment, this.game, (View) obj);
            default:
                return GameWebFragment.launchMoreGame(this.fragment, this.game, (View) obj);
        }
    }
}
