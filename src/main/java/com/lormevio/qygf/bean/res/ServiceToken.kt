/*
 * Serializable holder for an access key, a secret key and an expiry string.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class ServiceToken(
    val accessKey: String,
    val accessSecretKey: String,
    val expireTime: String
)
