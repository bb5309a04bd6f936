/*
 * Holds one network line option, which is not serializable; a line defaults to not current and
 * enabled.
 */
package com.lormevio.qygf.bean

data class PhonePlayNetLine(
    val code: String,
    val label: String,
    val isCurrent: Boolean = false,
    val enabled: Boolean = true,
)
