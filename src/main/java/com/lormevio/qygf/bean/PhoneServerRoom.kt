/*
 * Serializable room entry read from machine_room_name; id defaults to -1, isChecked to false.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneServerRoom(
    @SerialName(value = "machine_room_name")
    var name: String = "",
    var id:Int=-1,
    var isChecked:Boolean = false
) {
}
