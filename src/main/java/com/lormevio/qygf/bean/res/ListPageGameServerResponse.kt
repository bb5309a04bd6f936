/*
 * Serializable generic result page with counts that default to 0, plus an optional extra item.
 */
package com.lormevio.qygf.bean.res

@kotlinx.serialization.Serializable
data class ListPageGameServerResponse<T>(
    val data: List<T>,
    val page: Int = 0,
    val total: Int = 0,
    val totalPage: Int = 0,

    // 定义返回的数据值
    val newData: T? = null
)
