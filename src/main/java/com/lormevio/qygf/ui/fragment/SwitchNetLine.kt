/*
 * Wraps a PhonePlayNetLine as a menu.IAction, with data-class value equality.
 */
package com.lormevio.qygf.ui.fragment

import com.lormevio.qygf.bean.PhonePlayNetLine

data class SwitchNetLine(val netLine:PhonePlayNetLine): menu.IAction
