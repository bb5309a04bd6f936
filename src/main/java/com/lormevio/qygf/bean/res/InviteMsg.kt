/*
 * Invite statistics payload: SerialName maps snake_case keys to invite counts and reward
 * durations, numbers default to zero when missing, and durationData stays null without its key.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InviteMsg(
    @SerialName("duration_data")
    val durationData: DurationData? = null,
    @SerialName("invite_effective_num")
    val inviteEffectiveNum: Int = 0,
    @SerialName("invite_num")
    val inviteNum: Int = 0,
    @SerialName("reward_duration")
    val rewardDuration: Int = 0,
    @SerialName("surplus_reward_duration")
    val surplusRewardDuration: Int = 0
)
