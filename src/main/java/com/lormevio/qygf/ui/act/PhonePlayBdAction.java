/*
 * Closes the play activity from a Kotlin no-argument callback. Both caseId branches end in finish,
 * so the id does not change the result, and each returns Unit so the object fits where a () ->
 * Unit is expected.
 */
package com.lormevio.qygf.ui.act;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhonePlayBdAction implements Function0 {
    public final int caseId;
    public final PhonePlayBdActivity activity;

    public PhonePlayBdAction(PhonePlayBdActivity phonePlayBdActivity, int i) {
        this.caseId = i;
        this.activity = phonePlayBdActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        PhonePlayBdActivity phonePlayBdActivity = this.activity;
        switch (i) {
            case 0:
                int classInitMarker = PhonePlayBdActivity.DEFAULT_RESOLUTION_UNUSED;
                phonePlayBdActivity.finish();
                return Unit.INSTANCE;
            default:
                phonePlayBdActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
