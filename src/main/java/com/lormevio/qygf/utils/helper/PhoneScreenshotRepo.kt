/*
 * Schedules screenshot batches for devices named by phone codes and publishes the codes whose
 * screenshots got cached. requestTasksState stamps a request with the current account generation
 * and sends it to a conflated channel, which a single coroutine started in init drains one request
 * at a time. handleRequest filters codes by per-device state (in flight, backing off, recent
 * success), orders screenshots, then polls with growing delays, caching ready results through
 * PhoneTaskCache and emitting them on results. clear bumps currentToken, so work from the previous
 * account is dropped or stops updating device state.
 */
package com.lormevio.qygf.utils.helper

import android.os.SystemClock
import android.util.Log

import com.lormevio.qygf.utils.ext.screenshotList
import com.lormevio.qygf.utils.ext.ScreenshotOrderSuspend

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object PhoneScreenshotRepo {
    private const val TAG = "PhoneScreenShotRepo"
    /**
     * Back-off applied to codes still uncached after every poll; failures that throw use the 15 s
     * interval below.
     */
    private const val SCREENSHOT_RETRY_INTERVAL_MS = 10_000L
    private const val SCREENSHOT_FAILURE_RETRY_INTERVAL_MS = 15_000L
    /**
     * Waits before each of the three polls, so a batch spends at most 7 s waiting.
     */
    private val RETRY_DELAYS_MS = longArrayOf(1000L, 2000L, 4000L)

    /**
     * The consumer coroutine, and with it every update to deviceStates made by handleRequest, runs
     * on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Conflated: a newer request replaces one not yet received, so requests sent while a batch
     * runs collapse into the latest.
     */
    private val retryChannel = Channel<PhoneScreenShotPendingRequest>(Channel.CONFLATED)
    private val deviceStates = mutableMapOf<String, DeviceRequestState>()
    /**
     * New subscribers receive the last 16 emitted sets; emit suspends only when a subscriber lags
     * behind the buffer, which stalls the consumer loop too.
     */
    private val resultFlow = MutableSharedFlow<Set<String>>(
        replay = 16,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val results: SharedFlow<Set<String>> = resultFlow.asSharedFlow()

    /**
     * Account generation; requests stamped with an older value are skipped or stop partway.
     */
    var currentToken: Long = 0L

    /**
     * Most recently queued request; reset to null by clear.
     */
    var pendingRequest: PhoneScreenShotPendingRequest? = null

    // Incremented for every screenshot batch that is actually sent.
    private var requestSequence: Long = 0L

    init {
        scope.launch { consumeRequests() }
    }

    /**
     * Each request is handled to completion before the next is received.
     */
    private suspend fun consumeRequests() {
        for (request in retryChannel) {
            if (request.accountGeneration != currentToken) {
                continue
            }
            handleRequest(request)
        }
    }

    private suspend fun handleRequest(request: PhoneScreenShotPendingRequest) {
        var dueCodes = listOf<String>()
        try {
            if (request.accountGeneration != currentToken) {
                return
            }
            val now = SystemClock.elapsedRealtime()
            // Skip devices that are busy, still backing off, or whose last success
            // is recent and not older than a forced refresh request.
            dueCodes = request.phoneCodes
                .filter { phoneCode ->
                    val state = deviceStates.getOrPut(phoneCode) { DeviceRequestState() }
                    val forceRequestedAt = request.forceRequestedAt[phoneCode]
                    // Example: lastSuccessAt 50 000, now 55 000 and no force gives afterSuccess 5
                    // 000 < 10 000, so the code is skipped; with a force stamped at 52 000 and
                    // lastSuccessRequestStartedAt 45 000 the success predates the force, so it is
                    // asked again.
                    if (state.inFlight || now < state.nextRetryAt) {
                        return@filter false
                    }
                    val latestSuccessAt = state.lastSuccessAt
                    // Zero means the device has never succeeded in this generation.
                    if (latestSuccessAt != 0L) {
                        val successAfterForce =
                            forceRequestedAt == null ||
                                state.lastSuccessRequestStartedAt >= forceRequestedAt
                        if (successAfterForce) {
                            val afterSuccess = now - latestSuccessAt
                            if (latestSuccessAt > 0L && afterSuccess >= 0L && afterSuccess < 10_000L) {
                                return@filter false
                            }
                        }
                    }
                    true
                }
            if (dueCodes.isEmpty()) {
                return
            }
            dueCodes.forEach { phoneCode ->
                deviceStates.getOrPut(phoneCode) { DeviceRequestState() }.inFlight = true
            }
            // Sequence number of this batch, passed to PhoneTaskCache with every task cached from
            // it.
            var latestRequestToken = ++requestSequence
            var latestRequestStartedAt = SystemClock.elapsedRealtime()
            var pendingPhoneCodes = dueCodes
            coroutineScope { ScreenshotOrderSuspend(dueCodes) }
            // A return here leaves handleRequest entirely, skipping the back-off block below while
            // the finally block still runs.
            RETRY_DELAYS_MS.forEach { delayMs ->
                if (pendingPhoneCodes.isEmpty() || request.accountGeneration != currentToken) {
                    return
                }
                delay(delayMs)
                val responses = coroutineScope { screenshotList(pendingPhoneCodes) }
                val validTasks = responses
                    .filter { it.status == 1 && it.url.isNotEmpty() }
                    .toMutableList()
                if (validTasks.isEmpty()) {
                    return@forEach
                }
                if (request.accountGeneration != currentToken) {
                    return
                }
                // Only codes the cache reports back count as successes; the rest stay pending for
                // the next poll.
                val cachedCodes = PhoneTaskCache.cacheTasks(validTasks, latestRequestToken)
                if (cachedCodes.isEmpty()) {
                    return@forEach
                }
                val successAt = SystemClock.elapsedRealtime()
                cachedCodes.forEach { phoneCode ->
                    deviceStates.getOrPut(phoneCode) { DeviceRequestState() }.also { state ->
                        state.lastSuccessAt = successAt
                        state.lastSuccessRequestStartedAt = latestRequestStartedAt
                        state.nextRetryAt = 0L
                    }
                }
                pendingPhoneCodes = pendingPhoneCodes.filter { phoneCode -> phoneCode !in cachedCodes }
                resultFlow.emit(cachedCodes)
            }
            // Codes still pending after the last poll back off for 10 s.
            if (request.accountGeneration == currentToken) {
                val nextSuccessAt = SystemClock.elapsedRealtime() + SCREENSHOT_RETRY_INTERVAL_MS
                pendingPhoneCodes.forEach { phoneCode ->
                    deviceStates.getOrPut(phoneCode) { DeviceRequestState() }.nextRetryAt = nextSuccessAt
                }
            }
        } catch (throwable: CancellationException) {
            // Cancellation is rethrown so it is not treated as a screenshot failure.
            throw throwable
        } catch (throwable: Throwable) {
            if (request.accountGeneration == currentToken) {
                val nextFailureAt = SystemClock.elapsedRealtime() + SCREENSHOT_FAILURE_RETRY_INTERVAL_MS
                // Every due code backs off 15 s, including codes already cached by an earlier poll
                // of this batch.
                dueCodes.forEach { phoneCode ->
                    deviceStates.getOrPut(phoneCode) { DeviceRequestState() }.nextRetryAt = nextFailureAt
                }
            }
            Log.w(TAG, "截图任务失败，设备数=${dueCodes.size}", throwable)
        } finally {
            // Release the in-flight flags only if the account has not switched meanwhile.
            if (request.accountGeneration == currentToken) {
                // After an account switch deviceStates was already cleared, so there is nothing to
                // release.
                dueCodes.forEach { phoneCode ->
                    deviceStates[phoneCode]?.inFlight = false
                }
            }
        }
    }

    /**
     * Queues a screenshot batch for phoneCodes. With force, a screenshot taken before this call no
     * longer counts as recent, so every code is asked again.
     */
    fun requestTasksState(phoneCodes: List<String>, force: Boolean) {
        if (phoneCodes.isEmpty()) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Each code is stamped with the call time; handleRequest ignores any success whose request
        // started before it.
        val forced = if (force) phoneCodes.associateWith { now } else emptyMap()
        val request = PhoneScreenShotPendingRequest(currentToken, phoneCodes, forced)
        pendingRequest = request
        // On a conflated channel trySend does not suspend and replaces any request still waiting.
        retryChannel.trySend(request)
    }

    /**
     * Starts a new account generation: device states are forgotten and batches of the ended
     * session are dropped.
     */
    fun clear() {
        // A running batch notices the mismatch at its next generation check and stops writing
        // device state.
        currentToken++
        pendingRequest = null
        deviceStates.clear()
    }
}
