// Stand-in for the Net library's (com.drake.net) NetDeferred: the Deferred a request function
// returns; await rethrows the request's failure with the place await was called added to it.
package com.drake.net.internal

import com.drake.net.exception.NetException
import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred {

    override suspend fun await(): M {
        val caller = Throwable().stackTrace.getOrNull(1)
        return try {
            deferred.await()
        } catch (e: Exception) {
            if (e is NetException && caller != null && e.occurred.isEmpty()) {
                e.occurred = " at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})"
            }
            throw e
        }
    }
}
