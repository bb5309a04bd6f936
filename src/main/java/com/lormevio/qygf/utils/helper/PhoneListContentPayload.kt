/*
 * Carries one PhoneInstance as a payload with data-class equality and copy.
 */
package com.lormevio.qygf.utils.helper

import com.lormevio.qygf.bean.res.PhoneInstance

data class PhoneListContentPayload(
    val phone: PhoneInstance,
)
