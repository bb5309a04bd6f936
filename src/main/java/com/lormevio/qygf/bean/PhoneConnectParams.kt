/*
 * Mutable connection details plus the error code, message and step label; every field defaults to
 * empty.
 */
package com.lormevio.qygf.bean

data class PhoneConnectParams(
    var errorCode: String = "",
    var errorMsg: String = "",
    var stepMsg: String = "",
    var serviceToken: String = "",
    var uid: String = "",
    var instanceNo: String = "",
    var sdkVersion: String = "",
)
