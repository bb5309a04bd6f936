package com.lormevio.qygf.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object GsonUtils {
    /**
     * Shared default instance: null fields are omitted and parsing is strict.
     */
    @JvmField
    val gson: Gson = GsonBuilder().create()
    private val prettyGson: Gson = GsonBuilder().serializeNulls().setPrettyPrinting().setLenient().create()
    @JvmStatic
    fun toJson2(src: Any): String {
        val value  = gson.toJson(src)
        return value
    }
    @JvmStatic
    fun toJson(src: Any?): String = gson.toJson(src)
    @JvmStatic
    fun <T> fromJson(json:String,cls:Class<T>): T {
        // Malformed JSON throws; callers cast the result themselves.
        return gson.fromJson(json,cls)
    }

    /**
     * Parses into T with its generic arguments, e.g. fromJson<List<String>>(json).
     */
    inline fun <reified T> fromJson(json: String): T = gson.fromJson(json, object : TypeToken<T>() {}.type)
}

/**
 * Parses this JSON string into T with its generic arguments, e.g. json.fromJson<List<PhoneInstance>>().
 */
inline fun <reified T> String.fromJson(): T = GsonUtils.fromJson<T>(this)
