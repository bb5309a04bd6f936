/*
 * Routes each ValueAnimator frame to one of five targets, picking the branch by the kind fixed at
 * construction and casting target to that branch's type. Kinds 0 and 1 read the animated fraction,
 * kind 2 reads an Int animated value, and kind 3 and the fallback read a Float animated value, so
 * the animator must produce the value type its kind expects.
 */
package app.ui.listener

import android.animation.ValueAnimator
import com.lormevio.qygf.ui.act.PhoneGamePlayActivity
import drawable.ProgressDrawable
import endicon.ClipBoardDialogState
import endicon.IconDelegate
import fade.FadeController
import motion.FractionUpdater

/**
 * Animator listener shared by several targets; [kind] selects the branch and the type of [target].
 */
class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val progressDrawable = target as ProgressDrawable
                val animatedFraction = valueAnimator.animatedFraction
                // The fraction is written and the drawable invalidated only when the value
                // changed, so repeated equal frames cause no redraw.
                if (progressDrawable.fraction != animatedFraction) {
                    progressDrawable.fraction = animatedFraction
                    progressDrawable.invalidateSelf()
                }
            }
            1 -> (target as FractionUpdater).update(valueAnimator.animatedFraction)
            2 -> {
                val activity = target as PhoneGamePlayActivity
                val animatedValue = valueAnimator.animatedValue
                activity.applyAnimatedValue(animatedValue as Int)
            }
            3 -> {
                val controller = target as FadeController
                val floatValue = valueAnimator.animatedValue as Float
                // Maps the 0–1 float to a 0–255 alpha by truncation, so 0.5 gives 127; the raw
                // float is also kept in alphaFraction.
                controller.fadeTarget.setAlpha((255.0f * floatValue).toInt())
                controller.alphaFraction = floatValue
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so target must then be a
                // ClipBoardDialogState.
                val delegate: IconDelegate = target as ClipBoardDialogState
                val floatValue = valueAnimator.animatedValue as Float
                delegate.iconView.alpha = floatValue
            }
        }
    }
}
