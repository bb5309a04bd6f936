// Stand-in for the Net library's (com.drake.net) AndroidScope: a coroutine scope on a dispatcher
// (main by default) that may end with a lifecycle event; an uncaught failure goes to its catch
// block (else handleError, which only logs), and its finally block runs when the work ends.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Net
import com.drake.net.utils.runMain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable, Serializable {

    init {
        if (lifecycleOwner != null) runMain {
            lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == lifeEvent) cancel()
                }
            })
        }
    }

    protected var catch: (AndroidScope.(Throwable) -> Any?)? = null

    protected var finally: (AndroidScope.(Throwable?) -> Any?)? = null

    /** Also the group of the requests started in this scope. */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> runMain { catch(throwable) } }

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launch(EmptyCoroutineContext, block = block).invokeOnCompletion { runMain { finally(it) } }
        return this
    }

    protected open fun catch(e: Throwable) {
        val block = catch
        if (block != null) block(this, e) else handleError(e)
    }

    protected open fun finally(e: Throwable?) {
        finally?.invoke(this, e)
    }

    /** Handles a failure no catch block took. */
    open fun handleError(e: Throwable) {
        Net.debug(e)
    }

    /** [block] gets the failure instead of handleError; it runs on the main thread. */
    open fun catch(block: AndroidScope.(e: Throwable) -> Any? = {}): AndroidScope {
        catch = block
        return this
    }

    /** [block] runs on the main thread when the work ends, with its failure or cancellation, if any. */
    open fun finally(block: AndroidScope.(e: Throwable?) -> Any? = {}): AndroidScope {
        finally = block
        return this
    }

    /** Cancels the scope's work and its calls in flight. */
    open fun cancel(cause: CancellationException? = null) {
        coroutineContext[Job]?.cancel(cause)
        Net.cancelGroup(exceptionHandler)
    }

    open fun cancel(message: String, cause: Throwable? = null) = cancel(CancellationException(message, cause))

    override fun close() = cancel()
}
