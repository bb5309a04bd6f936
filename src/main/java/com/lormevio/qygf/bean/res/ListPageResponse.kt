/*
 * Serializable generic result page; page and count fields default to 0 when absent.
 */
package com.lormevio.qygf.bean.res

@kotlinx.serialization.Serializable
data class ListPageResponse<T>(
    val data: List<T>,
    val page: Int = 0,
    val total: Int = 0,
    val totalPage: Int = 0
)
