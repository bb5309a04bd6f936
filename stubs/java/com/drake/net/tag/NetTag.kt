// Stand-in for the Net library's (com.drake.net) NetTag: the typed tags a request carries in its
// OkHttp tag map (its group and the KType the converter decodes into).
package com.drake.net.tag

import kotlin.reflect.KType

sealed class NetTag {
    data class RequestGroup(val value: Any?) : NetTag()
    data class RequestKType(val value: KType) : NetTag()
}
