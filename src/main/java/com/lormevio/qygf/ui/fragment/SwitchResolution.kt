/*
 * Menu action carrying the resolution option the user picked.
 */
package com.lormevio.qygf.ui.fragment

import com.lormevio.qygf.bean.MenuTxtCheckBean
import menu.IAction

data class SwitchResolution(val resolution:MenuTxtCheckBean): IAction
