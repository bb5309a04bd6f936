/*
 * Menu entry with a changeable integer icon and text, and a fixed display-model id.
 */
package com.lormevio.qygf.bean

data class DisplayMenuBean(
    var icon: Int,
    var text: String,
    val displayModelId: Int
)
