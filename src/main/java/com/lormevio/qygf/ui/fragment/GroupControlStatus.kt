/*
 * Pairs a status label with the color resource used to draw it.
 */
package com.lormevio.qygf.ui.fragment

import androidx.annotation.ColorRes

data class GroupControlStatus(val text: String, @ColorRes val colorRes: Int)
