/*
 * Serializable model of one phone group, holding its instance list, name, count and sort value;
 * the group id is read from the "group_id" key.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode to zero, an empty string or
 * an empty list.
 */
@Serializable
data class PhoneGroupInfo(
    @SerialName("group_id")
    val groupId: Int = 0,
    val instanceList: List<PhoneInstance> = listOf(),
    var name: String = "",
    val num: Int = 0,
    val sort: Int = 0
)
