/*
 * Menu entry identified by id, unchecked unless set otherwise.
 */
package com.lormevio.qygf.bean

data class MenuCheckBean(
    var icon: Int,
    var text: String,
    var id: String,
    var isChecked: Boolean = false,
)
