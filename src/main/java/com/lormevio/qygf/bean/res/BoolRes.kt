/*
 * Wraps a single serializable boolean result that decodes to false when data is absent.
 */
package com.lormevio.qygf.bean.res

import kotlinx.serialization.Serializable

@Serializable
data class BoolRes(var data: Boolean = false)
