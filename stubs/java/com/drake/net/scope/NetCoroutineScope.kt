// Stand-in for the Net library's (com.drake.net) NetCoroutineScope: an AndroidScope for requests,
// whose uncaught failures go to the global NetConfig.errorHandler; start runs before the work.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import com.drake.net.utils.runMain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

open class NetCoroutineScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : AndroidScope(lifecycleOwner, lifeEvent, dispatcher) {

    override fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        launch(EmptyCoroutineContext) {
            start()
            block()
        }.invokeOnCompletion { runMain { finally(it) } }
        return this
    }

    /** Runs first in the scope's coroutine, before the work. */
    protected open fun start() {}

    override fun handleError(e: Throwable) {
        NetConfig.errorHandler.onError(e)
    }
}
