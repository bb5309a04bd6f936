/*
 * A serializable wrapper that carries a single url string.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
data class UrlRes(var url: String)
