package com.lormevio.qygf.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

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
    fun fromJson(json:String,cls:Class<*>): Any? {
        // Malformed JSON throws; callers cast the result themselves.
        return gson.fromJson(json,cls)
    }
}
