/*
 * Ties phone-list refreshes to an activity lifecycle. Each accepted request launches a
 * PhoneListRefreshJob in the lifecycle scope, and restartAutoPoll runs an AutoPollLoop. Requests
 * made while paused are parked, except auto-polls, and replayed on the next resume. A sequence
 * counter is bumped by every launched request and by onPause, so a finishing job can tell whether
 * it is still the current one.
 */
package com.lormevio.qygf.utils.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PhoneListRefreshCoordinator(
    activity: LifecycleOwner,
    internal val pageLoader: suspend (ScreenRefreshReason) -> Any?,
    internal val onRefresh: (ScreenRefreshReason) -> Unit,
    internal val onAutoLoadFailure: (ScreenRefreshReason, Throwable) -> Unit,
) : DefaultLifecycleObserver {
    private val lifecycle = activity.lifecycle
    private val lifecycleScope = activity.lifecycleScope

    /** Set by the page: with phones to show, polling runs at the shorter interval. */
    var canRefresh = false
    internal var resumed = false
    /**
     * When no request is pending, this decides whether onResume asks for RESUME or INITIAL.
     */
    internal var hasRefreshed = false
    /**
     * Holds only the latest non-poll reason seen while paused, because later ones overwrite it.
     */
    private var pendingReason: ScreenRefreshReason? = null
    internal var requestSeq = 0L

    private var autoPollJob: Job? = null
    private var refreshJob: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    fun requestRefresh(reason: ScreenRefreshReason) {
        if (!resumed) {
            if (reason != ScreenRefreshReason.AUTO_POLL) {
                pendingReason = reason
            }
            return
        }

        // An auto-poll never interrupts a refresh that is still running; it is dropped instead.
        if (reason == ScreenRefreshReason.AUTO_POLL && refreshJob?.isActive == true) {
            return
        }

        // Any other reason cancels both the poll loop and the running refresh, so only the newest
        // request keeps loading.
        if (reason != ScreenRefreshReason.AUTO_POLL) {
            autoPollJob?.cancel()
            autoPollJob = null
            refreshJob?.cancel()
        }

        // If requestSeq has moved on by the time this job ends, a newer request or onPause took
        // over, so the job skips its follow-up.
        val seq = ++requestSeq
        refreshJob = lifecycleScope.launch {
            PhoneListRefreshJob(this@PhoneListRefreshCoordinator, reason, seq).run()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        val reason = pendingReason
            ?: if (hasRefreshed) ScreenRefreshReason.RESUME else ScreenRefreshReason.INITIAL
        pendingReason = null
        requestRefresh(reason)
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        autoPollJob?.cancel()
        autoPollJob = null
        refreshJob?.cancel()
        refreshJob = null
        // invalidates requests that are still in flight
        requestSeq++
    }

    override fun onDestroy(owner: LifecycleOwner) {
        autoPollJob?.cancel()
        refreshJob?.cancel()
        lifecycle.removeObserver(this)
    }

    internal fun restartAutoPoll() {
        autoPollJob?.cancel()
        autoPollJob = lifecycleScope.launch {
            AutoPollLoop(this@PhoneListRefreshCoordinator).run()
        }
    }
}
