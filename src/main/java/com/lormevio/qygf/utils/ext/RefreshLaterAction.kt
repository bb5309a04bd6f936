/*
 * A callable action that waits five minutes in the host's lifecycle-bound scope and then calls
 * onRefresh, and each invocation starts its own timer.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.BasicActivity
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

class RefreshLaterAction(
    private val host: BasicActivity,
    private val onRefresh: () -> Unit
) : () -> Unit {

    override fun invoke() {
        host.scopeNetLife {
            delay(5.minutes)
            onRefresh()
        }
    }
}
