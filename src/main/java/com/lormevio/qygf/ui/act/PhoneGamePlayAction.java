package com.lormevio.qygf.ui.act;

import app.download.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Three actions by caseId. 0 starts the download, and 1 shows the game-over dialog when play time runs out. Any other value
 * forwards a click to the download manager.
 */
public final class PhoneGamePlayAction implements Function0 {
    public final int caseId;
    public final PhoneGamePlayActivity activity;

    public PhoneGamePlayAction(PhoneGamePlayActivity phoneGamePlayActivity, int i) {
        this.caseId = i;
        this.activity = phoneGamePlayActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        PhoneGamePlayActivity phoneGamePlayActivity = this.activity;
        switch (i) {
            case 0:
                int initialProgress = PhoneGamePlayActivity.INITIAL_PROGRESS;
                // Both download calls report back through the activity's connectCallback.
                DownloadManager.INSTANCE.startDownload(phoneGamePlayActivity.connectCallback);
                return Unit.INSTANCE;
            case 1:
                phoneGamePlayActivity.showGameOverDialog();
                return Unit.INSTANCE;
            default:
                int initialProgressValue = PhoneGamePlayActivity.INITIAL_PROGRESS;
                DownloadManager.INSTANCE.performClickAction(phoneGamePlayActivity.connectCallback);
                return Unit.INSTANCE;
        }
    }
}
