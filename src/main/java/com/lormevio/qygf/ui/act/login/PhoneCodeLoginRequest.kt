/*
 * The same Post wrapper typed to LoginInfo, so await() yields the parsed login response.
 */
package com.lormevio.qygf.ui.act.login

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.LoginInfo
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.PhoneCodeLoginRequest(path: String, tag: Any?, block: (BodyRequest.() -> Any?)?) =
    Post<LoginInfo>(
        path,
        tag,
        block
    )
