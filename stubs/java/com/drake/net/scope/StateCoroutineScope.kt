// Stand-in for the Net library's (com.drake.net) StateCoroutineScope: a request scope bound to a
// StateLayout; it is cancelled when the layout is detached, and a failure shows the layout's error
// state (and goes to the error handler's onStateError); a success leaves the loading state for the content.
package com.drake.net.scope

import com.drake.net.NetConfig
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class StateCoroutineScope(
    val state: StateLayout,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewCoroutineScope(state, dispatcher) {

    override fun catch(e: Throwable) {
        super.catch(e)
        state.showError(e)
    }

    /** Work that ends without failure while the layout still shows loading shows its content. */
    override fun finally(e: Throwable?) {
        super.finally(e)
        if (e == null && state.status == Status.LOADING) state.showContent()
    }

    override fun handleError(e: Throwable) {
        NetConfig.errorHandler.onStateError(e, state)
    }
}
