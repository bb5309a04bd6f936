/*
 * Deserializes a sign-in reward response into accumulated and per-day reward lists of
 * SignInDayInfo.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as empty lists rather than failing.
 */
@Serializable
data class SignInRewardRes(
    @SerialName("accumulate_reward")
    val accumulateReward: List<SignInDayInfo> = emptyList(),
    @SerialName("sign_in_reward")
    val signInReward: List<SignInDayInfo> = emptyList(),
)
