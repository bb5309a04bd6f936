/*
 * Holds object-storage credentials, a security token and expiration as one serializable value.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to the defaults; only bucket and endpoint may also be null.
 */
@Serializable
data class OssCredentialInfo(
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val bucket: String? = "",
    val endpoint: String? = "",
    val expiration: String = "",
    val securityToken: String = ""
)
