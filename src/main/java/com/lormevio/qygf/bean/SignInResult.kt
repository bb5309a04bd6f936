/*
 * Holds a sign-in reply: a status code, a message and day entries, all empty by default.
 */
package com.lormevio.qygf.bean

import com.lormevio.qygf.bean.res.SignInDayInfo

data class SignInResult(
    var statusCode: String = "",
    var statusMsg: String = "",
    var data: List<SignInDayInfo> = listOf(),
) {
    /**
     * Status code strings: "1" is normal, while each negative code names one failure kind.
     */
    companion object {
        const val STATUS_CODE_SUCCESS = "1"//正常
        const val STATUS_CODE_ERROR_DONE = "-1"//已完成
        const val STATUS_CODE_ERROR_NO_DEVICE = "-2"//空闲设备不足
        const val STATUS_CODE_ERROR_NET = "-3"//服务器出错
    }
}
