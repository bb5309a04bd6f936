/*
 * Pairs a title with a read-only list of MenuTxtCheckBean items.
 */
package com.lormevio.qygf.bean

data class PhoneConfigInfo(
    val title: String,
    val content: List<MenuTxtCheckBean>,
)
