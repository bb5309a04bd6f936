package com.lormevio.qygf.ui.fragment

import com.lormevio.qygf.bean.MenuTxtCheckBean
import w9.x_2

/**
 * As a data class, two values with an equal resolution compare equal.
 */
data class SwitchResolution(val resolution:MenuTxtCheckBean):x_2()
