/*
 * Animator listener tied to PhoneGamePlayActivity and its play-game binding. When an animation
 * ends, it posts a TaskRunnable of kind 10 holding the binding to the UI thread; start, repeat and
 * cancel events do nothing.
 */
package com.lormevio.qygf.ui.act;

import android.animation.Animator;

import com.lormevio.qygf.databinding.ActivityPhonePlayGameBinding;

import app.camera.TaskRunnable;

/**
 * kind 0 reacts only to the end of a play-screen animation.
 */
public final class PhoneGameAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * The only constructor sets kind 0, so onAnimationEnd always takes the posting branch.
     */
    public PhoneGameAnimatorListener(PhoneGamePlayActivity phoneGamePlayActivity, ActivityPhonePlayGameBinding activityPhonePlayGameBinding) {
        this.kind = 0;
        this.owner = phoneGamePlayActivity;
        this.target = activityPhonePlayGameBinding;
    }

    private final void handleCancel(Animator animator) {
    }

    private final void handleEnd(Animator animator) {
    }

    private final void handleEvent(Animator animator) {
    }

    private final void handleRepeat(Animator animator) {
    }

    private final void handleStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            default:
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            // runOnUiThread runs the task at once when already on the UI thread and queues it
            // otherwise.
            case 0:
                ((PhoneGamePlayActivity) this.owner).runOnUiThread(new TaskRunnable(10, (ActivityPhonePlayGameBinding) this.target));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
