/*
 * A serializable group of phone instances that also serves as an expandable list item, with the
 * instances as its children.
 */
package com.lormevio.qygf.bean.res

import com.drake.brv.item.ItemExpand
import com.lormevio.qygf.bean.MenuGroupCheckBean
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding works when keys are missing; only groupId is read from a
 * differently named key.
 */
@Serializable
data class PhoneGroupExpandInfo(
    @SerialName("group_id")
    val groupId: Int = 0,
    var instanceList: List<PhoneInstance> = arrayListOf(),
    var name: String = "",
    val num: Int = 0,
    val sort: Int = 0,
    var isSelected: Boolean = false,
    var isCustomerExpand: Boolean = false,
    override var itemExpand: Boolean = false,
    override var itemGroupPosition: Int = 0
) : ItemExpand {
    /**
     * A getter rather than a stored copy, so replacing instanceList changes the children that the
     * expandable list sees.
     */
    override val itemSublist: List<PhoneInstance>
        get() = instanceList

    /** The group of phones other accounts authorized to this one (id -99). */
    fun isAuth(): Boolean = groupId.toString() == MenuGroupCheckBean.MENU_CHECK_GROUP_AUTH_ID
}
