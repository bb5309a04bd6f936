/*
 * Invite link payload; SerialName maps the "data" and "invite_url" keys, each defaulting when
 * absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InviteLink(
    @SerialName("data")
    val data: String = "",
    @SerialName("invite_url")
    val inviteUrl: String = "",
)
