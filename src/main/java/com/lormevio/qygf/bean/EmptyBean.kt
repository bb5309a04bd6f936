/*
 * Serializable class with no properties, so it encodes as an empty object.
 */
package com.lormevio.qygf.bean

import kotlinx.serialization.Serializable

@Serializable
class EmptyBean {
}
