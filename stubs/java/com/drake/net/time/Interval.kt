// Stand-in for the Net library's (com.drake.net) Interval: a timer ticking on the main thread every
// period (first tick after initialDelay), handing each subscriber the tick count; it stops on cancel
// or at a lifecycle event.
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable
import java.util.concurrent.TimeUnit

open class Interval(
    private val period: Long,
    private val unit: TimeUnit,
    private val initialDelay: Long = 0
) : Serializable {

    private val subscribers = mutableListOf<Interval.(Long) -> Any?>()

    @Transient
    private var handler: Handler? = null

    /** Ticks so far; the next subscriber call gets this value. */
    private var count = 0L

    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val current = count++
            subscribers.toList().forEach { it(this@Interval, current) }
            if (running) handler?.postDelayed(this, unit.toMillis(period))
        }
    }

    /** [block] runs on the main thread at each tick with the tick count. */
    fun subscribe(block: Interval.(Long) -> Any?): Interval {
        subscribers.add(block)
        return this
    }

    fun start(): Interval {
        if (running) return this
        running = true
        val main = handler ?: Handler(Looper.getMainLooper()).also { handler = it }
        main.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    fun cancel() {
        running = false
        handler?.removeCallbacks(tick)
    }

    /** Cancels the timer at [lifeEvent] of [lifecycleOwner]. */
    fun life(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
        return this
    }
}
