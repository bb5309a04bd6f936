// Stand-in for the Net library's (com.drake.net) PageCoroutineScope: a request scope bound to a
// PageRefreshLayout; it is cancelled when the layout is detached, and a failure ends the refresh or
// load with the layout's error state (and goes to the error handler's onStateError).
package com.drake.net.scope

import com.drake.brv.PageRefreshLayout
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class PageCoroutineScope(
    val page: PageRefreshLayout,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewCoroutineScope(page, dispatcher) {

    override fun catch(e: Throwable) {
        super.catch(e)
        page.showError(e)
    }

    override fun handleError(e: Throwable) {
        NetConfig.errorHandler.onStateError(e, page)
    }
}
