/*
 * Menu action carrying the cloud phone instance to switch to.
 */
package com.lormevio.qygf.ui.fragment

import com.lormevio.qygf.bean.res.PhoneInstance
import menu.IAction

data class SwitchPhone(val phoneInstance: PhoneInstance) : IAction
