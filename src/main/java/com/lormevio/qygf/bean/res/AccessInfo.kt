/*
 * Serializable access details whose snake_case JSON keys map to camelCase properties. Every field
 * has a default, so missing keys decode to empty strings or zero.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessInfo(
    @SerialName("access_ip")
    val accessIp: String = "",
    @SerialName("access_ipv6")
    val accessIpv6: String = "",
    @SerialName("access_port")
    val accessPort: Int = 0,
    @SerialName("intranet_ip")
    val intranetIp: String = "",
    @SerialName("session_id")
    val sessionId: String = "",
    val ticket: String = "",
    val timestamp: String = ""
)
