/*
 * Types Drake Net's Post response as a list of EmptyBean, so the caller's await only signals
 * completion.
 */
package com.lormevio.qygf.ui.act.login

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.PasswordCodeLoginRequest(path: String, tag: Any?, block: (BodyRequest.() -> Any?)?) =
    Post<MutableList<EmptyBean>>(
        path,
        tag,
        block
    )
