/*
 * Serializable on/off switch status.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class AuthPwdStatusRes(
    val switch: Int = 0,
){
    /**
     * Only a value of 1 is enabled; the default 0 and all other values are not.
     */
    fun isEnable():Boolean{
        if (switch == 1){
            return true
        }else{
            return false
        }
    }
}
