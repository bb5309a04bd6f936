// Stand-in for the Net library's (com.drake.net) OkHttp Request/Request.Builder extensions: the
// group, result KType and converter a request carries as tags, and reading a builder's tags.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.tag.NetTag
import okhttp3.Request
import kotlin.reflect.KType

fun Request.Builder.setGroup(group: Any?): Request.Builder =
    tag(NetTag.RequestGroup::class.java, group?.let { NetTag.RequestGroup(it) })

fun Request.group(): Any? = tag(NetTag.RequestGroup::class.java)?.value

/** The type the converter decodes the response into. */
fun Request.Builder.setKType(type: KType): Request.Builder =
    tag(NetTag.RequestKType::class.java, NetTag.RequestKType(type))

fun Request.getKType(): KType? = tag(NetTag.RequestKType::class.java)?.value

fun Request.Builder.setConverter(converter: NetConverter): Request.Builder =
    tag(NetConverter::class.java, converter)

/** The request's own converter, else the global one. */
fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter

/** The tags put on this builder so far (OkHttp keeps them in a private field). */
@Suppress("UNCHECKED_CAST")
fun Request.Builder.tags(): Map<Class<*>, Any> {
    val field = Request.Builder::class.java.getDeclaredField("tags")
    field.isAccessible = true
    return field.get(this) as Map<Class<*>, Any>
}

inline fun <reified T> Request.Builder.tagOf(): T? = tags()[T::class.java] as? T
