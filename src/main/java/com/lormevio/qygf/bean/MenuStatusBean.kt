/*
 * Holds one menu entry with an icon for enabled and one for disabled display, its text, and a
 * menuId from the MENU_ID_MANAGER_ constants.
 */
package com.lormevio.qygf.bean

data class MenuStatusBean(var menuId: Int, var icon: Int, var disableIcon: Int, var text: String) {

    companion object {
        const val MENU_ID_MANAGER_CONNECT = 0
        const val MENU_ID_MANAGER_RENEW = 1
        const val MENU_ID_MANAGER_NAME_MODIFY = 2
        const val MENU_ID_MANAGER_RESTART = 3
        const val MENU_ID_MANAGER_RESET = 4
        const val MENU_ID_MANAGER_FILE_UPLOAD = 5
        const val MENU_ID_MANAGER_CHANGE = 6
        const val MENU_ID_MANAGER_AUTH = 7
    }
}
