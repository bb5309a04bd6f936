/*
 * Pairs a menu entry's display text with its string id.
 */
package com.lormevio.qygf.bean

data class MenuTxtBean(
    var text: String, var id: String
)
