/*
 * Serializable register reward settings read from snake_case JSON keys; both fields default to 0
 * when absent.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterRewardRes(
    @SerialName("register_reward_switch")
    val registerRewardSwitch: Int = 0,
    @SerialName("register_reward_time")
    val registerRewardTime: Int = 0
)
