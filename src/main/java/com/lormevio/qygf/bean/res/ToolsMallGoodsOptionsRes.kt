/*
 * Serializable wrapper whose data list defaults to empty when the key is absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ToolsMallGoodsOptionsRes(
    val data: List<ToolsMallGoodsOption> = emptyList()
)
