package marquee

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.lormevio.qygf.utils.marqueeview.MarqueeView

/**
 * Posted to a [MarqueeView] once its messages are set: shows the first message and, when there is
 * more than one, starts flipping with the given in and out animations. Each in animation brings
 * the next message, wrapping to the first after the last.
 */
class MarqueeStartTask(
    private val marqueeView: MarqueeView<*>,
    private val inAnimResId: Int,
    private val outAnimResId: Int
) : Runnable {

    override fun run() {
        val messages = marqueeView.messages
        marqueeView.removeAllViews()
        marqueeView.clearAnimation()
        if (messages.isEmpty()) return
        marqueeView.position = 0
        marqueeView.addView(marqueeView.prepareNextView(messages[0]))
        if (messages.size > 1) {
            val context = marqueeView.context
            val inAnim = AnimationUtils.loadAnimation(context, inAnimResId)
            val outAnim = AnimationUtils.loadAnimation(context, outAnimResId)
            if (marqueeView.hasAnimDuration) {
                inAnim.duration = marqueeView.animDuration.toLong()
                outAnim.duration = marqueeView.animDuration.toLong()
            }
            inAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    val current = marqueeView.messages
                    if (current.isEmpty()) return
                    marqueeView.position = (marqueeView.position + 1) % current.size
                    val next = marqueeView.prepareNextView(current[marqueeView.position])
                    if (next.parent == null) marqueeView.addView(next)
                }

                override fun onAnimationEnd(animation: Animation) = Unit

                override fun onAnimationRepeat(animation: Animation) = Unit
            })
            marqueeView.inAnimation = inAnim
            marqueeView.outAnimation = outAnim
            marqueeView.startFlipping()
            marqueeView.started = true
        }
    }
}
