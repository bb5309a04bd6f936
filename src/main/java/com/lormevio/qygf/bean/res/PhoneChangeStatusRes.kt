/*
 * Serializable response holding a boolean switch and an integer count.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults, false and 0.
 */
@Serializable
data class PhoneChangeStatusRes(
    var switch:Boolean = false, //改绑申请开关
    var num:Int = 0,            //当日可申请改绑次数

)
