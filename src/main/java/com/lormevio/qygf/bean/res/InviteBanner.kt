/*
 * Serializable invite banner; a missing image key decodes to the default.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class InviteBanner(
    var image: String = ""
)
