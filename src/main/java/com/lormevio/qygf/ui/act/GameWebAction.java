/*
 * Wraps one of two ways of leaving the game web activity as a Kotlin no-argument function. Case 0
 * calls the activity's exitActivity, any other caseId calls finish directly, and both return Unit.
 */
package com.lormevio.qygf.ui.act;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameWebAction implements Function0 {
    public final int caseId;
    public final GameWebActivity activity;

    public GameWebAction(GameWebActivity gameWebActivity, int i) {
        this.caseId = i;
        this.activity = gameWebActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.activity.exitActivity();
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
