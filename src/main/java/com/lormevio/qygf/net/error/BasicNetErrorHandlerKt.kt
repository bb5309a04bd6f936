/*
 * Shows a localized toast for a failed request and then hands the error on for further handling.
 * catchResError, called on an AndroidScope, ends with that scope's handleError. handleResError,
 * called on any Throwable, ends with NetConfig.errorHandler, which NetHelper sets to
 * BasicNetErrorHandler. Both show the toast first and skip it when isShowToast is false.
 */
@file:JvmName("BasicNetErrorHandlerKt")

package com.lormevio.qygf.net.error

import com.drake.net.NetConfig
import com.drake.net.NetConfig.app
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.AppUtils
import java.net.UnknownHostException

fun AndroidScope.catchResError(e: Throwable, isShowToast: Boolean = true): Unit {
    if (isShowToast) {
        showResErrorToast(e)
    }
    handleError(e)
}

fun Throwable.handleResError(isShowToast: Boolean = true): Unit {
    if (isShowToast) {
        showResErrorToast(this)
    }
    NetConfig.errorHandler.onError(this)
}

private fun showResErrorToast(e: Throwable) {
    // The when takes the first type that matches, so NetException, placed after the more specific
    // types, only catches the cases they miss, and anything else gets net_other_error.
    val msg = when (e) {
        is ResponseException -> if (BasicNetErrorHandler.isNeedReLogin(e.tag)) "" else e.message
        is UnknownHostException -> app.getString(R.string.net_host_error)
        is URLParseException -> app.getString(R.string.net_url_error)
        is NetConnectException -> app.getString(R.string.net_connect_error)
        is NetSocketTimeoutException -> app.getString(R.string.net_connect_timeout_error, e.message)
        is NetUnknownHostException -> app.getString(R.string.net_un_known_host_error)
        is DownloadFileException -> app.getString(R.string.net_download_error)
        is ConvertException -> app.getString(R.string.net_parse_error)
        is RequestParamsException -> app.getString(R.string.net_request_error)
        is ServerResponseException -> app.getString(R.string.net_server_error)
        is NullPointerException -> app.getString(R.string.net_null_error)
        is NoCacheException -> app.getString(R.string.net_no_cache_error)
        is HttpFailureException -> app.getString(R.string.request_failure)
        is NetException -> app.getString(R.string.net_error)
        else -> app.getString(R.string.net_other_error)
    }
    // A re-login ResponseException maps to an empty string, and a ResponseException without a
    // message gives null; neither shows a toast.
    if (!msg.isNullOrEmpty()) {
        AppUtils.showToast(msg)
    }
}
