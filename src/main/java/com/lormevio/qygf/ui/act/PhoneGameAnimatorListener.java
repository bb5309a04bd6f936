package com.lormevio.qygf.ui.act;

import android.animation.Animator;

import com.lormevio.qygf.databinding.ActivityPhonePlayGameBinding;

import progress.ProgressDrawable;
import progress.ProgressRing;
import app.camera.TaskRunnable;

/**
 * kind 0 reacts only to the end of a play-screen animation. kind 1 drives a looping progress ring.
 */
public final class PhoneGameAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public PhoneGameAnimatorListener(PhoneGamePlayActivity phoneGamePlayActivity, ActivityPhonePlayGameBinding activityPhonePlayGameBinding) {
        this.kind = 0;
        this.owner = phoneGamePlayActivity;
        this.target = activityPhonePlayGameBinding;
    }

    /**
     * In this form owner holds the ring and target holds the drawable, the reverse of the other
     * constructor's order.
     */
    public PhoneGameAnimatorListener(ProgressDrawable progressDrawable, ProgressRing progressRing) {
        this.kind = 1;
        this.target = progressDrawable;
        this.owner = progressRing;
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
            case 0:
                ((PhoneGamePlayActivity) this.owner).runOnUiThread(new TaskRunnable(10, (ActivityPhonePlayGameBinding) this.target));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
            default:
                return;
            case 1:
                ProgressDrawable drawable = (ProgressDrawable) target;
                ProgressRing ring = (ProgressRing) this.owner;
                // Applies the end state of the finished cycle, then saves trims and rotation as
                // the start point for the next cycle.
                drawable.applyTransformation(1.0f, ring, true);
                ring.startingStartTrim = ring.startTrim;
                ring.startingEndTrim = ring.endTrim;
                ring.startingRotation = ring.rotation;
                // Moves to the next colour and wraps around. For example, with 4 colours, index 3
                // becomes 0.
                ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
                // A finishing pass restarts the animator once with a 1332 ms duration and hides
                // the arrow; rotationCount is not advanced.
                if (drawable.finishing) {
                    drawable.finishing = false;
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    if (ring.showArrow) {
                        ring.showArrow = false;
                        return;
                    }
                    return;
                }
                drawable.rotationCount += 1.0f;
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
            default:
                return;
            case 1:
                ((ProgressDrawable) target).rotationCount = 0.0f;
                return;
        }
    }
}
