/*
 * Holds a title and its content text as an immutable pair of strings.
 */
package com.lormevio.qygf.bean

data class PermissionContent(val title: String, val content: String)
