/*
 * Menu entry pairing an icon and text with an optional callback.
 */
package com.lormevio.qygf.bean

data class MenuBean(
    var icon: Int,
    var text: String,
    var callBack: Function1<Any?, Unit>? = null
)
