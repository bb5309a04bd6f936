/*
 * Forwards a scope's error to onError and then to the scope's handleError, after casting the two
 * arguments to AndroidScope and Throwable.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.scope.AndroidScope

/** [kind] selects which two-argument callback this instance performs. */
class ErrorHandlerDispatcher(
    private val kind: Int,
    private val onError: ((Any?) -> Any?)?
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first as AndroidScope
                val e = second as Throwable
                // A missing message is reported as an empty string.
                onError?.invoke(e.message ?: "")
                scope.handleError(e)
                return Unit
            }
            else -> {
                val scope = first as AndroidScope
                val e = second as Throwable
                // This kind reports null instead of the message and needs onError to be non-null.
                onError!!.invoke(null)
                scope.handleError(e)
                return Unit
            }
        }
    }
}
