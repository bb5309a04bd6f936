/*
 * Holds one discover article decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties. Every field is a String, numeric and flag values included, and it defaults
 * to empty when its key is absent; the two helpers derive a pin flag and a shortened creation
 * time.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverArticle(
    @SerialName("admin_id")
    val adminId: String = "",
    @SerialName("category")
    val category: String = "",
    @SerialName("category_name")
    val categoryName: String = "",
    @SerialName("content")
    val content: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("id")
    val id: String = "",
    @SerialName("images_url")
    val imagesUrl: String = "",
    @SerialName("ip_whitelist")
    val ipWhitelist: String = "",
    @SerialName("is_top")
    val isTop: String = "",
    @SerialName("look_num")
    val lookNum: String = "",
    @SerialName("online_time")
    val onlineTime: String = "",
    @SerialName("sort")
    val sort: String = "",
    @SerialName("status")
    val status: String = "",
    @SerialName("title")
    val title: String = "",
    @SerialName("update_time")
    val updateTime: String = "",
) {

    /**
     * True only when isTop is exactly "1"; values such as "01" or "true" give false.
     */
    fun isPinToPop(): Boolean {
        if (isTop == "1") {
            return true
        }
        return false
    }

    // Date part of createTime, i.e. everything before the first space
    fun getCreateTimeFormat(): String {
        if(createTime.isNotEmpty()){
            // Example: "day time" splits into ["day", "time"] and yields "day". Without a space
            // the whole string is returned.
            val splitList = createTime.split(" ")
            if (splitList.isNotEmpty()) {
                return splitList[0]
            }
        }


        // Reached only for an empty createTime, which is returned unchanged.
        return createTime
    }
}
