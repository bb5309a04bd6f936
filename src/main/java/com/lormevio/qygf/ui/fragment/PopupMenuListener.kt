package com.lormevio.qygf.ui.fragment

/**
 * Implemented by the host (parent fragment or activity) of [PopupMenuDialogFragment]; told which
 * item of the menu opened for anchorId was tapped.
 */
interface PopupMenuListener {
    fun onMenuItemClick(anchorId: Int, menuId: String)
}
