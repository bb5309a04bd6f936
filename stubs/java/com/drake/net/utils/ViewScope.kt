// Stand-in for the Net library's (com.drake.net) scope functions of the state views: requests whose
// failure shows the StateLayout's / PageRefreshLayout's error state.
package com.drake.net.utils

import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.scope.PageCoroutineScope
import com.drake.net.scope.StateCoroutineScope
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun StateLayout.scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope = StateCoroutineScope(this, dispatcher).launch(block)

fun PageRefreshLayout.scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): NetCoroutineScope = PageCoroutineScope(this, dispatcher).launch(block)
