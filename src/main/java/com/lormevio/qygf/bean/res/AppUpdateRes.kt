/*
 * Serializable update-check result that maps snake_case keys and derives a force-update flag.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateRes(
    val content: String = "",
    @SerialName("new_version") val newVersion: String = "",
    val renewFlag: Boolean = false,
    @SerialName("renew_type") val renewType: String = "",
    var url: String = ""
){
    /**
     * True only when renewType is exactly "1"; any other value gives false.
     */
    val isForceUpdate: Boolean
        get() = renewType == "1"
}
