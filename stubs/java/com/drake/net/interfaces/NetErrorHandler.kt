// Stand-in for the Net library's (com.drake.net) NetErrorHandler: the global handler scopes hand
// their uncaught request failures to. DEFAULT toasts the failure's message and logs it.
package com.drake.net.interfaces

import android.view.View
import android.widget.Toast
import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.utils.runMain

interface NetErrorHandler {

    /** A failure in a scope that shows no state view. */
    fun onError(e: Throwable) {
        val message = e.message
        if (!message.isNullOrEmpty()) {
            runMain { Toast.makeText(NetConfig.app, message, Toast.LENGTH_SHORT).show() }
        }
        Net.debug(e)
    }

    /**
     * A failure in a scope bound to a state view (which shows its error state itself): only failures
     * the server or converter reported go on to onError, the rest are logged.
     */
    fun onStateError(e: Throwable, view: View) {
        when (e) {
            is ConvertException, is RequestParamsException, is ResponseException, is NullPointerException -> onError(e)
            else -> Net.debug(e)
        }
    }

    companion object DEFAULT : NetErrorHandler
}
