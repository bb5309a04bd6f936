// Stand-in for the Net library's (com.drake.net) coroutine request functions: each runs one request
// on Dispatchers.IO in a child of the calling scope and hands back a NetDeferred of the converted
// result. The request's group completes with the request, so a surrounding coroutineScope can end.
package com.drake.net

import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * GET [path] (a full URL, or a path under NetConfig.host). The request carries the scope's group,
 * so cancelling the scope cancels the call.
 */
inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Any?)? = null
): NetDeferred<M> = SupervisorJob(coroutineContext[Job]).let { group -> NetDeferred(async(Dispatchers.IO + group) {
    coroutineContext.ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    request.execute<M>()
}).also { group.complete() } }

/** POST [path]; like Get with a body (form, multipart or JSON) built by [block]. */
inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Any?)? = null
): NetDeferred<M> = SupervisorJob(coroutineContext[Job]).let { group -> NetDeferred(async(Dispatchers.IO + group) {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    request.execute<M>()
}).also { group.complete() } }
