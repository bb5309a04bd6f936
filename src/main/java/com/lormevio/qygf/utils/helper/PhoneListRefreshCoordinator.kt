package com.lormevio.qygf.utils.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observes the owner's lifecycle itself. Refreshes run in its lifecycleScope, and they are only
 * launched while the owner is resumed.
 */
class PhoneListRefreshCoordinator(
    owner: LifecycleOwner,
    private val refreshAction: suspend CoroutineScope.() -> Unit,
    private val onRefreshStart: (ScreenRefreshReason) -> Unit,
    private val onRefreshComplete: (ScreenRefreshReason, Boolean) -> Unit,
) : DefaultLifecycleObserver {
    private val lifecycle = owner.lifecycle
    private val lifecycleScope = owner.lifecycleScope

    private var resumed = false
    private var hasRefreshed = false
    private var pendingReason: ScreenRefreshReason? = null
    private var requestSeq = 0L

    private var autoPollJob: Job? = null
    private var refreshJob: Job? = null

    init {
        lifecycle.addObserver(this)
    }

    fun requestRefresh(reason: ScreenRefreshReason) {
        // While not resumed, a user-driven reason is kept for the next onResume, and a later one
        // overwrites it. AUTO_POLL is dropped.
        if (!resumed) {
            if (reason != ScreenRefreshReason.AUTO_POLL) {
                pendingReason = reason
            }
            return
        }

        // A poll never interrupts a refresh that is running.
        if (reason == ScreenRefreshReason.AUTO_POLL && refreshJob?.isActive == true) {
            return
        }

        // Any other reason supersedes polling and the refresh in flight.
        if (reason != ScreenRefreshReason.AUTO_POLL) {
            autoPollJob?.cancel()
            autoPollJob = null
            refreshJob?.cancel()
        }

        // If requestSeq has moved on by the time this job ends, a newer request or onPause took
        // over, so the follow-up below is skipped.
        val seq = ++requestSeq
        refreshJob = lifecycleScope.launch {
            onRefreshStart(reason)
            var success = false

            try {
                refreshAction()
                success = true
            } catch (_: CancellationException) {
                // cancelled by a newer request or by pausing
            } finally {
                // Also runs when cancelled, with success false.
                onRefreshComplete(reason, success)
                hasRefreshed = hasRefreshed || success

                if (requestSeq == seq && resumed) {
                    when (reason) {
                        // Polling is rescheduled only after a poll finishes.
                        ScreenRefreshReason.AUTO_POLL -> restartAutoPoll()
                        ScreenRefreshReason.USER -> {
                            autoPollJob?.cancel()
                            autoPollJob = null
                        }

                        else -> Unit
                    }
                }
            }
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

    private fun restartAutoPoll() {
        autoPollJob?.cancel()
        autoPollJob = lifecycleScope.launch {
            while (true) {
                // One minute between polls.
                delay(60_000L)
                requestRefresh(ScreenRefreshReason.AUTO_POLL)
            }
        }
    }
}
