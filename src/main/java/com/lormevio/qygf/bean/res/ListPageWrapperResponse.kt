/*
 * Wraps one page of list items, ListPageResponse, under a serialized data key.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ListPageWrapperResponse<T>(
    val data: ListPageResponse<T>
)
