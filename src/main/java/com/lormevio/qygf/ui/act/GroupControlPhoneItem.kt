package com.lormevio.qygf.ui.act

import com.lormevio.qygf.bean.res.PhoneInstance

/**
 * Row model joining a phone instance, its control mode and whether it can be selected.
 */
data class GroupControlPhoneItem(
    val phone: PhoneInstance,
    val step: PhoneGroupControlActivity.ControlMode,
    val selectable: Boolean,
)
