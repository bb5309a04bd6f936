/*
 * Serializable welfare name and code, each defaulting to an empty string.
 */
package com.lormevio.qygf.bean.res.game

import kotlinx.serialization.Serializable

@Serializable

data class GameWelfareReceivedInfo (
        val name: String = "",      // 福利名称
        val code: String = "",      // 福利码
)
