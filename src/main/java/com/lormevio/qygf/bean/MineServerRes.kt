/*
 * Holds customer-service and chat-group contact settings decoded from JSON by
 * kotlinx.serialization, mapping each snake_case key to a property.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so a key missing from the JSON decodes to empty text
 * instead of failing; the switch value is text, not a boolean.
 */
@Serializable
data class MineServerRes(
    /**
     * 客服的联系方式
     */
    @SerialName("customer_service_code")
    val customerServiceCode: String = "",

    /**
     * 客服的联系方式备注
     */
    @SerialName("customer_service_note")
    val customerServiceNote: String = "",

    /**
     * 是否打开客服咨询
     */
    @SerialName("customer_service_switch")
    val customerServiceSwitch: String = "",

    /**
     * 客服链接
     */
    @SerialName("customer_service_url")
    val customerServiceUrl: String = "",

    /**
     * 微信群链接
     */
    @SerialName("wx_chat_url")
    val chatGroupLinkUrl: String = "",

    /**
     * 微信群二维码
     */
    @SerialName("wx_chat_photo")
    val chatGroupImageUrl: String = ""
)
