/*
 * Holds a phone server token response whose serviceToken arrives either as a JSON primitive or as
 * an object; the accessors branch on that shape, returning the primitive's text or decoding the
 * object into one of two token types.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class PhoneServerToken(
    val expireTime: String = "",
    val uToken: String = "",
    val expireTimeInt: Int = 0,

    val gradeName: String = "",
    val instanceCode: String = "",
    val instanceControlTime: String = "",
    val serviceToken: JsonElement? = null,
    val supplierId: String = "",
    val userInstanceName: String = "",
    val pkgName: String = "",
    val cToken: String = "",
    val cloudPhoneToken: String = ""
) {
    fun getServiceTokenHwObj(): ServiceTokenHw? {
        if (serviceToken is JsonPrimitive) return null
        // Re-serializes the element to text and decodes it, so decodeFromString throws if the
        // object doesn't fit ServiceTokenHw.
        return serviceToken?.let { Json.decodeFromString<ServiceTokenHw>(it.toString()) }
    }

    fun getServiceTokenStr(): String {
        // JsonNull is also a JsonPrimitive, so an explicit JSON null yields the text "null" here.
        if (serviceToken is JsonPrimitive) return serviceToken.content
        return ""
    }

    fun getServiceTokenYsObj(): ServiceToken? {
        if (serviceToken is JsonPrimitive) return null
        return serviceToken?.let { Json.decodeFromString<ServiceToken>(it.toString()) }
    }
}
