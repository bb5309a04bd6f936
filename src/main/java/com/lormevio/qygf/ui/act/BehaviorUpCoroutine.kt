/*
 * Posts a behavior report to index/behavior-up, with BindingActionFunction(6) setting up the
 * request, and suspends until the reply arrives, ignoring its content.
 */
package com.lormevio.qygf.ui.act

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.BehaviorUpCoroutine() {
    val asyncBehaviorRecord = BehaviorUpRequest("index/behavior-up", null, BindingActionFunction(6))
    asyncBehaviorRecord.await()
}
