/*
 * Sends a customer change-bind order as a JSON body and suspends until the parsed list reply
 * arrives.
 */
package com.lormevio.qygf.utils.ext

import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import kotlinx.coroutines.coroutineScope

suspend fun customerChangeBindRequest(
    type: String,
    phoneCode: String?,
    roomId: Int?
): MutableList<EmptyBean> = coroutineScope {
    val body = run {
        val map = HashMap<String, String?>(4)
        map["type"] = type
        map["phone_code"] = phoneCode
        // A null roomId leaves room_id out of the body, whereas a null phoneCode is still sent as
        // a key.
        if (roomId != null) map["room_id"] = roomId.toString()
        map
    }
    Post<MutableList<EmptyBean>>("order/customer-change-bind") { json(body) }.await()
}
